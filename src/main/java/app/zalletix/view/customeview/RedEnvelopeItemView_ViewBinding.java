/*
 * Binds the six child views of a RedEnvelopeItemView from its inflated layout and clears them
 * again. The constructor looks up each id inside source and casts it to the field's type, failing
 * when a view is missing or of another type; unbind nulls every field and may run only once per
 * binding.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RedEnvelopeItemView_ViewBinding implements Unbinder {
  private RedEnvelopeItemView target;

  @UiThread
  public RedEnvelopeItemView_ViewBinding(RedEnvelopeItemView target, View source) {
    this.target = target;

    // Lookups run in field order, so the first missing id ends construction before later fields
    // are set.
    target.front = Utils.findRequiredViewAsType(source, R.id.front, "field 'front'", ConstraintLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.otherTip = Utils.findRequiredViewAsType(source, R.id.otherTip, "field 'otherTip'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeItemView target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.front = null;
    target.money = null;
    target.rule = null;
    target.time = null;
    target.otherTip = null;
    target.back = null;
  }
}
