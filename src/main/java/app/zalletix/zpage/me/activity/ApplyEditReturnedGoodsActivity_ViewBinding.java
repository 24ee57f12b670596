/*
 * Links ApplyEditReturnedGoodsActivity's four view fields and its single onClick handler to the
 * inflated layout. Three views get click listeners that all forward to target.onClick, which then
 * branches on the view id. Each of those views is also kept in a field of this binding so that
 * unbind() can detach its listener. unbind() nulls the activity's fields, then removes the
 * listeners, and throws if it is called twice.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ApplyEditReturnedGoodsActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class ApplyEditReturnedGoodsActivity_ViewBinding implements Unbinder {
  private ApplyEditReturnedGoodsActivity target;

  /**
   * These are kept apart from the activity's fields because ibt_back has no activity field, yet
   * unbind() still has to reach every clickable view to clear its listener.
   */
  private View viewTvReturnedGoodsExpress;
  private View viewBtnReturnedGoodsSubmit;
  private View viewIbtBack;

  @UiThread
  public ApplyEditReturnedGoodsActivity_ViewBinding(final ApplyEditReturnedGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The uncast view is kept for the listener and for unbind(), and the cast copy goes to the
    // activity's field; both refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_returned_goods_express, "field 'tvExpress' and method 'onClick'");
    target.tvExpress = Utils.castView(view, R.id.tv_returned_goods_express, "field 'tvExpress'", TextView.class);
    viewTvReturnedGoodsExpress = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a double tap arriving in the same frame reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etExpressNo = Utils.findRequiredViewAsType(source, R.id.et_returned_goods_express_no, "field 'etExpressNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_returned_goods_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_returned_goods_submit, "field 'btnSubmit'", Button.class);
    viewBtnReturnedGoodsSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    viewIbtBack = view;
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
    ApplyEditReturnedGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvExpress = null;
    target.etExpressNo = null;
    target.btnSubmit = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // target.
    viewTvReturnedGoodsExpress.setOnClickListener(null);
    viewTvReturnedGoodsExpress = null;
    viewBtnReturnedGoodsSubmit.setOnClickListener(null);
    viewBtnReturnedGoodsSubmit = null;
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}
