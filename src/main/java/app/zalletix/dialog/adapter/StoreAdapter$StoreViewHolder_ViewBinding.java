/*
 * Wires the views of one store row into a StoreAdapter.StoreViewHolder and later releases them.
 * The constructor looks up each required view in the row and assigns it to the matching holder
 * field, and unbind sets those fields back to null. Unbind works once; a second call finds the
 * holder already cleared and throws.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoreAdapter$StoreViewHolder_ViewBinding implements Unbinder {
  private StoreAdapter.StoreViewHolder holder;

  @UiThread
  public StoreAdapter$StoreViewHolder_ViewBinding(StoreAdapter.StoreViewHolder holder,
      View source) {
    this.holder = holder;
    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another type, so the layout must contain all eight views.
    holder.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    holder.way = Utils.findRequiredViewAsType(source, R.id.way, "field 'way'", TextView.class);
    holder.nearest = Utils.findRequiredViewAsType(source, R.id.nearest, "field 'nearest'", TextView.class);
    holder.storeCheck = Utils.findRequiredViewAsType(source, R.id.storeCheck, "field 'storeCheck'", CheckBox.class);
    holder.storeAddress = Utils.findRequiredViewAsType(source, R.id.storeAddress, "field 'storeAddress'", TextView.class);
    holder.storeDistance = Utils.findRequiredViewAsType(source, R.id.storeDistance, "field 'storeDistance'", TextView.class);
    holder.storeTip = Utils.findRequiredViewAsType(source, R.id.storeTip, "field 'storeTip'", TextView.class);
    holder.item = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.item, "field 'item'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAdapter.StoreViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the holder reference before clearing the fields is what makes a repeated unbind
    // fail the null check above.
    this.holder = null;

    holder.storeName = null;
    holder.way = null;
    holder.nearest = null;
    holder.storeCheck = null;
    holder.storeAddress = null;
    holder.storeDistance = null;
    holder.storeTip = null;
    holder.item = null;
  }
}
