/*
 * Connects a ConversationActivity to its layout. The constructor looks up the title text view and
 * stores it in the activity. It then finds the shop and phone views and sends their clicks to the
 * activity's onClick, keeping both views so their listeners can be removed later. unbind reverses
 * all of this in one pass and may run only once per binding.
 */
package app.zalletix.im;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  private View tv_conversation_activity_shopView;

  private View tv_conversation_activity_phoneView;

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // findRequiredView throws if source has no view with this id, and the quoted text names what
    // needed it in the error. The shop and phone views call the same onClick, each passing the
    // view that was clicked.
    view = Utils.findRequiredView(source, R.id.tv_conversation_activity_shop, "method 'onClick'");
    tv_conversation_activity_shopView = view;
    // The debouncing listener drops a repeat click that arrives before the main loop runs again,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conversation_activity_phone, "method 'onClick'");
    tv_conversation_activity_phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw. Removing the listeners releases the
    // closures that still hold the activity.
    this.target = null;

    target.tv_title = null;
    tv_conversation_activity_shopView.setOnClickListener(null);
    tv_conversation_activity_shopView = null;
    tv_conversation_activity_phoneView.setOnClickListener(null);
    tv_conversation_activity_phoneView = null;
  }
}
