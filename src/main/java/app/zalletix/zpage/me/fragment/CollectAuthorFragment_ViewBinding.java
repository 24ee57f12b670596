/*
 * Finds the fragment's list view by id and assigns it, then clears it in unbind; unbind works
 * once, since it nulls target first and a second call throws.
 */
package app.zalletix.zpage.me.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CollectAuthorFragment_ViewBinding implements Unbinder {
  private CollectAuthorFragment target;

  @UiThread
  public CollectAuthorFragment_ViewBinding(CollectAuthorFragment target, View source) {
    this.target = target;

    // Throws if source has no view with this id or it is not a SwipeRecyclerView; the string names
    // the field in that error.
    target.rv_fragment_collect_author_list = Utils.findRequiredViewAsType(source, R.id.rv_fragment_collect_author_list, "field 'rv_fragment_collect_author_list'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectAuthorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_fragment_collect_author_list = null;
  }
}
