/*
 * Wraps a String in an EventMessage and posts it to the default EventBus. All three methods post
 * identically, so subscribers see the same event type from each.
 */
package com.torvivo.distribution.event;

import org.greenrobot.eventbus.EventBus;

public class EventPoster {
    public static void postMessage(String message) {
        EventBus.getDefault().post(EventMessage.create(message));
    }

    public static void postNotice(String message) {
        EventBus.getDefault().post(EventMessage.create(message));
    }

    public static void postAlert(String message) {
        EventBus.getDefault().post(EventMessage.create(message));
    }
}
