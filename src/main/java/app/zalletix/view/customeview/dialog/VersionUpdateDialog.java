/*
 * Shows an update prompt, which the user cannot dismiss by tapping outside or pressing back, with
 * the new version number and its notes, and reports the user's choice to an OnUpdateListener.
 * setVersionUpdateDialog stores the bean and then fills the views through init, which reads that
 * bean. Both buttons notify the listener before dismissing.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.VersionBean;

public class VersionUpdateDialog extends BaseVersionDialog {
    private Activity activity;
    private VersionBean versionBean;
    private OnUpdateListener onUpdateListener;

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    public VersionUpdateDialog(Activity context) {
        super(context, R.layout.dialog_version_update, R.style.dialog_common);
        this.activity = context;
        // Back presses and outside taps cannot close the dialog, so the user closes it through its
        // buttons.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    public void setVersionUpdateDialog(VersionBean versionBean) {
        this.versionBean = versionBean;
        init();
    }

    @Override
    public void init() {
        super.init();
        TextView versionTv = (TextView) findViewById(R.id.dialog_version_update_version_tv);
        versionTv.setText("最新版本" + versionBean.getStandardVersion());
        TextView contentTv = (TextView) findViewById(R.id.dialog_version_update_content_tv);
        contentTv.setText(versionBean.getVersionExplanation());
        ImageView cancelImg = (ImageView) findViewById(R.id.dialog_version_update_close_iv);
        cancelImg.setOnClickListener(this);
        // Code 3 hides the close icon, which leaves the update button as the user's only way out.
        cancelImg.setVisibility(versionBean.getCode()==3 ? View.GONE : View.VISIBLE);
        Button updateBtn = (Button) findViewById(R.id.dialog_version_update_btn);
        updateBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both branches call the listener, when one is set, before dismiss, so the callback
            // runs while the dialog is still showing.
            case R.id.dialog_version_update_btn:
                if (onUpdateListener != null) {
                    onUpdateListener.onUpdate(versionBean);
                }
                dismiss();
                break;
            case R.id.dialog_version_update_close_iv:
                if (onUpdateListener != null) {
                    onUpdateListener.onCancel();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * onUpdate receives the bean that was passed to setVersionUpdateDialog.
     */
    public interface OnUpdateListener {
        void onUpdate(VersionBean versionBean);

        void onCancel();
    }

}
