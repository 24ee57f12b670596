/*
 * Delivers posted objects to methods marked @Subscribe that take a single parameter. register
 * walks the subscriber's class and its superclasses once and keeps the matching methods in a
 * concurrent map keyed by the subscriber. post checks each kept method's parameter type against
 * the event and passes every match to deliver, which picks the thread from the method's
 * ThreadMode. The map holds each subscriber strongly until unRegister removes it, so every
 * register needs a matching unRegister.
 */
package app.draleria.bussinessutils.rxbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event bus: register(subscriber) finds its methods marked @Subscribe, each taking one
 * event; post(event) calls every registered method whose parameter accepts the event, on the thread
 * its ThreadMode names. Events are not kept: no caller posts a sticky one.
 */
public class RxBus {

    private static volatile RxBus defaultBus;

    private final Map<Object, List<Method>> subscribers = new ConcurrentHashMap<>();
    private final ExecutorService io = Executors.newCachedThreadPool();
    private Handler mainHandler;

    /**
     * This is double-checked locking. The volatile field lets the unlocked first read see a fully
     * built bus, and the lock stops two threads from each creating one.
     */
    public static RxBus getDefault() {
        if (defaultBus == null) {
            synchronized (RxBus.class) {
                if (defaultBus == null) {
                    defaultBus = new RxBus();
                }
            }
        }
        return defaultBus;
    }

    public void register(Object subscriber) {
        // A subscriber that is already registered is left as it is, so registering twice adds no
        // duplicate calls. ConcurrentHashMap rejects a null key anyway.
        if (subscriber == null || subscribers.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1) {
                    String key = m.getName() + "(" + m.getParameterTypes()[0].getName() + ")";
                    // A method already seen with the same name and parameter type is an override
                    // found again in a superclass, so it is skipped and a post calls it once.
                    // Private methods cannot override, so a private one in a superclass is kept as
                    // well.
                    if (!seen.add(key) && !Modifier.isPrivate(m.getModifiers())) {
                        continue;
                    }
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    public void unRegister(Object subscriber) {
        if (subscriber != null) {
            subscribers.remove(subscriber);
        }
    }

    public void post(Object event) {
        // The concurrent map tolerates register and unRegister during a post, though this loop may
        // or may not see the change. A null event matches nothing, because isInstance(null) is
        // false.
        for (Map.Entry<Object, List<Method>> e : subscribers.entrySet()) {
            for (Method m : e.getValue()) {
                // isInstance also matches supertypes: a method that takes Object receives every
                // event.
                if (m.getParameterTypes()[0].isInstance(event)) {
                    deliver(e.getKey(), m, event);
                }
            }
        }
    }

    /** No sticky events are kept, so there is nothing to drop. */
    public void removeAllStickyEvents() {
    }

    private void deliver(final Object subscriber, final Method method, final Object event) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                try {
                    method.invoke(subscriber, event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    // A failure inside the subscriber is logged with its own cause and does not
                    // stop delivery to the others.
                    Log.e("RxBus", "subscriber failed", e.getCause());
                }
            }
        };
        switch (method.getAnnotation(Subscribe.class).threadMode()) {
            case MAIN:
                // On the main thread the call runs at once and finishes before post returns. From
                // any other thread it is queued and runs later.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    call.run();
                } else {
                    mainHandler().post(call);
                }
                break;
            case NEW_THREAD:
                new Thread(call).start();
                break;
            case IO:
                io.execute(call);
                break;
            // Any other mode runs on the posting thread.
            default:
                call.run();
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
