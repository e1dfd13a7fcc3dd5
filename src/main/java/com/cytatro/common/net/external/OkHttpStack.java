/*
 * Makes Volley's HurlStack open its connections through OkHttp: the constructor builds a default
 * client and URL factory, and createConnection hands each URL to that factory.
 */
package com.cytatro.common.net.external;

import com.android.volley.toolbox.HurlStack;

import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

/**
 * Description: OkHttpClient实现Volley的Stack
 */
public class OkHttpStack extends HurlStack {

    private OkHttpClient client;
    private OkUrlFactory urlFactory;

    public OkHttpStack() {
        // The field is always null here, so each stack builds its own default client.
        if (null == client) {
            client = new OkHttpClient.Builder().build();
        }
        urlFactory = new OkUrlFactory(client);
    }

    @Override
    protected HttpURLConnection createConnection(URL url) {
        return urlFactory.open(url);
    }
}
