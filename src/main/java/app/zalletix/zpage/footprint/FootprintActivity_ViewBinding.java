/*
 * Puts FootprintActivity's title, add text, list, bottom bar and select-all checkbox into its
 * fields. Clicks on the add text and the checkbox go to the activity's single onClick, which tells
 * them apart by the view it receives. The two clickable views are kept so that unbind can detach
 * their listeners after it nulls the activity's fields.
 */
package app.zalletix.zpage.footprint;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import androidx.recyclerview.widget.RecyclerView;
import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds FootprintActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class FootprintActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor; unbind nulls it, so a second unbind throws.
   */
  private FootprintActivity target;

  /**
   * Held only so unbind can remove the listeners; the activity's own field for this view is nulled
   * separately.
   */
  private View viewTvAdd;
  private View viewCkItemFootprintActivityShopAll;

  @UiThread
  public FootprintActivity_ViewBinding(final FootprintActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Found as a plain View and then cast, because the same object is both the typed field and the
    // listener host.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    viewTvAdd = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its queued re-enable runs
    // on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvFootList = Utils.findRequiredViewAsType(source, R.id.rv_foot_list, "field 'rvFootList'", RecyclerView.class);
    target.ll_footprint_activity_shop_bottom = Utils.findRequiredViewAsType(source, R.id.ll_footprint_activity_shop_bottom, "field 'll_footprint_activity_shop_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ck_item_footprint_activity_shop_all, "field 'ck_item_footprint_activity_shop_all' and method 'onClick'");
    target.ck_item_footprint_activity_shop_all = Utils.castView(view, R.id.ck_item_footprint_activity_shop_all, "field 'ck_item_footprint_activity_shop_all'", CheckBox.class);
    viewCkItemFootprintActivityShopAll = view;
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
    FootprintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_add = null;
    target.rvFootList = null;
    target.ll_footprint_activity_shop_bottom = null;
    target.ck_item_footprint_activity_shop_all = null;

    // The listeners capture target, so removing them stops these views from keeping the activity
    // reachable.
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewCkItemFootprintActivityShopAll.setOnClickListener(null);
    viewCkItemFootprintActivityShopAll = null;
  }
}
