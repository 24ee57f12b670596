/*
 * Gives each integer task type its own java.util.Observable that pages subscribe to and that
 * broadcasts typed messages. getInstance caches one instance per type. addXNObserver wraps a
 * listener in an XNObserver, which subscribes itself and is also indexed by the context's toString
 * and the listener's hashCode, so a page can later remove its own observers. setMsg fills the
 * instance's single shared ObMsgBean and notifies each subscribed XNObserver. Each XNObserver
 * flattens the payload, appends the source path, and calls its listeners.
 */
package cn.lorrolor.utils.common;

import android.content.Context;
import android.util.SparseArray;

import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.entity.ObMsgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class ObserverTools extends Observable {
    /**
     * One instance per task type; deleteObservers removes the entry, so the next getInstance for
     * that type builds a fresh one.
     */
    private static SparseArray<ObserverTools> observables = new SparseArray<>();
    /**
     * Outer key is context.toString(), inner key is the listener's hashCode, so one page can hold
     * several listeners.
     */
    private HashMap<String, SparseArray<XNObserver>> observerMap = new HashMap<>();
    private final int taskType;// 线程任务 类型
    /**
     * Created once per instance and reused by every setMsg call, so observers see the same object
     * each time.
     */
    private ObMsgBean obMsgBean;// 广播对象内容

    private ObserverTools(int type) {
        super();
        taskType = type;
        obMsgBean = new ObMsgBean();
    }

    /**
     * 设置 线程任务类型 通过任务类型 获取observableTool 对象 保证 每个observableTool 对象 对应 每一种任务类型
     *
     * @param type 任务类型
     * @return ObserverTools
     */
    public static ObserverTools getInstance(int type) {
        ObserverTools observableTool;
        if (observables.get(type) != null)
            observableTool = observables.get(type);
        else {
            observableTool = new ObserverTools(type);
            observables.put(type, observableTool);
        }
        return observableTool;
    }

    /**
     * @param context  页面上下文
     * @param listener OnObserverToolsListener 监听数据 和 通知 观察者可用状态
     * @return ObserverTools
     */
    public ObserverTools addXNObserver(Context context, OnObserverToolListener listener) {
        // Returns null rather than this here, so a chained call on the result needs a null check.
        if (listener == null)
            return null;
        // Registering the same listener again for the same context first unsubscribes the earlier
        // observer, so it is not notified twice.
        if (observerMap.containsKey(context.toString()))
            deleteObserver(observerMap.get(context.toString()).get(listener.hashCode()));
        // The XNObserver constructor subscribes itself to this Observable; the map below only
        // indexes it for later removal.
        XNObserver observer = new XNObserver(this);
        observer.setListener(listener);
        String key;

        key = context.toString();
        if (observerMap.containsKey(key)) {
            observerMap.get(key).put(listener.hashCode(), observer);
        } else {
            SparseArray<XNObserver> xnObserverList = new SparseArray<>();
            xnObserverList.put(listener.hashCode(), observer);
            observerMap.put(key, xnObserverList);
        }

        return this;
    }

    /**
     * 清除所有观察者
     */
    @Override
    public void deleteObservers() {
        super.deleteObservers();
        observerMap.clear();
        // Dropping the registry entry means later getInstance calls for this type no longer return
        // this object.
        observables.remove(taskType);
    }


    public void deleteContextObservers(Context context) {//给Activity 准备的销毁方法
        String key = context.toString();
        if (!observerMap.containsKey(key))
            return;
        // Unsubscribes every observer stored for this context, then removes the context key from
        // the map.
        int arraySize = observerMap.get(key).size();
        for (int i = 0; i < arraySize; i++) {
            deleteObserver(observerMap.get(key).valueAt(i));
        }
        observerMap.remove(key);
    }

    public void disposeObserver(Context context, OnObserverToolListener listener) {//提供 单个监听器的销毁方法
        if (listener == null || !observerMap.containsKey(context.toString()))
            return;
        String key = context.toString();
        // Only unsubscribes; the observer stays in observerMap until deleteContextObservers or
        // deleteObservers removes it.
        deleteObserver(observerMap.get(key).get(listener.hashCode()));
    }


    /**
     * setMsg 设置内容 通知观察者  必须通过此方法 否则 属性无法加值。
     *
     * @param msgType 消息类型
     * @param msg     相关数据对象 可以支持多个
     */
    public void setMsg(int msgType, Object... msg) {

        obMsgBean.setType(msgType);
        // The source path is recorded only in debug mode; otherwise the bean keeps whatever path
        // it already had.
        if (GlobalUtilFactory.isDebug) {
            try {
                String path = "文件 : " + getCurrentFileName() + " 行号 : " + _LINE_();
                obMsgBean.setPath(path);
            } catch (NullPointerException exception) {
                exception.printStackTrace();
            }
        }
        for (int i = 0; i < msg.length; i++) {
            obMsgBean.setMsg(msg[i]);
        }
        // Observable.notifyObservers does nothing unless the changed flag is set, so this call
        // must come first.
        setChanged();
        notifyObservers(obMsgBean);
    }

    // 监听器类
    public interface OnObserverToolListener {
        void onNext(int msgType, Object... msg) throws Exception;
    }

    private static String getCurrentFileName() {
        // Reads the frame at index 3 of a fresh stack trace and strips ".java" from its file name,
        // giving "" when no file name is recorded.
        StackTraceElement thisMethodStack = (new Exception()).getStackTrace()[3];
        return thisMethodStack != null && thisMethodStack.getFileName() != null ? thisMethodStack.getFileName().replace(".java", "") : "";
    }

    private static int _LINE_() {
        // Uses the same frame index as getCurrentFileName, so the file name and line number refer
        // to the same frame.
        StackTraceElement thisMethodStack = (new Exception()).getStackTrace()[3];
        return thisMethodStack != null ? thisMethodStack.getLineNumber() : 0;
    }

    // 观察者
    public class XNObserver implements Observer {
        ArrayList<OnObserverToolListener> listeners = new ArrayList<>();

        public XNObserver(Observable observable) {
            observable.addObserver(this);
        }

        @Override
        public void update(Observable o, Object arg) {
            ObMsgBean msgBean = (ObMsgBean) arg;

            // One extra slot holds the path. Example: two payload items produce an args array of
            // length 3, with the path in args[2].
            Object[] args = new Object[msgBean.getMsg().size() + 1];
            for (int i = 0; i < msgBean.getMsg().size(); i++) {
                args[i] = msgBean.getMsg().get(i);
            }
            args[msgBean.getMsg().size()] = msgBean.getPath();
            // The try wraps the whole loop, so a listener that throws stops the remaining
            // listeners from getting this message.
            try {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onNext(msgBean.getType(), args);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setListener(OnObserverToolListener listener) {
            // Ignores duplicates; addXNObserver gives each XNObserver exactly one listener.
            if (!listeners.contains(listener))
                listeners.add(listener);
        }
    }
}
