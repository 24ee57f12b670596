/*
 * Binds InvoiceDetailActivity's view fields and click handlers from a root view using ButterKnife
 * helpers. The constructor looks up each required id, casts it to the field's type, and keeps the
 * three clickable views so that unbind can clear their listeners. Every click passes through a
 * debouncing listener to the activity's single onClick. unbind nulls the target's fields and the
 * listeners, and it may run only once.
 */
package app.zalletix.zpage.invoice;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind treats null as the sign that the bindings
   * are already cleared.
   */
  private InvoiceDetailActivity target;

  /**
   * Kept only so that unbind can detach this view's listener.
   */
  private View ibtBackView;

  private View llMoneyView;

  private View llOrderView;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // tv_title is looked up through io.rong.imkit.R, while every other id uses app.zalletix.R, so
    // this id must exist in that R class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ibt_back = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ibt_back, "field 'ibt_back'", ImageButton.class);
    // ibtBack is both a field and a click target, so it is fetched once as a plain View, then cast
    // for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, app.zalletix.R.id.ibtBack, "field 'ibtBack' and method 'onClick'");
    target.ibtBack = Utils.castView(view, app.zalletix.R.id.ibtBack, "field 'ibtBack'", ImageButton.class);
    ibtBackView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so onClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, app.zalletix.R.id.root, "field 'root'", NestedScrollView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvMail, "field 'tvMail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvType, "field 'tvType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvHead, "field 'tvHead'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvApply, "field 'tvApply'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.llApply = Utils.findRequiredViewAsType(source, app.zalletix.R.id.llApply, "field 'llApply'", LinearLayout.class);
    target.tvHeadTType = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvHeadTType, "field 'tvHeadTType'", TextView.class);
    target.llApplyNumber = Utils.findRequiredViewAsType(source, app.zalletix.R.id.llApplyNumber, "field 'llApplyNumber'", LinearLayout.class);
    // Fetched as a plain View without a cast because the field is typed View.
    target.viewApplyNumber = Utils.findRequiredView(source, app.zalletix.R.id.viewApplyNumber, "field 'viewApplyNumber'");
    // llMoney and llOrder have no fields on the activity; only the view is kept, so that its
    // listener can be removed later.
    view = Utils.findRequiredView(source, app.zalletix.R.id.llMoney, "method 'onClick'");
    llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, app.zalletix.R.id.llOrder, "method 'onClick'");
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated call fails at the null check above.
    this.target = null;

    target.tv_title = null;
    target.ibt_back = null;
    target.ibtBack = null;
    target.root = null;
    target.tvStatus = null;
    target.tvHint = null;
    target.tvMail = null;
    target.tvPhone = null;
    target.tvMoney = null;
    target.tvType = null;
    target.tvContent = null;
    target.tvHead = null;
    target.tvApply = null;
    target.tvStartTime = null;
    target.tvApplyTime = null;
    target.llApply = null;
    target.tvHeadTType = null;
    target.llApplyNumber = null;
    target.viewApplyNumber = null;

    // The listeners are removed because each one captures the activity; removing them stops the
    // views from keeping it reachable.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
  }
}
