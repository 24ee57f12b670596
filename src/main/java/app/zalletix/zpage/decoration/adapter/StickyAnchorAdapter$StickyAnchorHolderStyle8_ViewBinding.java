/*
 * Binds the style-8 anchor holder's recyclerView field to the view with id recyclerView inside the
 * row, and clears it on unbind; the target field doubles as the bound flag, so each binding can be
 * released only once.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class StickyAnchorAdapter$StickyAnchorHolderStyle8_ViewBinding implements Unbinder {
  private StickyAnchorAdapter.StickyAnchorHolderStyle8 target;

  @UiThread
  public StickyAnchorAdapter$StickyAnchorHolderStyle8_ViewBinding(StickyAnchorAdapter.StickyAnchorHolderStyle8 target,
      View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView, so the row layout must
    // contain it.
    target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickyAnchorAdapter.StickyAnchorHolderStyle8 target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
