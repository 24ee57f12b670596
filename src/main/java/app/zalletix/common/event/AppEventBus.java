package app.zalletix.common.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide wrapper around one EventBus; every event goes out as an EventMessage carrying an int
 * code.
 */
public class AppEventBus {
    private static AppEventBus INSTANCE;
    private EventBus bus;

    /**
     * Created lazily on first call; later calls return the same instance.
     */
    public static AppEventBus getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppEventBus();
        }

        return INSTANCE;
    }

    public AppEventBus() {
        bus = EventBus.builder()
                .logNoSubscriberMessages(false)
                .build();
    }

    public void register(Object object) {
        bus.register(object);
    }

    public void unregister(Object object) {
        bus.unregister(object);
    }

    public boolean isRegistered(Object object) {
        return bus.isRegistered(object);
    }

    public void post(int code) {
        bus.post(new EventMessage(code));
    }

    public void post(int code, Object...t) {
        bus.post(new EventMessage(code, t));
    }

    public void postSticky(int code) {
        bus.postSticky(new EventMessage(code));
    }

    /**
     * Takes the posted event object, so the caller must hold the same EventMessage that was posted
     * sticky.
     */
    public void removeSticky(Object event) {
        bus.removeStickyEvent(event);
    }

    public void postSticky(int code, Object...t) {
        bus.postSticky(new EventMessage(code, t));
    }
}
