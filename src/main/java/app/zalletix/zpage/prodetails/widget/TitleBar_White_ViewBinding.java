/*
 * Connects every bound view field of TitleBar_White to a view in a given hierarchy and releases
 * them through unbind. The constructor fills all eleven fields from source by id, and unbind sets
 * the same eleven fields back to null.
 */
package app.zalletix.zpage.prodetails.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.controls.StatusBarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TitleBar_White_ViewBinding implements Unbinder {
  private TitleBar_White target;

  @UiThread
  public TitleBar_White_ViewBinding(TitleBar_White target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view is not of the requested
    // class, so a layout missing any of these ids fails at binding time instead of later. The
    // quoted text names the field in that error.
    target.statusBarTit = Utils.findRequiredViewAsType(source, R.id.status_bar_tit, "field 'statusBarTit'", StatusBarView.class);
    target.whiteBack = Utils.findRequiredViewAsType(source, R.id.white_back, "field 'whiteBack'", ImageButton.class);
    target.titleGroup = Utils.findRequiredViewAsType(source, R.id.title_group, "field 'titleGroup'", LinearLayout.class);
    target.whiteRbDetails = Utils.findRequiredViewAsType(source, R.id.white_rb_details, "field 'whiteRbDetails'", TextView.class);
    target.whiteRbShop = Utils.findRequiredViewAsType(source, R.id.white_rb_shop, "field 'whiteRbShop'", TextView.class);
    target.whiteRbPackage = Utils.findRequiredViewAsType(source, R.id.white_rb_package, "field 'whiteRbPackage'", TextView.class);
    target.whitePackageContainer = Utils.findRequiredViewAsType(source, R.id.white_package_container, "field 'whitePackageContainer'", ConstraintLayout.class);
    target.whiteShareTitleIcon = Utils.findRequiredViewAsType(source, R.id.white_share_title_icon, "field 'whiteShareTitleIcon'", ImageView.class);
    target.ivMoreGray = Utils.findRequiredViewAsType(source, R.id.iv_more_gray, "field 'ivMoreGray'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.headerParent = Utils.findRequiredViewAsType(source, R.id.headerParent, "field 'headerParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBar_White target = this.target;
    // Binding is single-use: the target is cleared first, so a second unbind throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the widget's references to its child views.
    target.statusBarTit = null;
    target.whiteBack = null;
    target.titleGroup = null;
    target.whiteRbDetails = null;
    target.whiteRbShop = null;
    target.whiteRbPackage = null;
    target.whitePackageContainer = null;
    target.whiteShareTitleIcon = null;
    target.ivMoreGray = null;
    target.rlTitle = null;
    target.headerParent = null;
  }
}
