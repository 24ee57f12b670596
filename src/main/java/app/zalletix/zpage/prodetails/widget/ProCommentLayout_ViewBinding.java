/*
 * Binds the six views that ProCommentLayout's annotated fields expect, looking each id up in
 * source with a required, typed lookup, and unbind sets those fields back to null. The binder
 * keeps target only between the constructor and unbind, and unbind works once.
 */
package app.zalletix.zpage.prodetails.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProCommentLayout_ViewBinding implements Unbinder {
  private ProCommentLayout target;

  @UiThread
  public ProCommentLayout_ViewBinding(ProCommentLayout target, View source) {
    this.target = target;

    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvEvaluateAll = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_all, "field 'tvEvaluateAll'", TextView.class);
    target.allComment = Utils.findRequiredViewAsType(source, R.id.all_comment, "field 'allComment'", RelativeLayout.class);
    // Must resolve to a RecyclerView; initView sets its layout manager and adapter right after
    // binding.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvNoEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_no_evaluation, "field 'tvNoEvaluation'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProCommentLayout target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentNum = null;
    target.tvEvaluateAll = null;
    target.allComment = null;
    target.rvComment = null;
    target.tvNoEvaluation = null;
    target.llItem = null;
  }
}
