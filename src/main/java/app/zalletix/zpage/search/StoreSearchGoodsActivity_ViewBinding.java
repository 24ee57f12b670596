/*
 * Connects StoreSearchGoodsActivity's @BindView fields to the views of its inflated layout and
 * clears them again. The constructor looks up each id under source and casts it to the field's
 * type, failing with a message naming the field if a view is missing or of another type. unbind
 * nulls every field and then the target reference, so a second unbind throws.
 */
package app.zalletix.zpage.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.ScreeningControls;
import app.zalletix.view.controls.SearchLenovoLayout;
import app.zalletix.view.controls.SearchNewLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoreSearchGoodsActivity_ViewBinding<T extends StoreSearchGoodsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoreSearchGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.sc_goods = Utils.findRequiredViewAsType(source, R.id.sc_goods, "field 'sc_goods'", ScreeningControls.class);
    // The field and id names differ: search_layout is bound to search_new_layout, and
    // layout_search_lenovo to ll_layout_search_lenovo.
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_new_layout, "field 'search_layout'", SearchNewLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.layout_search_lenovo = Utils.findRequiredViewAsType(source, R.id.ll_layout_search_lenovo, "field 'layout_search_lenovo'", SearchLenovoLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty_click = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tv_empty_click'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_filter = null;
    target.sc_goods = null;
    target.search_layout = null;
    target.ll_root = null;
    target.layout_search_lenovo = null;
    target.tv_empty = null;
    target.iv_empty = null;
    target.tv_empty_click = null;

    // The target is cleared last so the check above catches any repeated call.
    this.target = null;
  }
}
