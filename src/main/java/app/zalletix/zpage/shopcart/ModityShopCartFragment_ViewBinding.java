/*
 * Connects a ModityShopCartFragment to its inflated views. The constructor looks up each required
 * view in source by id, casts it to the field's type and stores it on the target. It also attaches
 * click listeners that forward to target.onClick for the message icon, the location text and the
 * select-all checkbox. Those three views are kept in fields so unbind can detach their listeners.
 * unbind clears every target field and listener and then drops the target, so it can run only once
 * after construction; a second call throws.
 */
package app.zalletix.zpage.shopcart;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.PlaceholderView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModityShopCartFragment_ViewBinding<T extends ModityShopCartFragment> implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the message icon.
   */
  private View view2131823709;

  private View view2131821990;

  private View view2131821994;

  @UiThread
  public ModityShopCartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException, quoting the field
    // description, if the id is absent from source or the view is not of the requested type.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_fragment_title, "field 'llTitle'", LinearLayout.class);
    target.mEmptyShop = Utils.findRequiredViewAsType(source, R.id.ll_empty_shop, "field 'mEmptyShop'", LinearLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_cart_edit, "field 'tvEdit'", CheckedTextView.class);
    // For clickable views the lookup and the cast are split, so the same View can be stored on the
    // target and also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_cart_message, "field 'ivMsg' and method 'onClick'");
    target.ivMsg = Utils.castView(view, R.id.iv_cart_message, "field 'ivMsg'", ImageView.class);
    view2131823709 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // dispatched, then calls doClick, which hands the view to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUnRead = Utils.findRequiredViewAsType(source, R.id.tv_cart_unRead, "field 'tvUnRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_cart_fragment_location, "field 'locationName' and method 'onClick'");
    target.locationName = Utils.castView(view, R.id.tv_shop_cart_fragment_location, "field 'locationName'", TextView.class);
    view2131821990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ck_shop_cart_fragment_check_all, "field 'ckAll' and method 'onClick'");
    target.ckAll = Utils.castView(view, R.id.ck_shop_cart_fragment_check_all, "field 'ckAll'", CheckBox.class);
    view2131821994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.bt_shop_cart_fragment_delete, "field 'btDelete'", Button.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_fragment_delete_all, "field 'llDelete'", LinearLayout.class);
    target.rvShopCartList = Utils.findRequiredViewAsType(source, R.id.rv_mod_shop_cart_fragment_shopList, "field 'rvShopCartList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SwipeRefreshLayout.class);
    target.mPlaceholderView = Utils.findRequiredViewAsType(source, R.id.placeholderView, "field 'mPlaceholderView'", PlaceholderView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields below would already have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTitle = null;
    target.mEmptyShop = null;
    target.tvEdit = null;
    target.ivMsg = null;
    target.tvUnRead = null;
    target.locationName = null;
    target.mNotice = null;
    target.ckAll = null;
    target.btDelete = null;
    target.llDelete = null;
    target.rvShopCartList = null;
    target.smartRefresh = null;
    target.mPlaceholderView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the fragment.
    view2131823709.setOnClickListener(null);
    view2131823709 = null;
    view2131821990.setOnClickListener(null);
    view2131821990 = null;
    view2131821994.setOnClickListener(null);
    view2131821994 = null;

    this.target = null;
  }
}
