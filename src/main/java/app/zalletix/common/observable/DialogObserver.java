/*
 * Plain Observer that shows a loading dialog when subscribed and dismisses it on error or
 * completion, passing errors to NetErrorUtils. It is not a Disposable and does not keep the
 * Disposable it receives, so nothing here can cancel the subscription.
 */
package app.zalletix.common.observable;

import android.app.Activity;

import app.zalletix.view.customeview.dialog.CustomDialog;

import com.android.net.remote.HttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 *
 * 处理异常及关闭加载框
 */
public abstract class DialogObserver<M> implements Observer<M> {
    private CustomDialog dialog;
    private Activity mActivity;
    public DialogObserver(Activity activity) {
        this.mActivity = activity;
        dialog= CustomDialog.newInstance(activity);
    }
    public abstract void onSuccess(M m);

    protected boolean onFail(String errorCode, String errorMsg) {
        return true;
    }
    @Override
    public void onSubscribe(Disposable d) {
        // The dialog opens in onSubscribe, before any item arrives; the isShowing check avoids
        // showing it twice.
        if (dialog!=null&&!dialog.isShowing()&&mActivity!=null){
            dialog.show();
        }
    }
    @Override
    public void onNext(M m) {
        onSuccess(m);
    }
    @Override
    public void onError(Throwable e) {
        if (dialog!=null&&dialog.isShowing()&&mActivity!=null){
            dialog.dismiss();
        }
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            NetErrorUtils.handleError(e, onFail(exception.getCode(), exception.getMessage()));
        } else {
            NetErrorUtils.handleError(e, onFail("-9999", e.getMessage()));
        }
    }
    @Override
    public void onComplete() {
        // The activity reference is kept after dismissal, unlike BDialogObserver, which clears it
        // on completion.
        if (dialog!=null&&dialog.isShowing()&&mActivity!=null){
            dialog.dismiss();
        }
    }
}
