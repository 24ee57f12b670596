/*
 * Binds ProdetailCommodityPop's container, close image, list view and add-to-cart button to
 * fields. Taps on the close image and the button go to the dialog's onClick. Each clickable view
 * is found once and used for both its field and its listener, and is also kept here so unbind can
 * detach it. unbind clears the fields and listeners once and throws if called again.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProdetailCommodityPop_ViewBinding implements Unbinder {
  private ProdetailCommodityPop target;

  private View disBtView;

  private View allAddToCartView;

  @UiThread
  public ProdetailCommodityPop_ViewBinding(final ProdetailCommodityPop target, View source) {
    this.target = target;

    View view;
    target.dialogParent = Utils.findRequiredViewAsType(source, R.id.dialogParent, "field 'dialogParent'", ConstraintLayout.class);
    // One lookup serves both the field and the click binding. castView throws if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.disBt, "field 'disBt' and method 'onClick'");
    target.disBt = Utils.castView(view, R.id.disBt, "field 'disBt'", ImageView.class);
    disBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Same pattern for the button, which castView checks against Button.
    view = Utils.findRequiredView(source, R.id.allAddToCart, "field 'allAddToCart' and method 'onClick'");
    target.allAddToCart = Utils.castView(view, R.id.allAddToCart, "field 'allAddToCart'", Button.class);
    allAddToCartView = view;
    // Both listeners call the same onClick, which tells the views apart by the View it is given.
    // Debouncing drops a second tap that arrives before the main thread re-enables clicks.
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
    ProdetailCommodityPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogParent = null;
    target.disBt = null;
    target.recyclerView = null;
    target.allAddToCart = null;
    // Listeners are cleared after the fields, so neither view keeps the dialog alive.
    disBtView.setOnClickListener(null);
    disBtView = null;
    allAddToCartView.setOnClickListener(null);
    allAddToCartView = null;
  }
}
