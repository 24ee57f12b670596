/*
 * Wires the five views of a stored-value card row into a StoredValueSelectAdapter.ViewHolder and
 * releases them on unbind. Each lookup throws, naming the field, if the view is missing or has
 * another type. Unbind nulls the fields and throws if it is called a second time.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoredValueSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoredValueSelectAdapter.ViewHolder holder;

  @UiThread
  public StoredValueSelectAdapter$ViewHolder_ViewBinding(StoredValueSelectAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;
    holder.cardBalanceValue = Utils.findRequiredViewAsType(source, R.id.cardBalanceValue, "field 'cardBalanceValue'", TextView.class);
    holder.cardBalance = Utils.findRequiredViewAsType(source, R.id.cardBalance, "field 'cardBalance'", TextView.class);
    holder.cardNum = Utils.findRequiredViewAsType(source, R.id.cardNum, "field 'cardNum'", TextView.class);
    holder.checkCard = Utils.findRequiredViewAsType(source, R.id.checkCard, "field 'checkCard'", TextView.class);
    holder.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoredValueSelectAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the holder reference first is what makes a repeated unbind fail the null check
    // above.
    this.holder = null;

    holder.cardBalanceValue = null;
    holder.cardBalance = null;
    holder.cardNum = null;
    holder.checkCard = null;
    holder.icon = null;
  }
}
