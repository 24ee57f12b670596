package app.zalletix.common.base;

/**
 * Contract a screen fulfils so a presenter can show loading and errors (the same three calls as a
 * LoadingCallback, which the newer presenters take).
 */
public interface BaseView extends LoadingCallback {
    void showLoadingDialog();
    void hintLoadingDialog();
    void onError(String msg);
}
