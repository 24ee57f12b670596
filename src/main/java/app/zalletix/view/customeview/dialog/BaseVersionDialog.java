/*
 * Gives the version dialogs a shared setup. The constructor applies the theme and sets the layout,
 * and init runs initView, so subclasses override initView to find their views and implement
 * onClick to handle taps.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The version dialogs (update prompt, download progress): a dialog of the given layout and theme
 * whose views are set up in init / initView and whose clicks come to onClick.
 */
public abstract class BaseVersionDialog extends Dialog implements View.OnClickListener {

    protected BaseVersionDialog(Context context, int layoutRes, int themeResId) {
        super(context, themeResId);
        // The layout is set at construction, so its views already exist when init or initView
        // looks them up.
        setContentView(layoutRes);
    }

    /** Sets up the views; subclasses look theirs up here. */
    public void initView() {
    }

    /** Fills the views once the dialog's data is given. */
    public void init() {
        initView();
    }
}
