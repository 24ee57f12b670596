/*
 * A non-cancelable dialog that counts down for six seconds, then calls the FinishListener and
 * closes itself. The timer starts in the constructor, so the count runs from construction rather
 * than from show. As a LifecycleObserver it shows itself on ON_CREATE and cancels the timer on
 * ON_DESTROY, but only once the caller adds it to a lifecycle.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

public class ThirdPayExceptionDialog extends BaseDialog implements LifecycleObserver {
  private TextView contentView;
  private CountDownTimer timer;
  private FinishListener finishListener;
  private Context context;

  public ThirdPayExceptionDialog setFinishListener(FinishListener finishListener) {
    this.finishListener = finishListener;
    return this;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public void onCreate(){
    show();
  }

  public ThirdPayExceptionDialog(Context context) {
    super(context);
    this.context = context;
    setContentView(R.layout.dialog_third_pay_exception);
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    contentView = findViewById(R.id.tv_content);
    timer = new CountDownTimer(6000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Seconds are truncated, so a tick with under 1000 ms left gives 0 and is skipped; the
        // text never shows 0.
        int show = (int) (millisUntilFinished / 1000);
        if (show > 0) {
          showCountdown(show);
        }
      }

      @Override
      public void onFinish() {
        if (finishListener != null) {
          finishListener.onFinished();
        }
        dismiss();
      }
    };
    timer.start();
  }

  private void showCountdown(int seconds) {
    String countdown = context.getString(R.string.dialog_payment_check) + seconds + context.getString(R.string.dialog_payment_tiaozhuan);
    SpannableStringBuilder builder = new SpannableStringBuilder(countdown);
    // The spans use fixed offsets 0–6, 6–8 and 8–14. The combined text must therefore be at least
    // 14 characters long, or setSpan throws IndexOutOfBoundsException.
    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tv_color_222_two)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_orange)), 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tv_color_222_two)), 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    contentView.setText(builder);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestory(){
    // Clearing the field makes a second ON_DESTROY a no-op.
    if (timer!=null){
      timer.cancel();
      timer = null;
    }
  }

  public interface FinishListener {
    void onFinished();
  }
}
