/*
 * Connects PlatinumActivity to its inflated layout. The constructor looks up each view by id,
 * assigns it to the activity's fields and attaches debounced click listeners that call OnClick,
 * while unbind clears those fields and listeners again. The two clickable views are kept here so
 * unbind can detach their listeners.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlatinumActivity_ViewBinding implements Unbinder {
  private PlatinumActivity target;

  private View backView;

  private View renewalView;

  @UiThread
  public PlatinumActivity_ViewBinding(final PlatinumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    // castView checks the view against ImageButton and throws on a mismatch.
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageButton.class);
    backView = view;
    // The debouncing listener drops clicks that arrive right after a previous one, so quick
    // repeated taps do not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.rv_activity_platinum_privilege = Utils.findRequiredViewAsType(source, R.id.rv_activity_platinum_privilege, "field 'rv_activity_platinum_privilege'", RecyclerView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.iv_activity_platinum_head, "field 'headImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_platinum_name, "field 'tvName'", TextView.class);
    target.vipExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_platinum_time, "field 'vipExpireTime'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_activity_platinum_spare, "field 'tvSave'", TextView.class);
    // The renewal button has no field; only its listener is bound, and the view is kept so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.bt_activity_platinum_renewal, "method 'OnClick'");
    renewalView = view;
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
    PlatinumActivity target = this.target;
    // A second unbind call throws here instead of reaching the already-cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rv_activity_platinum_privilege = null;
    target.headImg = null;
    target.tvName = null;
    target.vipExpireTime = null;
    target.tvSave = null;

    backView.setOnClickListener(null);
    backView = null;
    renewalView.setOnClickListener(null);
    renewalView = null;
  }
}
