/*
 * Centred, full-width dialog that shows the signed-in customer's avatar as a circle. The close
 * icon dismisses it and logs a tracking event. The details row opens PlatinumActivity and then
 * dismisses.
 */
package app.zalletix.zpage.me.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belrotia.point.BuriedPointManager;

import app.zalletix.R;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.zpage.me.activity.PlatinumActivity;
import app.draleria.bussinessutils.base.BaseDialog;

public class PlatinumDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private ImageView avatarView;

    /**
     * setContentLayout must run before setupView and the findViewById calls, since they look up
     * views in that layout.
     */
    public PlatinumDialog(Context context) {
        super(context);
        this.context = context;
        setContentLayout(R.layout.dialog_platimun);
        setupView();
        findViewById(R.id.iv_dialog_platinum_close).setOnClickListener(this);
        findViewById(R.id.ll_dialog_platinum_details).setOnClickListener(this);
    }

    public void setupView() {
        avatarView = (ImageView) findViewById(R.id.iv_dialog_platinum_head);
        Window win = getWindow();
        // The window fills the screen width, wraps its content height and is centred.
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);

        // Reads the avatar URL from the session singleton, so customer info must already be loaded
        // when the dialog is built.
        GlideImageLoader.loadCircleAvatar(avatarView,UserSessionManager.getInstance().getCustomerInfo().getAvatarUrl());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_platinum_close:
                this.dismiss();
                // The event is sent after dismiss, using the context captured in the constructor.
                BuriedPointManager.getInstance().trackEvent(context, "vip-complete_finish_click");
                break;
            case R.id.ll_dialog_platinum_details:
                context.startActivity(new Intent(context, PlatinumActivity.class));
                this.dismiss();
                break;
            default:
                break;
        }
    }
}
