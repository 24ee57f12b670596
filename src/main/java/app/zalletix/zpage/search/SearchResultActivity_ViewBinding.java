/*
 * Connects SearchResultActivity's ten view fields to views found by id under a given root, casting
 * each to its declared type, and clears the fields again on unbind. Utils.findRequiredViewAsType
 * throws an exception naming the field when an id is missing or the view has another type, so
 * construction stops at the first such view.
 */
package app.zalletix.zpage.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.ScreeningControls;
import app.zalletix.view.controls.SearchLenovoLayout;
import app.zalletix.view.controls.SearchNewLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    // The target is stored first so that unbind can find it later.
    this.target = target;

    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.sc_goods = Utils.findRequiredViewAsType(source, R.id.sc_goods, "field 'sc_goods'", ScreeningControls.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_new_layout, "field 'search_layout'", SearchNewLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.layout_search_lenovo = Utils.findRequiredViewAsType(source, R.id.ll_layout_search_lenovo, "field 'layout_search_lenovo'", SearchLenovoLayout.class);
    target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty_click = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tv_empty_click'", TextView.class);
    target.iv_go_top = Utils.findRequiredViewAsType(source, R.id.iv_go_top, "field 'iv_go_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views of the bound layout.
    target.tv_filter = null;
    target.sc_goods = null;
    target.search_layout = null;
    target.ll_root = null;
    target.layout_search_lenovo = null;
    target.customEmptyView = null;
    target.tv_empty = null;
    target.iv_empty = null;
    target.tv_empty_click = null;
    target.iv_go_top = null;
  }
}
