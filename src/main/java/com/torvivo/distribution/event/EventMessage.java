/*
 * Carries one immutable String through the event bus, and instances come only from create.
 */
package com.torvivo.distribution.event;

public class EventMessage {
    public final String message;

    private EventMessage(String message) {
        this.message = message;
    }

    public static EventMessage create(String message) {
        return new EventMessage(message);
    }
}
