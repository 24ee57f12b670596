/*
 * Binds SelectByExpressActivity's five view fields by id and routes back-button taps to the
 * activity's onClick. unbind clears those fields, detaches the click listener and drops the
 * target. It must follow the constructor and run only once; a second call throws.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectByExpressActivity_ViewBinding implements Unbinder {
  private SelectByExpressActivity target;

  /**
   * Kept so unbind can remove the listener that this binding attached.
   */
  private View backButton;

  @UiThread
  public SelectByExpressActivity_ViewBinding(final SelectByExpressActivity target, View source) {
    this.target = target;

    View view;
    target.rc_by_express = Utils.findRequiredViewAsType(source, R.id.rc_by_express, "field 'rc_by_express'", RecyclerView.class);
    target.rcSearch = Utils.findRequiredViewAsType(source, R.id.rc_search_express, "field 'rcSearch'", RecyclerView.class);
    target.etSearchContact = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'etSearchContact'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.tv_search_clear, "field 'ivClear'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ConstraintLayout.class);
    // Found as a plain View because only its click is needed; the quoted text names the bound
    // method in the lookup error.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    backButton = view;
    // Uses ButterKnife's debouncing listener, so a rapid double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectByExpressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_by_express = null;
    target.rcSearch = null;
    target.etSearchContact = null;
    target.ivClear = null;
    target.emptyView = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // anonymous class.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
