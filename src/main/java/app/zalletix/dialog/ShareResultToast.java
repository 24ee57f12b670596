/*
 * Wraps one Toast with a custom centred layout so share results show as text above a status icon.
 * Each show method sets the text and top drawable on the same view and shows the toast again.
 * Success uses the success icon; failure and cancel use the fail icon.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ShareResultToast {

    @BindView(R.id.resultText)
    TextView resultText;

    private Toast toast;

    public ShareResultToast(Context context) {
        // The field has no initializer, so a new Toast is always created here.
        if (toast == null) {
            toast = new Toast(context);
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_share_result, null);
        ButterKnife.bind(this, view);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
    }

    public void showSuccess(String text) {
        resultText.setText(text);
        resultText.setCompoundDrawables(null, getStatusDrawable(R.drawable.share_success), null, null);
        toast.show();
    }

    public void showFailure(String text) {
        resultText.setText(text);
        resultText.setCompoundDrawables(null,getStatusDrawable(R.drawable.share_fail),null,null);
        toast.show();
    }

    public void showShareSuccess() {
        resultText.setText("分享成功");
        resultText.setCompoundDrawables(null, getStatusDrawable(R.drawable.share_success), null, null);
        toast.show();
    }

    public void showShareCancel() {
        resultText.setText("分享取消");
        resultText.setCompoundDrawables(null,getStatusDrawable(R.drawable.share_fail),null,null);
        toast.show();
    }

    public void showShareFailure() {
        resultText.setText("分享失败");
        resultText.setCompoundDrawables(null,getStatusDrawable(R.drawable.share_fail),null,null);
        toast.show();
    }

    private Drawable getStatusDrawable(int resId){
        // setCompoundDrawables draws only drawables that have bounds, so bounds are set to the
        // intrinsic size; resources are taken from the toast's own view.
        Drawable drawable = toast.getView().getResources().getDrawable(resId);
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        return drawable;
    }
}
