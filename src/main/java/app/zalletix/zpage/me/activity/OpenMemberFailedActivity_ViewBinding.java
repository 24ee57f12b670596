/*
 * Looks up the failed-membership screen's views in the inflated layout, stores them in the
 * activity's fields, and sends taps on three of them to the activity's single onClick. The
 * constructor does all of this at once, so it must run on the UI thread after the activity's
 * layout is in place. This object keeps the three clickable views in its own fields so that unbind
 * can detach their listeners later. unbind may run only once, and afterwards every bound field on
 * the activity is null.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds OpenMemberFailedActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class OpenMemberFailedActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as released.
   */
  private OpenMemberFailedActivity target;

  private View viewBtnWanderAround;
  private View viewIbtBack;
  private View viewTvContactServer;

  @UiThread
  public OpenMemberFailedActivity_ViewBinding(final OpenMemberFailedActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the IllegalStateException quotes if the id is missing, and
    // castView throws the same way if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_wander_around, "field 'btnWanderAround' and method 'onClick'");
    target.btnWanderAround = Utils.castView(view, R.id.btn_wander_around, "field 'btnWanderAround'", Button.class);
    viewBtnWanderAround = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across its instances and
    // re-enables it with a post to the view, so a second tap on any bound view before that post
    // runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ibtBack' and method 'onClick'");
    target.ibtBack = Utils.castView(view, R.id.ibt_back, "field 'ibtBack'", ImageButton.class);
    viewIbtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_server, "field 'tvContactServer' and method 'onClick'");
    target.tvContactServer = Utils.castView(view, R.id.tv_contact_server, "field 'tvContactServer'", TextView.class);
    viewTvContactServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFailed = Utils.findRequiredViewAsType(source, R.id.tv_failed, "field 'tvFailed'", TextView.class);
    target.tvToSee = Utils.findRequiredViewAsType(source, R.id.tv_to_see, "field 'tvToSee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenMemberFailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWanderAround = null;
    target.ibtBack = null;
    target.tvContactServer = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvFailed = null;
    target.tvToSee = null;

    // Removing each listener breaks the view-to-listener-to-activity reference that the anonymous
    // classes hold through the captured target.
    viewBtnWanderAround.setOnClickListener(null);
    viewBtnWanderAround = null;
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
    viewTvContactServer.setOnClickListener(null);
    viewTvContactServer = null;
  }
}
