/*
 * Dialog-free variant of BDialogObserver: it registers with the presenter on start, runs onSuccess
 * for each item and routes errors through NetErrorUtils.
 */
package app.zalletix.common.observable;

import app.zalletix.common.base.BaseNPresenter;

import com.android.net.remote.HttpException;

import io.reactivex.observers.DisposableObserver;

/**
 * 封装observer及订阅
 * 统一处理异常
 */
public abstract class BSuccessObserver<M> extends DisposableObserver<M> {
    private BaseNPresenter mPresenter;

    public BSuccessObserver(BaseNPresenter presenter) {
        this.mPresenter = presenter;
    }

    public abstract void onSuccess(M m);

    protected boolean onFail(String errorCode, String errorMsg) {
        return true;
    }

    @Override
    public void onNext(M m) {
        // Exceptions thrown by onSuccess are printed and swallowed, so they never reach onError
        // and onNext returns normally.
        try {
            onSuccess(m);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            NetErrorUtils.handleError(e, onFail(exception.getCode(), exception.getMessage()));
        } else {
            NetErrorUtils.handleError(e, onFail("-9999", e.getMessage()));
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering with the presenter lets it dispose this observer; a null presenter throws
        // here.
        mPresenter.addDisposable(this);
    }


}
