/*
 * Event-bus message that pairs a type code with an Integer payload.
 */
package com.cytatro.inews.common.eventbus;

public class HomeTabRefreshCateListEventMessage extends BaseEventbusMessage<Integer> {


    public HomeTabRefreshCateListEventMessage(int type, Integer data) {
        super(type, data);
    }

}
