/*
 * Configures the pickerview library's options picker to use a custom layout with a close icon, a
 * title and a submit button, and reports clicks through OnPickerOptionsClickListener. Selection
 * changes update cOptions1 and cOptions2, and submit passes the latest pair. The views are looked
 * up only when the library invokes customListener, so setTitle works only after that has happened.
 */
package app.zalletix.zpage.confirmorder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

public class PickerOptions extends com.bigkoo.pickerview.configure.PickerOptions {

    private OnPickerOptionsClickListener listener;
    private ImageView ivClose;
    private TextView tvTitle;
    private Button btSubmit;
    /**
     * Both columns start at 0 and change only on selection events, so submitting without scrolling
     * passes 0 and 0.
     */
    private int cOptions1;
    private int cOptions2;

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public interface OnPickerOptionsClickListener {

        void dismiss();

        void submit(int options1, int options2);
    }

    public void setOnPickerOptionsClickListener(OnPickerOptionsClickListener listener) {
        this.listener = listener;
    }

    public PickerOptions(int buildType, Context context) {
        super(buildType);
        this.context = context;
        this.layoutRes = R.layout.layout_confirm_order_time;
        this.type = new boolean[]{true, true, false, false, false, false};
        this.cyclic1 = false;
        this.cyclic2 = false;
        this.cancelable = true;
        this.customListener = v -> {
            ivClose = v.findViewById(R.id.iv_confirm_order_date_picker_close);
            tvTitle = v.findViewById(R.id.tv_confirm_order_date_picker_title);
            btSubmit = v.findViewById(R.id.bt_confirm_order_date_picker_submit);
            // The listener is read at click time, so it must be set before the user taps close or
            // submit.
            ivClose.setOnClickListener(v1 -> listener.dismiss());
            btSubmit.setOnClickListener(v12 -> listener.submit(cOptions1, cOptions2));
        };
        this.optionsSelectChangeListener = (options1, options2, options3) -> {
            cOptions1 = options1;
            cOptions2 = options2;
        };
    }
}
