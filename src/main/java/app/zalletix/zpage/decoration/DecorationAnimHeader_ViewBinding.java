/*
 * Binds a DecorationAnimHeader's animated image and its enclosing ConstraintLayout by id, then
 * releases both on unbind. Every lookup is required, so the header's views must already exist
 * under source when this constructor runs.
 */
package app.zalletix.zpage.decoration;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationAnimHeader_ViewBinding implements Unbinder {
  private DecorationAnimHeader target;

  @UiThread
  public DecorationAnimHeader_ViewBinding(DecorationAnimHeader target, View source) {
    this.target = target;

    target.animImage = Utils.findRequiredViewAsType(source, R.id.animImage, "field 'animImage'", ImageView.class);
    // The parent id is resolved against app.zalletix.R, the same R class that
    // DecorationSecondActivity's binding uses for its own parent field.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationAnimHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animImage = null;
    target.parent = null;
  }
}
