/*
 * Binds OrderRemarkActivity's title, input box, number text, tag flow layout and two clickable
 * text views, tvAdd and tvSave, both of which call the activity's onClick(View). unbind nulls the
 * six fields and then detaches both listeners. The ids come from three R classes, so each view
 * must exist under the id that its own R class holds.
 */
package app.zalletix.zpage.confirmorder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import io.rong.imkit.R;

public class OrderRemarkActivity_ViewBinding implements Unbinder {
  private OrderRemarkActivity target;

  /**
   * Kept so that unbind can clear the two click listeners.
   */
  private View addView;
  private View saveView;

  @UiThread
  public OrderRemarkActivity_ViewBinding(OrderRemarkActivity target, View source) {
    this.target = target;

    View view;
    // The unqualified R here is the imported io.rong.imkit.R, so tv_title's id comes from that
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, app.zalletix.R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, app.zalletix.R.id.tv_add, "field 'tvAdd'", TextView.class);
    addView = view;
    // Both clickable views share one debounced handler, so onClick must check which view it
    // received.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field etInput is bound to the view with id et_help. The message string uses the field
    // name.
    target.etInput = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_help, "field 'etInput'", EditText.class);
    // tvNumber's id comes from app.eldatix.wanjiahui.R.
    target.tvNumber = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.tvNumber, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, app.zalletix.R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, app.zalletix.R.id.tvSave, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A TagFlowLayout from the com.zhy flowlayout library, found under the flow_history1 id.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, app.zalletix.R.id.flow_history1, "field 'tagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAdd = null;
    target.etInput = null;
    target.tvNumber = null;
    target.tvSave = null;
    target.tagFlowLayout = null;

    // Listeners are cleared after the fields, using the views kept in this binding.
    addView.setOnClickListener(null);
    addView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
