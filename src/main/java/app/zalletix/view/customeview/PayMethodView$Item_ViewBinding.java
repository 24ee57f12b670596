/*
 * Wires PayMethodView.Item to its inflated layout: the constructor looks up the label and check
 * views and the row, and sends row clicks to Item.OnClick; unbind undoes each of these.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayMethodView$Item_ViewBinding implements Unbinder {
  private PayMethodView.Item target;

  private View itemLayoutView;

  @UiThread
  public PayMethodView$Item_ViewBinding(final PayMethodView.Item target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the item
    // layout must hold both views.
    target.payTextView = Utils.findRequiredViewAsType(source, R.id.payTextView, "field 'payTextView'", TextView.class);
    target.payCheckView = Utils.findRequiredViewAsType(source, R.id.payCheckView, "field 'payCheckView'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.itemLayout, "method 'OnClick'");
    itemLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap counts as one tap on the row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodView.Item target = this.target;
    // Clearing target before the fields makes a second unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payTextView = null;
    target.payCheckView = null;

    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;
  }
}
