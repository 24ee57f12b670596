/*
 * Looks up three views by id under the given source view and stores them in the activity's fields.
 * unbind clears them again so the activity no longer references them. Construction runs on the UI
 * thread before the fields are used, and unbind may run only once.
 */
package app.zalletix.zpage.message.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds MessageOrderActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class MessageOrderActivity_ViewBinding implements Unbinder {
  private MessageOrderActivity target;

  @UiThread
  public MessageOrderActivity_ViewBinding(final MessageOrderActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tv_read'", TextView.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageOrderActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_read = null;
    target.swipeRecyclerView = null;
  }
}
