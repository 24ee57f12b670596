/*
 * Base presenter that is also an Android Handler, tied to the constructing thread's looper or to
 * the looper passed in. It keeps a strong Context and only a weak reference to its view, attached
 * in the constructor. getView returns null after detachView or once the view is collected, so
 * subclasses must null-check it.
 */
package cn.lorrolor.inputguide.baseimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.lorrolor.base.BasePresenter;
import cn.lorrolor.base.BaseView;

import java.lang.ref.WeakReference;

/**
 * 基础Presenter实现
 */
public abstract class BasePresenterImpl<V extends BaseView> extends Handler implements BasePresenter {
    private final Context mContext;
    private WeakReference<V> mViewRef;

    protected BasePresenterImpl(Context context, V view) {
        this.mContext = context;
        attachView(view);
    }

    protected BasePresenterImpl(Context context, V view, Looper looper) {
        super(looper);
        this.mContext = context;
        attachView(view);
    }

    /**
     * 绑定View
     */
    private void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
    }

    /**
     * 解绑定View
     */
    public final void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * 判断View是否有效
     */
    private boolean isViewAttached() {
        // Both checks are needed: the field is nulled by detachView, while the referent can vanish
        // through garbage collection.
        return null != mViewRef && null != mViewRef.get();
    }

    /**
     * 外部获取View
     */
    protected final V getView() {
        if (isViewAttached()) {
            return mViewRef.get();
        }
        return null;
    }

}
