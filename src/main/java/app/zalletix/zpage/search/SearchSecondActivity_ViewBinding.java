/*
 * Connects the search activity's fields to views found in the given source view. For the filter
 * checkbox, it also routes clicks through a debounced listener to the activity's onClick. unbind
 * reverses all of this once.
 */
package app.zalletix.zpage.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.view.controls.SearchLayout;
import app.zalletix.view.controls.SearchLenovoLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchSecondActivity_ViewBinding implements Unbinder {
  private SearchSecondActivity target;

  private View cbFiltrateView;

  @UiThread
  public SearchSecondActivity_ViewBinding(final SearchSecondActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must hold all seven views.
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", SearchLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    View view;
    target.cb_filtrate = Utils.castView(view = Utils.findRequiredView(source, R.id.cb_filtrate, "field 'cb_filtrate' and method 'onClick'"), R.id.cb_filtrate, "field 'cb_filtrate'", CheckBox.class);
    // Kept so unbind can remove the click listener after the activity's own field has been
    // cleared.
    cbFiltrateView = view;
    // The checkbox also gets the activity's OnCheckedChangeListener in initView, so a tap can
    // reach both onClick and onCheckedChanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_root = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.layout_search_lenovo = Utils.findRequiredViewAsType(source, R.id.ll_layout_search_lenovo, "field 'layout_search_lenovo'", SearchLenovoLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", SeachEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSecondActivity target = this.target;
    // Clearing target before anything else makes a second unbind call fail here instead of
    // touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_layout = null;
    target.view_pager = null;
    target.cb_filtrate = null;
    target.rl_root = null;
    target.magic_indicator = null;
    target.layout_search_lenovo = null;
    target.et_search = null;

    cbFiltrateView.setOnClickListener(null);
    cbFiltrateView = null;
  }
}
