/*
 * Binds a WelcomeActivity to its layout by finding the required banner pager view and assigning it
 * to the activity's banner_title field; unbind clears that field and throws if it is called a
 * second time.
 */
package app.zalletix;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.banner_title = Utils.findRequiredViewAsType(source, R.id.banner_welcome_title, "field 'banner_title'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_title = null;
  }
}
