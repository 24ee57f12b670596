/*
 * Fills the activity's tv_title, tv_read and recycler_view fields from views found by id under the
 * source view, and unbind sets them back to null. After unbind the binding no longer refers to the
 * activity.
 */
package app.zalletix.zpage.message.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds MessageSystemActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class MessageSystemActivity_ViewBinding implements Unbinder {
  private MessageSystemActivity target;

  @UiThread
  public MessageSystemActivity_ViewBinding(final MessageSystemActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view is not of the given class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tv_read'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSystemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_read = null;
    target.recycler_view = null;
  }
}
