/*
 * Keeps one-shot callbacks keyed by an integer code: a caller registers a listener, and
 * execEventListener runs it with an error value.
 */
package com.ap.plugin;

import java.util.HashMap;
import java.util.Map;

public class AndroidPlugins {

    public static Map<Integer, APEventListener> eventListeners = new HashMap<>();

    public static class ActivityRequestCode {
        public static final int SMS_RESULT = 2;
    }

    public static void registerEventListener(int key, APEventListener value) {
        eventListeners.put(key, value);
    }

    public static void execEventListener(int code, int error) {
        if (eventListeners.containsKey(code)) {
            eventListeners.get(code).OnEvent(error);
            // Removing after the call makes each registration fire at most once.
            eventListeners.remove(code);
        }
    }
}
