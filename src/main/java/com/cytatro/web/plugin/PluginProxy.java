/*
 * Keeps one plugin instance per name, built from the given class map when the proxy is
 * constructed, and sends each named call to it. Every call gets a new Callback tied to the WebView
 * and the caller's id, and onDestroy passes on to all instances.
 */
package com.cytatro.web.plugin;

import android.webkit.WebView;

import com.cytatro.web.ui.WebInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PluginProxy {
    private Map<String, Class<? extends Plugin>> pluginClasses;
    private Map<String, Plugin> plugins;
    private WebInterface webInterface;
    private WebView webView;

    public PluginProxy(WebInterface webInterface, WebView webView, Map<String, Class<? extends Plugin>> pluginClasses) {
        plugins = new HashMap<>();
        this.webInterface = webInterface;
        this.webView = webView;
        this.pluginClasses = pluginClasses;
        registerPlugins();
    }

    /**
     * Each class is built with its no-argument constructor. When that fails, the trace is printed
     * and the name stays unregistered, so later calls to it get the not-exist reply.
     */
    private void registerPlugins() {
        Set<String> keys = pluginClasses.keySet();
        Iterator<String> keysItr = keys.iterator();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Class<? extends Plugin> pluginClass = pluginClasses.get(key);
            try {
                registerPlugin(key, pluginClass.newInstance());
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private void registerPlugin(String className, Plugin plugin) {
        // The first instance stored under a name is kept.
        if (!plugins.containsKey(className)) {
            plugins.put(className, plugin);
        }
    }

    public void execute(String className, String action, String callbackId, String rawDataJson) {
        Plugin plugin = plugins.get(className);
        // A fresh Callback is made per call, so each reply goes to the id of that request.
        Callback callback = new Callback(webView, callbackId);

        if (plugin == null) {
            // An unknown name is answered with code 1, a message naming it, and empty data.
            callback.sendResponse(1, "model:" + className + " is not exist...", "");
        } else {
            // The web interface is set again before each execute, so the plugin has it while it
            // runs.
            plugin.setWebInterface(webInterface);
            plugin.execute(action, rawDataJson, callback);
        }
    }

    /**
     * Only instances that were created and registered get this call; the map itself is not
     * cleared.
     */
    public void onDestroy() {
        for (Plugin plugin : plugins.values()) {
            plugin.onDestroy();
        }
    }
}
