/*
 * Wires NewSearchActivity to its search screen. The search layout, the edit box and the result
 * list go into the activity's fields. Both the search button and the back button call the
 * activity's single onClick, which must tell them apart by the view passed in. The two clicked
 * views are kept here so that unbind can remove their listeners as well as clear the fields.
 */
package app.zalletix.zpage.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.view.controls.SearchLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the fields of NewSearchActivity to the views of its layout and sends their clicks to it; every view is required,
 * so a missing id or a wrong type fails at once.
 */
public class NewSearchActivity_ViewBinding implements Unbinder {
  private NewSearchActivity target;

  /**
   * Kept only so unbind can detach the listeners; the activity has no fields for these two views.
   */
  private View viewtvSearch;
  private View viewibt_back;

  @UiThread
  public NewSearchActivity_ViewBinding(final NewSearchActivity target, View source) {
    this.target = target;

    View view;
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", SearchLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", SeachEditView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
    viewtvSearch = view;
    // DebouncingOnClickListener lets one click through and drops any that arrive before it
    // re-enables, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    viewibt_back = view;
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
    NewSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_layout = null;
    target.et_search = null;
    target.recyclerView = null;

    viewtvSearch.setOnClickListener(null);
    viewtvSearch = null;
    viewibt_back.setOnClickListener(null);
    viewibt_back = null;
  }
}
