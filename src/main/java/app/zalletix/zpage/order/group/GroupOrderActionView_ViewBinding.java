/*
 * Binds the group order action bar. The left and main TextViews are stored in fields and given
 * debounced click listeners that call GroupOrderActionView.OnClick with the tapped view; the more
 * and share texts are only stored. The two clickable views are also kept in private fields, so
 * unbind can remove their listeners after nulling the target's fields.
 */
package app.zalletix.zpage.order.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds GroupOrderActionView's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class GroupOrderActionView_ViewBinding implements Unbinder {
  private GroupOrderActionView target;

  private View viewTvGroupActionLeft;
  private View viewTvGroupActionMain;

  @UiThread
  public GroupOrderActionView_ViewBinding(final GroupOrderActionView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so the description names both; castView
    // then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_group_action_left, "field 'tvLeft' and method 'OnClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_group_action_left, "field 'tvLeft'", TextView.class);
    viewTvGroupActionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_action_main, "field 'tvMain' and method 'OnClick'");
    target.tvMain = Utils.castView(view, R.id.tv_group_action_main, "field 'tvMain'", TextView.class);
    viewTvGroupActionMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These ids differ from the field names: tv_group_action_more goes to tv_more and
    // tv_group_action_share to tv_share_order.
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_group_action_more, "field 'tv_more'", TextView.class);
    target.tv_share_order = Utils.findRequiredViewAsType(source, R.id.tv_group_action_share, "field 'tv_share_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupOrderActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvMain = null;
    target.tv_more = null;
    target.tv_share_order = null;

    // Removing the listeners drops the views' last references to the target's handler.
    viewTvGroupActionLeft.setOnClickListener(null);
    viewTvGroupActionLeft = null;
    viewTvGroupActionMain.setOnClickListener(null);
    viewTvGroupActionMain = null;
  }
}
