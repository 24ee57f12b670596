package app.zalletix.common.base;

/**
 * Contract a screen fulfils so a presenter can show loading and errors.
 */
public interface BaseView {
    void showLoadingDialog();
    void hintLoadingDialog();
    void onError(String msg);
}
