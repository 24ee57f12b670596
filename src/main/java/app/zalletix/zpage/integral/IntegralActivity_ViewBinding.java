/*
 * Binds IntegralActivity's parent layout, ParentRecyclerView list, back icon and intergralRule
 * text. Clicks on back and intergralRule go to the activity's single onClick, which must branch on
 * the view it receives. Both clickable views are held so unbind can remove their listeners once
 * the fields are nulled.
 */
package app.zalletix.zpage.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.customeview.ParentRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  /**
   * Kept only for unbind; the activity's back field is cleared separately.
   */
  private View backView;
  private View intergralRuleView;

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ParentRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Debouncing drops a second tap that arrives before the first has been dispatched, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intergralRule, "field 'intergralRule' and method 'onClick'");
    target.intergralRule = Utils.castView(view, R.id.intergralRule, "field 'intergralRule'", TextView.class);
    intergralRuleView = view;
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
    IntegralActivity target = this.target;
    // Nulled first, so a repeat unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.recyclerView = null;
    target.back = null;
    target.intergralRule = null;

    // Each listener captures target; removing them releases the activity from the views.
    backView.setOnClickListener(null);
    backView = null;
    intergralRuleView.setOnClickListener(null);
    intergralRuleView = null;
  }
}
