/*
 * Wires the tag label TextView of an AddressTagView item to its field on construction and clears
 * it on unbind; the view is required, so a layout lacking it fails at bind time.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddressTagView$ItemTagView_ViewBinding implements Unbinder {
  private AddressTagView.ItemTagView target;

  @UiThread
  public AddressTagView$ItemTagView_ViewBinding(AddressTagView.ItemTagView target, View source) {
    this.target = target;

    target.tagName = Utils.findRequiredViewAsType(source, R.id.tagName, "field 'tagName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressTagView.ItemTagView target = this.target;
    // Because target is nulled just below, any second unbind ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagName = null;
  }
}
