/*
 * Binds the help feedback screen's input, confirm button, right-hand title button, my-feedback
 * text and title into HelpFeedbackActivity. Clicks on the confirm, right-hand and my-feedback
 * views go to the activity's onClick; the input and the title get no handlers. unbind clears the
 * five fields and then detaches the three listeners.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds HelpFeedbackActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class HelpFeedbackActivity_ViewBinding implements Unbinder {
  private HelpFeedbackActivity target;

  /**
   * There is one stored view per click listener. The count must match the listeners set in the
   * constructor, or unbind will not clear them all.
   */
  private View viewBtnConfirm;
  private View viewTvRightBtn;
  private View viewTvMyFeedback;

  @UiThread
  public HelpFeedbackActivity_ViewBinding(final HelpFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.et_help = Utils.findRequiredViewAsType(source, R.id.et_help, "field 'et_help'", EditText.class);
    // The description string names both the field and the method, and it goes into the exception
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rightBtn, "field 'tv_rightBtn' and method 'onClick'");
    target.tv_rightBtn = Utils.castView(view, R.id.tv_rightBtn, "field 'tv_rightBtn'", TextView.class);
    viewTvRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_feedback, "field 'tv_my_feedback' and method 'onClick'");
    target.tv_my_feedback = Utils.castView(view, R.id.tv_my_feedback, "field 'tv_my_feedback'", TextView.class);
    viewTvMyFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_title is a plain field, but the layout must still contain it or the whole binding fails.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_help = null;
    target.btn_confirm = null;
    target.tv_rightBtn = null;
    target.tv_my_feedback = null;
    target.tv_title = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewTvRightBtn.setOnClickListener(null);
    viewTvRightBtn = null;
    viewTvMyFeedback.setOnClickListener(null);
    viewTvMyFeedback = null;
  }
}
