/*
 * Assigns the three views the fragment uses from source by id and sends checkbox clicks to the
 * fragment's onClick; unbind undoes both. The constructor is marked for the UI thread, and unbind
 * can run once, because it nulls target before clearing and a repeat call then throws.
 */
package app.zalletix.zpage.me.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CollectContentFragment_ViewBinding implements Unbinder {
  private CollectContentFragment target;

  /**
   * Kept so unbind can detach the listener, whose anonymous class holds target.
   */
  private View checkBoxView;

  @UiThread
  public CollectContentFragment_ViewBinding(final CollectContentFragment target, View source) {
    this.target = target;

    target.rv_fragment_collect_content_list = Utils.findRequiredViewAsType(source, R.id.rv_fragment_collect_content_list, "field 'rv_fragment_collect_content_list'", SwipeRecyclerView.class);
    target.ll_fragment_collect_content_bottom = Utils.findRequiredViewAsType(source, R.id.ll_fragment_collect_content_bottom, "field 'll_fragment_collect_content_bottom'", LinearLayout.class);
    View view;
    // One lookup serves both the cast field and the listener; the description names both for the
    // error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.ck_item_fragment_collect_content_all, "field 'ck_item_fragment_collect_content_all' and method 'onClick'");
    target.ck_item_fragment_collect_content_all = Utils.castView(view, R.id.ck_item_fragment_collect_content_all, "field 'ck_item_fragment_collect_content_all'", CheckBox.class);
    checkBoxView = view;
    // Debouncing drops clicks that come in too quickly after one already handled, then forwards
    // the rest to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_fragment_collect_content_list = null;
    target.ll_fragment_collect_content_bottom = null;
    target.ck_item_fragment_collect_content_all = null;

    // Removing the listener drops the captured fragment reference along with the view.
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
  }
}
