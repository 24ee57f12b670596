/*
 * Binds a DecorationFooter's loading spinner, no-more-data row and root container by id under the
 * footer's view, and unbind sets all three fields back to null. Every lookup is required, so a
 * footer layout missing any of the ids fails in the constructor.
 */
package app.zalletix.zpage.decoration;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationFooter_ViewBinding implements Unbinder {
  private DecorationFooter target;

  @UiThread
  public DecorationFooter_ViewBinding(DecorationFooter target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    // noMoreDataLayout maps to the id noMoreData, and the view there must be a LinearLayout, not
    // any other ViewGroup.
    target.noMoreDataLayout = Utils.findRequiredViewAsType(source, R.id.noMoreData, "field 'noMoreDataLayout'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.noMoreDataLayout = null;
    target.root = null;
  }
}
