/*
 * Base model that reaches its presenter only through a weak reference set in the constructor, so
 * the model does not keep the presenter alive. Subclasses read it with getBridge, which returns
 * null after releaseBridge or once the presenter has been collected, so callers must check for
 * null.
 */
package cn.lorrolor.inputguide.baseimpl;

import cn.lorrolor.base.BaseModel;
import cn.lorrolor.base.BasePresenter;

import java.lang.ref.WeakReference;

/**
 * 基础Model实现
 */
public abstract class BaseModleImpl<P extends BasePresenter> implements BaseModel, Runnable {
    private WeakReference<P> mPresenterRef;

    protected BaseModleImpl(P presenter) {
        addBridge(presenter);
    }

    /**
     * 添加桥梁
     */
    private void addBridge(P presenter) {
        mPresenterRef = new WeakReference<P>(presenter);
    }

    /**
     * 释放桥梁
     */
    protected final void releaseBridge() {
        if (mPresenterRef != null) {
            mPresenterRef.clear();
            // Nulling the field as well as clearing it lets getBridge take its early null branch.
            mPresenterRef = null;
        }
    }

    /**
     * 获取桥梁角色
     */
    protected final P getBridge() {
        if (mPresenterRef != null) {
            return mPresenterRef.get();
        }
        return null;
    }
}
