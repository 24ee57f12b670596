/*
 * Shows a centered, dimmed dialog from weight_retreat_dialog whose tvLearn view just closes it,
 * and which outside taps also cancel. Its width is set in onStart, once the window exists, to the
 * screen width less 60dp, with height wrapping the content.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.util.DimensionUtils;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.ScreenUtils;

public final class WeightRetreatDialog extends BaseDialog {
    private final View contentView;

    public WeightRetreatDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.weight_retreat_dialog, null);
        contentView = view;
        setContent(contentView).setOutsideCancelable(true).setDimAmount(0.6F);
        ((TextView) contentView.findViewById(R.id.tvLearn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeightRetreatDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getWindow can return null, in which case the window keeps its default size; if
        // dpToPx(60) gives 180px on a 1080px-wide screen, the width becomes 900px.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Screen width minus a 60dp margin
            attributes.width = ScreenUtils.getScreen(getContext())[0] - DimensionUtils.dpToPx(60.0F);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }
}
