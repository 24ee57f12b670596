/*
 * Pulls the list, bottom bar and checkbox out of source by id into the fragment's fields and
 * forwards checkbox clicks to onClick; unbind reverses this. Calling unbind a second time throws,
 * since the first call sets target to null.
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

public class CollectShopFragment_ViewBinding implements Unbinder {
  private CollectShopFragment target;

  /**
   * Holds the checkbox so unbind can remove its listener after the fields are nulled.
   */
  private View checkBoxView;

  @UiThread
  public CollectShopFragment_ViewBinding(final CollectShopFragment target, View source) {
    this.target = target;

    target.rv_fragment_collect_content_list = Utils.findRequiredViewAsType(source, R.id.rv_fragment_collect_content_list, "field 'rv_fragment_collect_content_list'", SwipeRecyclerView.class);
    target.ll_fragment_collect_content_bottom = Utils.findRequiredViewAsType(source, R.id.ll_fragment_collect_content_bottom, "field 'll_fragment_collect_content_bottom'", LinearLayout.class);
    View view;
    // A missing id throws with this text naming the field and the method; the view is then cast to
    // CheckBox.
    view = Utils.findRequiredView(source, R.id.ck_item_fragment_collect_content_all, "field 'ck_item_fragment_collect_content_all' and method 'onClick'");
    target.ck_item_fragment_collect_content_all = Utils.castView(view, R.id.ck_item_fragment_collect_content_all, "field 'ck_item_fragment_collect_content_all'", CheckBox.class);
    checkBoxView = view;
    // The anonymous listener captures target, so it stays reachable until unbind clears the
    // listener.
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
    CollectShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_fragment_collect_content_list = null;
    target.ll_fragment_collect_content_bottom = null;
    target.ck_item_fragment_collect_content_all = null;

    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
  }
}
