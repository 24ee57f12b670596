/*
 * Looks up the header row's clear text view in the inflated layout and assigns it to the holder,
 * then nulls it on unbind. A second unbind throws, because the target reference is cleared first.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpiredCommodityAdapter$ExpiredTitleAdapter_ViewBinding implements Unbinder {
  private ExpiredCommodityAdapter.ExpiredTitleAdapter target;

  @UiThread
  public ExpiredCommodityAdapter$ExpiredTitleAdapter_ViewBinding(ExpiredCommodityAdapter.ExpiredTitleAdapter target, View source) {
    this.target = target;

    // Fails immediately if the header layout lacks a TextView with this id.
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpiredCommodityAdapter.ExpiredTitleAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clear = null;
  }
}
