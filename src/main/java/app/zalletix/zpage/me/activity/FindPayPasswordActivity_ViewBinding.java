/*
 * Binds the change-payment-password screen: the back image, the title, the tv_add text, three
 * InputView fields for the old, new and repeated password, and the update button. Back, tv_add and
 * the update button all route clicks to the activity's OnClick, each through its own debouncing
 * listener. Each of these views is stored so unbind can detach its listener.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.InputView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds FindPayPasswordActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class FindPayPasswordActivity_ViewBinding implements Unbinder {
  private FindPayPasswordActivity target;

  private View viewIbtBack;
  private View viewTvAdd;
  private View viewUpdatePayPasswordBt;

  @UiThread
  public FindPayPasswordActivity_ViewBinding(final FindPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Here ibt_back is both a field, cast to ImageView, and a click source. If the view with that
    // id is not an ImageView, castView throws.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    viewIbtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'OnClick'");
    // tv_add is fetched once and reused for both the cast and the listener, so the field and the
    // click source are the same view.
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The three InputView fields get no listeners here; reading and checking their input is left
    // to the activity.
    target.inputNewPayPassword = Utils.findRequiredViewAsType(source, R.id.inputNewPayPassword, "field 'inputNewPayPassword'", InputView.class);
    target.inputNewPayPasswordAgain = Utils.findRequiredViewAsType(source, R.id.inputNewPayPasswordAgain, "field 'inputNewPayPasswordAgain'", InputView.class);
    target.inputOldPayPassword = Utils.findRequiredViewAsType(source, R.id.inputOldPayPassword, "field 'inputOldPayPassword'", InputView.class);
    view = Utils.findRequiredView(source, R.id.updatePayPasswordBt, "field 'updatePayPasswordBt' and method 'OnClick'");
    target.updatePayPasswordBt = Utils.castView(view, R.id.updatePayPasswordBt, "field 'updatePayPasswordBt'", Button.class);
    viewUpdatePayPasswordBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so a repeated unbind fails at the check above instead of clearing
    // again.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tv_add = null;
    target.inputNewPayPassword = null;
    target.inputNewPayPasswordAgain = null;
    target.inputOldPayPassword = null;
    target.updatePayPasswordBt = null;

    // Each listener holds the final target captured in the constructor. Removing the listeners
    // drops that reference from the views.
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewUpdatePayPasswordBt.setOnClickListener(null);
    viewUpdatePayPasswordBt = null;
  }
}
