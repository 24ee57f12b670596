/*
 * Connects the bind-pet-card layout to BindPetCardActivity. The constructor finds each required
 * view in source and stores it in the activity's fields. It sends clicks on the bind button and
 * the back button to the activity's single onViewClicked(View) handler. The two clickable views
 * are also kept here so that unbind() can detach their listeners. The constructor must run before
 * the activity reads these fields. unbind() may run only once, and after it the activity's view
 * fields are null again.
 */
package app.zalletix.zpage.petcard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class BindPetCardActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(), which treats a null value as a sign that it
   * has already run.
   */
  private BindPetCardActivity target;

  /**
   * Held only so that unbind() can remove the click listener. The activity also gets its own typed
   * copy in btnBindPetcard.
   */
  private View btnBindPetcardView;

  private View ibtBackView;

  @UiThread
  public BindPetCardActivity_ViewBinding(final BindPetCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is not in source or the view has a
    // different type, and the quoted text names the field in that message. The ids here come from
    // several R classes, but each one must still be found inside this one layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.etBindPetcardCode = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_bind_petcard_code, "field 'etBindPetcardCode'", EditText.class);
    target.etBindPetcardPassword = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_bind_petcard_password, "field 'etBindPetcardPassword'", EditText.class);
    // The view is found once and then cast, so the same object serves both as the typed field and
    // as the click source.
    view = Utils.findRequiredView(source, app.zalletix.R.id.btn_bind_petcard, "field 'btnBindPetcard' and method 'onViewClicked'");
    target.btnBindPetcard = Utils.castView(view, app.zalletix.R.id.btn_bind_petcard, "field 'btnBindPetcard'", TextView.class);
    btnBindPetcardView = view;
    // Both listeners call the same handler with the clicked view, so onViewClicked must use v to
    // tell the bind button from the back button. The debouncing listener drops a click that
    // arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, app.zalletix.R.id.ibt_back, "method 'onViewClicked'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPetCardActivity target = this.target;
    // A second call fails here instead of dereferencing views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivShare = null;
    target.etBindPetcardCode = null;
    target.etBindPetcardPassword = null;
    target.btnBindPetcard = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    btnBindPetcardView.setOnClickListener(null);
    btnBindPetcardView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
