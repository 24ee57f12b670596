/*
 * Wraps a single EventBus built with no-subscriber logging turned off. It sends EventMessage
 * objects that carry an int code and optional arguments, and callers register and post through
 * getInstance.
 */
package app.zalletix.common.event;

import org.greenrobot.eventbus.EventBus;

public class EventBusManager {
    private EventBus eventBus;
    private static EventBusManager instance;

    public EventBusManager() {
        eventBus = EventBus.builder().logNoSubscriberMessages(false).build();
    }

    public static EventBusManager getInstance() {
        // Created on the first call. The constructor is public, so any other EventBusManager gets
        // its own bus, which subscribers of the shared one never see.
        if (instance == null) {
            instance = new EventBusManager();
        }
        return instance;
    }

    public void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }

    public void post(int code) {
        eventBus.post(new EventMessage(code));
    }

    public void postWithData(int code, Object[] args) {
        // The array is passed as the varargs, so this behaves the same as post(code, args).
        post(code, args);
    }

    public void post(int code, Object... args) {
        eventBus.post(new EventMessage(code, args));
    }
}
