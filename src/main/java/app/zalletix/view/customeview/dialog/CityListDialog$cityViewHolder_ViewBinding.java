/*
 * ButterKnife binding for CityListDialog.cityViewHolder: the constructor finds the head, title and
 * name TextViews by id in the item view and assigns them to the holder, failing if one is missing
 * or has another type, and unbind clears them.
 */
package app.zalletix.view.customeview.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CityListDialog$cityViewHolder_ViewBinding implements Unbinder {
  private CityListDialog.cityViewHolder target;

  @UiThread
  public CityListDialog$cityViewHolder_ViewBinding(CityListDialog.cityViewHolder target,
      View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.tv_item_city_list_dialog_head, "field 'head'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_city_list_dialog_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_item_city_list_dialog_name, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListDialog.cityViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.title = null;
    target.text = null;
  }
}
