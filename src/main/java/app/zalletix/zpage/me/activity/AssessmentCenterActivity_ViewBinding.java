/*
 * Binds AssessmentCenterActivity's empty-state container, title, back icon, call label and the
 * indicator/pager pair to its fields. The back icon is the only view with a listener, and it
 * forwards to the activity's OnClick method, whose name starts with a capital letter. unbind()
 * nulls the six fields and detaches that one listener. A second unbind() throws.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import androidx.viewpager.widget.ViewPager;
import app.zalletix.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds AssessmentCenterActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class AssessmentCenterActivity_ViewBinding implements Unbinder {
  private AssessmentCenterActivity target;

  /**
   * Held so unbind() can remove the back icon's listener after target's ivBack field has already
   * been nulled.
   */
  private View viewIbtBack;

  @UiThread
  public AssessmentCenterActivity_ViewBinding(final AssessmentCenterActivity target, View source) {
    this.target = target;

    View view;
    target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ibt_back is stored as ivBack and must be an ImageView or a subclass in this layout; the cast
    // throws for any other class.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    viewIbtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click is forwarded to OnClick, with a capital O, so renaming that method breaks this
        // call.
        target.OnClick(p0);
      }
    });
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    // magic_indicator and vp_balance_details are bound as a pair; both ids must exist in the
    // layout.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_balance_details = Utils.findRequiredViewAsType(source, R.id.vp_balance_details, "field 'vp_balance_details'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customEmptyView = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tv_call = null;
    target.magic_indicator = null;
    target.vp_balance_details = null;

    // The listener is removed after the fields are nulled, because this field is the binding's own
    // and unaffected by that step.
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}
