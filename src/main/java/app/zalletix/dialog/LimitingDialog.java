/*
 * Centered, wrap-content dialog using the thedialog style, with a single close button that
 * dismisses it. Its layout is set and bound in onCreate, so btn_close exists only once the dialog
 * is first shown.
 */
package app.zalletix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class LimitingDialog extends Dialog {

    @BindView(R.id.btn_close)
    TextView btn_close;

    public LimitingDialog(Context context) {
        super(context, R.style.thedialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_limiting);
        ButterKnife.bind(this);
        // Window attributes are changed after setContentView so the window wraps the layout and
        // sits in the middle of the screen.
        configureWindow();
        btn_close.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void configureWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

}
