/*
 * Connects StoreDialog's fields and click handler to the views in its layout. The constructor
 * looks up each required view and assigns it to the dialog. The four clickable views are also kept
 * here and given a debouncing listener that forwards to the dialog's onClick. unbind clears the
 * fields and detaches those listeners, and only one call to it is allowed.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StoreDialog_ViewBinding implements Unbinder {
  private StoreDialog target;

  /**
   * Kept so unbind can detach the click listeners from these views.
   */
  private View changeAddressView;
  private View moreView;
  private View storeSureView;
  private View parentView;

  @UiThread
  public StoreDialog_ViewBinding(StoreDialog target, View source) {
    this.target = target;

    View view;
    target.currentAddress = Utils.findRequiredViewAsType(source, R.id.currentAddress, "field 'currentAddress'", TextView.class);
    // Finding and casting in two steps lets the same view be stored in the dialog's field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.changeAddress, "field 'changeAddress' and method 'onClick'");
    target.changeAddress = Utils.castView(view, R.id.changeAddress, "field 'changeAddress'", TextView.class);
    changeAddressView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so each burst
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.storeInformation = Utils.findRequiredViewAsType(source, R.id.storeInformation, "field 'storeInformation'", TextView.class);
    target.storeRecyclerView = Utils.findRequiredViewAsType(source, R.id.storeRecyclerView, "field 'storeRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.storeSure, "field 'storeSure' and method 'onClick'");
    target.storeSure = Utils.castView(view, R.id.storeSure, "field 'storeSure'", TextView.class);
    storeSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent, "field 'parent' and method 'onClick'");
    target.parent = Utils.castView(view, R.id.parent, "field 'parent'", ConstraintLayout.class);
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox has no click binding; StoreDialog reads its checked state directly.
    target.disCheck = Utils.findRequiredViewAsType(source, R.id.disCheck, "field 'disCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDialog target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields become null, so its null checks on more, adapter views and disCheck
    // then take the unbound path.
    target.currentAddress = null;
    target.changeAddress = null;
    target.storeInformation = null;
    target.storeRecyclerView = null;
    target.more = null;
    target.storeSure = null;
    target.parent = null;
    target.disCheck = null;

    // Removes the forwarding listeners so these views no longer call into the dialog.
    changeAddressView.setOnClickListener(null);
    changeAddressView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    storeSureView.setOnClickListener(null);
    storeSureView = null;
    parentView.setOnClickListener(null);
    parentView = null;
  }
}
