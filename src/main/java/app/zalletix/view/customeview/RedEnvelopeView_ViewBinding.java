/*
 * Attaches the twelve views that RedEnvelopeView reads to its fields and detaches them on unbind.
 * Each field is filled by looking up its id inside source and casting it; a missing or mistyped
 * view aborts construction. The binding holds the target until unbind, which clears that reference
 * first so a repeated call throws, then nulls each field.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RedEnvelopeView_ViewBinding implements Unbinder {
  private RedEnvelopeView target;

  @UiThread
  public RedEnvelopeView_ViewBinding(RedEnvelopeView target, View source) {
    this.target = target;

    target.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", RedEnvelopeItemView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", RedEnvelopeItemView.class);
    target.last = Utils.findRequiredViewAsType(source, R.id.last, "field 'last'", RedEnvelopeItemView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ConstraintLayout.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.couponLayout, "field 'couponLayout'", LinearLayout.class);
    target.use = Utils.findRequiredViewAsType(source, R.id.use, "field 'use'", ImageView.class);
    target.light = Utils.findRequiredViewAsType(source, R.id.light, "field 'light'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ImageView.class);
    // money, rule and time are bound from the ids m, r and t, so their field names do not match
    // their ids.
    target.money = Utils.findRequiredViewAsType(source, R.id.m, "field 'money'", TextView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.r, "field 'rule'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.t, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks this binding as spent; the fields below are then released so the
    // view keeps no references to the inflated children.
    this.target = null;

    target.first = null;
    target.center = null;
    target.last = null;
    target.ok = null;
    target.content = null;
    target.couponLayout = null;
    target.use = null;
    target.light = null;
    target.title = null;
    target.money = null;
    target.rule = null;
    target.time = null;
  }
}
