/*
 * Binds the activity's views and the add-button click by resource id when constructed, and undoes
 * it in unbind. Each field is looked up as a required view of the stated type. The add button gets
 * a debouncing listener that forwards to the activity's onClick. unbind clears every bound field
 * and the listener, and a second call throws IllegalStateException because the target has already
 * been cleared.
 */
package app.zalletix.zpage.address;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.PlaceholderView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class AddressManagementActivity_ViewBinding implements Unbinder {
  private AddressManagementActivity target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View addButton;

  @UiThread
  public AddressManagementActivity_ViewBinding(final AddressManagementActivity target, View source) {
    this.target = target;

    View view;
    target.ibtBack = Utils.findRequiredViewAsType(source, R.id.ibtBack, "field 'ibtBack'", ImageButton.class);
    target.ibt_back = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'ibt_back'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list_activity_show, "field 'rvAddressList'", SwipeRecyclerView.class);
    target.rl_address_location_activity = Utils.findRequiredViewAsType(source, R.id.rl_address_location_activity, "field 'rl_address_location_activity'", RelativeLayout.class);
    target.placeholderView = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.placeholderView, "field 'placeholderView'", PlaceholderView.class);
    // Only this view forwards clicks; the other buttons get their listeners in the activity's
    // initView.
    view = Utils.findRequiredView(source, R.id.btn_address_list_activity_add, "method 'onClick'");
    addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagementActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtBack = null;
    target.ibt_back = null;
    target.tvTitle = null;
    target.rvAddressList = null;
    target.rl_address_location_activity = null;
    target.placeholderView = null;

    addButton.setOnClickListener(null);
    addButton = null;
  }
}
