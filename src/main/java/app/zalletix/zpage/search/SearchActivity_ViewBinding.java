/*
 * Connects SearchActivity's annotated fields to views found under the source view, and routes
 * clicks on iv_delete and tv_cancel to the activity's onClick through debouncing listeners. The
 * constructor does every lookup at once. unbind undoes it by nulling the fields, detaching both
 * listeners and dropping the target, so a second unbind throws.
 */
package app.zalletix.zpage.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.SearchLayout;
import app.zalletix.view.controls.SearchLenovoLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tv_cancel view, which has no field on the activity, so unbind can remove its
   * listener.
   */
  private View view2131821394;

  /**
   * Keeps the iv_delete view so unbind can remove its listener.
   */
  private View view2131821401;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", SearchLayout.class);
    target.flow_history = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'flow_history'", TagFlowLayout.class);
    target.flow_recommend = Utils.findRequiredViewAsType(source, R.id.flow_recommend, "field 'flow_recommend'", TagFlowLayout.class);
    target.rl_activity_search = Utils.findRequiredViewAsType(source, R.id.rl_activity_search, "field 'rl_activity_search'", RelativeLayout.class);
    // A single lookup feeds both the iv_delete field and its click listener; the description
    // string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view2131821401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.layout_search_lenovo = Utils.findRequiredViewAsType(source, R.id.layout_search_lenovo, "field 'layout_search_lenovo'", SearchLenovoLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131821394 = view;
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
    T target = this.target;
    // A null target means unbind already ran, so calling it again is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_layout = null;
    target.flow_history = null;
    target.flow_recommend = null;
    target.rl_activity_search = null;
    target.iv_delete = null;
    target.tv_hot = null;
    target.layout_search_lenovo = null;

    // Listeners are detached before the references are dropped, so the views stop calling back
    // into the activity.
    view2131821401.setOnClickListener(null);
    view2131821401 = null;
    view2131821394.setOnClickListener(null);
    view2131821394 = null;

    this.target = null;
  }
}
