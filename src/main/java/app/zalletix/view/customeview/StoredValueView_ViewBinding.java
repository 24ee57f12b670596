/*
 * ButterKnife binding for StoredValueView. The constructor finds each annotated view in source by
 * id, casts it to the field's type and stores it on the target, and unbind clears those fields
 * again. ButterKnife.bind in StoredValueView reaches this class through the library's class-naming
 * rule.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoredValueView_ViewBinding implements Unbinder {
  private StoredValueView target;

  @UiThread
  public StoredValueView_ViewBinding(StoredValueView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when a view is missing or has another
    // type, and the field description names the field in that message.
    target.selectCard = Utils.findRequiredViewAsType(source, R.id.selectCard, "field 'selectCard'", TextView.class);
    target.cardSelectItem = Utils.findRequiredViewAsType(source, R.id.cardSelectItem, "field 'cardSelectItem'", ConstraintLayout.class);
    target.cardBalanceValue = Utils.findRequiredViewAsType(source, R.id.cardBalanceValue, "field 'cardBalanceValue'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.cardNum, "field 'cardNum'", TextView.class);
    target.checkCard = Utils.findRequiredViewAsType(source, R.id.checkCard, "field 'checkCard'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoredValueView target = this.target;
    // unbind may run only once. A second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectCard = null;
    target.cardSelectItem = null;
    target.cardBalanceValue = null;
    target.cardNum = null;
    target.checkCard = null;
  }
}
