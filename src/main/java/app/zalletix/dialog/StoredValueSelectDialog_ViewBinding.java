/*
 * Binds a StoredValueSelectDialog. recyclerView is filled from the source view. The disBt view is
 * kept only in disBtView and gets a debouncing listener that calls target.onClick. unbind nulls
 * recyclerView, detaches that listener, and throws if run twice.
 */
package app.zalletix.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.luck.picture.lib.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StoredValueSelectDialog_ViewBinding implements Unbinder {
  private StoredValueSelectDialog target;

  private View disBtView;

  @UiThread
  public StoredValueSelectDialog_ViewBinding(final StoredValueSelectDialog target, View source) {
    this.target = target;

    View view;
    // R here is the com.luck.picture.lib class, so recyclerView's ID comes from it, while disBt's
    // ID is taken from app.eldatix.wanjiahui.R.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.disBt, "method 'onClick'");
    disBtView = view;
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
    StoredValueSelectDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.recyclerView = null;

      disBtView.setOnClickListener(null);
      disBtView = null;
    }
  }
}
