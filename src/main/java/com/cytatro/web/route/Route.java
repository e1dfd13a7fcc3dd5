/*
 * Holds pending responders keyed by request id. takeResponse returns one and removes it, so a
 * second take for the same id yields null.
 */
package com.cytatro.web.route;

import java.util.HashMap;

public class Route {
    private HashMap<String, IWebResponse> responses = new HashMap<>();
    private int requestId = 0;

    public IWebResponse takeResponse(String requestId) {
        IWebResponse responseObj = responses.get(requestId);
        responses.remove(requestId);
        return responseObj;
    }
}
