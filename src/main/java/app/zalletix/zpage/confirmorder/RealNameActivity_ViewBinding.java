/*
 * Binds RealNameActivity's title, error text, two image views, three text views and a button, and
 * routes clicks on ivFront, ivSide, btn and tvGive to the activity's OnClick(View). tvGive gets no
 * field and is kept only for its listener. unbind nulls the eight fields and then clears all four
 * listeners.
 */
package app.zalletix.zpage.confirmorder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  /**
   * One view per click listener, kept only so that unbind can detach them.
   */
  private View frontView;
  private View sideView;
  private View submitView;
  private View giveView;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target, View source) {
    this.target = target;

    View view;
    // tv_title resolves through the imported io.rong.imkit.R, while every other id here is
    // qualified with app.zalletix.R.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvError, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, app.zalletix.R.id.ivFront, "field 'ivFront' and method 'OnClick'");
    target.ivFront = Utils.castView(view, app.zalletix.R.id.ivFront, "field 'ivFront'", ImageView.class);
    frontView = view;
    // All four listeners call the same OnClick, so the activity tells the sources apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, app.zalletix.R.id.ivSide, "field 'ivSide' and method 'OnClick'");
    target.ivSide = Utils.castView(view, app.zalletix.R.id.ivSide, "field 'ivSide'", ImageView.class);
    sideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvCard, "field 'tvCard'", TextView.class);
    target.tvDepict = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvDepict, "field 'tvDepict'", TextView.class);
    view = Utils.findRequiredView(source, app.zalletix.R.id.btn, "field 'btn' and method 'OnClick'");
    target.btn = Utils.castView(view, app.zalletix.R.id.btn, "field 'btn'", Button.class);
    // The button's view is stored as submitView.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Bound for its click alone; the activity has no field for this view.
    view = Utils.findRequiredView(source, app.zalletix.R.id.tvGive, "method 'OnClick'");
    giveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.tv_title = null;
    target.tvError = null;
    target.ivFront = null;
    target.ivSide = null;
    target.tvName = null;
    target.tvCard = null;
    target.tvDepict = null;
    target.btn = null;

    // Each listener is removed before its reference is dropped, so the views no longer point at
    // the activity.
    frontView.setOnClickListener(null);
    frontView = null;
    sideView.setOnClickListener(null);
    sideView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    giveView.setOnClickListener(null);
    giveView = null;
  }
}
