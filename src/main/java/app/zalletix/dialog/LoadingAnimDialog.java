/*
 * Loading indicator that plays a Lottie animation while shown and stops it when dismissed. The
 * dialog is non-cancelable with no background dim. show starts playback only if it is not already
 * running, and the dismiss listener cancels a running animation.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

public class LoadingAnimDialog extends BaseDialog {
    @BindView(R.id.animationView)
    LottieAnimationView animationView;

    public LoadingAnimDialog(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_main, null);
        ButterKnife.bind(this, view);
        withContentView(view).withCancelable(false).withDimAmount(0f);

        // Bitmaps referenced by the animation are looked up in the images asset folder.
        animationView.setImageAssetsFolder("images");

        // The composition is read from the data.json asset on the calling thread, so constructing
        // this dialog blocks until that file is parsed.
        LottieComposition composition = LottieComposition.Factory.fromFileSync(context, "data.json");
        animationView.setComposition(composition);
        setOnDismissListener(this::onDialogDismissed);
    }

    /**
     * Cancels only a running animation, so dismissing an idle dialog does nothing extra.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        if (animationView != null && animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
    }

    @Override
    public void show() {
        super.show();
        if (animationView != null && !animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
