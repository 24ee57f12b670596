/*
 * Turns app lifecycle, network and IM login callbacks into numbered events and sends them as
 * Handler messages to a background thread, which passes each one to NImEventHandler. Status flows
 * back through notifyImStatusUpdate, which NImLifecycleFsm calls after each transition and the
 * login callback calls directly. It gives every registered listener the availability flag and the
 * current lifecycle state. Only onLoginStatus sets the availability flag. If the event thread dies
 * from an uncaught exception, a new thread and Handler replace it, and the thread name carries the
 * death count.
 */
package cn.lorrolor.imfsm;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.lorrolor.manager.io.OnIMCallback;
import cn.lorrolor.manager.io.OnImStatusChangeListener;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.LifecycleHandler;
import cn.lorrolor.utils.NetworkNotifier;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * IM生命周期管理器</br>
 */
public class NImLifecycleManager implements NImEvent, NImLifecycleStatus {

    /**
     * 维护一个业务监听器
     */
    private static final Set<OnImStatusChangeListener> LISTENERS
            = new CopyOnWriteArraySet<>();

    /**
     * 返回IM的生命周期状态
     */
    public static int getImLifecycleStatus() {
        return NImLifecycleFsm.getImLifecycleStatus();
    }

    /**
     * IM当前是否可以使用
     */
    private static boolean sIsImAvaliable;

    /**
     * IM是否可以使用
     */
    public static boolean isImAvaliable() {
        return sIsImAvaliable;
    }

    /**
     * 注册监听器</br>
     * 非Android主线程监听
     * @param listener 不可为空
     */
    public static void registerListener(OnImStatusChangeListener listener) {
        if (listener != null) {
            // CopyOnWriteArraySet ignores duplicate registrations, and it lets listeners be added
            // or removed while notifyImStatusUpdate is iterating.
            LISTENERS.add(listener);
        }
    }

    /**
     * 取消注册监听器</br>
     * @param listener 不可为空
     */
    public static void unregisterListener(OnImStatusChangeListener listener) {
        if (listener != null) {
            LISTENERS.remove(listener);
        }
    }

    /**
     * 发送一个业务事件
     */
    public static void newEvent(int event) {
        NLogger.t("IM生命周期").i("接收业务事件: " + NImEvent.Helper.name(event));
        if (sEventHandler != null) {
            // The event number travels as msg.what and is read back in EVENT_HANDLER_CALLBACK.
            sEventHandler.sendEmptyMessage(event);
        }
    }

    /**
     * 上报给业务层
     */
    static void notifyImStatusUpdate(int status) {

        NLogger.t("IM生命周期").i("上报IM生命周期到业务层, " +
                "IM可用: " + (sIsImAvaliable ? "是" : "否") +
                ", IM生命周期:" + NImLifecycleStatus.Helper.name(status)
        );

        for (OnImStatusChangeListener listener : LISTENERS) {
            if (listener != null) {
                // Listeners run on whichever thread called notifyImStatusUpdate, never on the
                // Android main thread unless that thread is the caller.
                listener.onImStatus(NImLifecycleManager.sIsImAvaliable, status);
            }
        }
    }

    /**
     * 接收底层的回调
     */
    public static final OnIMCallback IM_CALLBACK_DISPATCHER = new OnIMCallback() {
        @Override
        public void onLoginStatus(String accid, int loginStatus) {

            // 通知前后台状态
            LifecycleHandler.getInstance().notifyForeBackAlter();

            // Only status 10 counts as connected; every other value is handled as a disconnect.
            if (loginStatus == 10) {

                NLogger.t("IM生命周期").i("收到IM底层的连接状态: 连接成功");

                // The flag is set before event 7 is queued, so the handling of that event and the
                // report below both see the IM as available.
                sIsImAvaliable = true;

                NBusinessConditionQuerier.updateChatStatus(false);

                // 发送连接成功事件
                newEvent(7);
            }
            else {

                NLogger.t("IM生命周期").i("收到IM底层的连接状态: 连接断开");

                sIsImAvaliable = false;

                // 发送连接断开事件
                newEvent(8);

                // 网络不可用时记录断网时间
                if (!NBusinessConditionQuerier.isNetValid()) {
                    NLogger.t("IM生命周期").i("此时网络连接不可用, IM连接断开可能时由网络断开引起的, 应更新断网时间");
                    // A disconnect time is recorded only when the network is already invalid at
                    // the moment of the disconnect.
                    NBusinessConditionQuerier.setNetInvalidTime(System.currentTimeMillis());
                }
            }

            // 上报状态
            notifyImStatusUpdate(getImLifecycleStatus());

            // 通知前后台状态
            LifecycleHandler.getInstance().notifyForeBackAlter();
        }
    };

    /**
     * 应用前后台及聊天窗口变化的监听<br>
     */
    public static final LifecycleHandler.OnActivityAlterListener APP_STATUS_LISTENER = new LifecycleHandler.OnActivityAlterListener() {

        @Override
        public void onAppForeToBack() {
            NImLifecycleManager.newEvent(6);
        }
        @Override
        public void onAppBackToFore() {
            NImLifecycleManager.newEvent(5);
        }
        @Override
        public void onEnterChatWindow() {
            NImLifecycleManager.newEvent(3);
        }
        @Override
        public void onLeaveChatWindow() {
            NImLifecycleManager.newEvent(4);
        }
    };

    /**
     * 网络状态变化的监听<br>
     */
    public static final NetworkNotifier.OnNetStatusChangeListener NET_LISTENER = new NetworkNotifier.OnNetStatusChangeListener() {
        @Override
        public void onNetStatusChanged(boolean availableStatus) {
            // Only recovery is forwarded, as event 11; losing the network sends no event.
            if (availableStatus) {
                newEvent(11);
            }
        }
    };

    /**
     * 事件处理器的回调</br>
     */
    private static final Handler.Callback EVENT_HANDLER_CALLBACK = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            NImEventHandler.handleEvent(msg.what);
            // Returning true stops the Handler from also calling its own handleMessage.
            return true;
        }
    };

    /**
     * 线程异常处理
     */
    private static final Thread.UncaughtExceptionHandler EXCEPTION_HANDLER = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // 线程异常退出后重新创建事件处理线程
            sThreadDiedCount++;
            // The count is incremented first, so the first replacement is named ImEventThread-1.
            // Messages still queued on the dead thread's looper are not moved to the new Handler.
            sEventHandler = createNewHandleThread();
        }
    };

    /**
     * Events处理器, 非Android主线程处理
     */
    private static Handler sEventHandler = createNewHandleThread();

    private static int sThreadDiedCount;

    /**
     * 创建事件处理线程并返回其Handler
     */
    private static Handler createNewHandleThread() {
        // This runs during static initialization after both callbacks are assigned.
        // sThreadDiedCount has no initializer, so it keeps its default of 0 and is not overwritten
        // later.
        HandlerThread handlerThread = new HandlerThread("ImEventThread-" + sThreadDiedCount, 10);
        handlerThread.setUncaughtExceptionHandler(EXCEPTION_HANDLER);
        handlerThread.start();
        return new Handler(handlerThread.getLooper(), EVENT_HANDLER_CALLBACK);
    }
}
