/*
 * Base RxJava observer that adds itself to the presenter on start, can show a loading dialog until
 * the stream ends, and sends every error through NetErrorUtils. Subclasses implement onSuccess and
 * may override onFail, whose boolean result decides whether an HttpException message is toasted.
 */
package app.zalletix.common.observable;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.view.customeview.dialog.CustomDialog;

import com.android.net.remote.HttpException;

import io.reactivex.observers.DisposableObserver;

import org.jetbrains.annotations.NotNull;

/**
 * 封装observer及订阅
 * 统一处理异常
 */
public abstract class BDialogObserver<M> extends DisposableObserver<M> {
    private CustomDialog dialog;
    private BaseNPresenter mPresenter;
    private Activity mActivity;

    protected BDialogObserver(BaseNPresenter presenter, Activity activity) {
        this.mPresenter = presenter;
        mActivity = activity;
        // This constructor always builds the dialog, so onStart shows it whenever the activity is
        // set.
        dialog = CustomDialog.newInstance(activity);
    }

    protected BDialogObserver(BaseNPresenter presenter, Activity activity, boolean needShowLoading) {
        this.mPresenter = presenter;
        mActivity = activity;
        // When loading is not wanted, dialog stays null and every dialog check below skips it.
        if (needShowLoading) {
            dialog = CustomDialog.newInstance(activity);
        }
    }



    public abstract void onSuccess(M m);

    protected boolean onFail(String errorCode, String errorMsg) {
        return true;
    }

    @Override
    public void onNext(M m) {
        onSuccess(m);
    }

    @Override
    public void onError(@NotNull Throwable e) {
        if (mActivity != null && dialog!=null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            // onFail runs first; its return value becomes showError, which only matters for
            // HttpException.
            NetErrorUtils.handleError(e, onFail(exception.getCode(), exception.getMessage()));
        } else {
            NetErrorUtils.handleError(e, onFail("-9999", e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
        if (mActivity != null) {
            if (dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }
            // Releases this observer's activity reference once the stream has completed.
            mActivity=null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Adding itself lets the presenter dispose this subscription; the presenter must be
        // non-null here.
        mPresenter.addDisposable(this);
        if (mActivity != null && dialog!=null && !dialog.isShowing()){
            dialog.show();
        }

    }


}
