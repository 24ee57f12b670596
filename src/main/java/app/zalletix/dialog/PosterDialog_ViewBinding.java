/*
 * Wires PosterDialog's annotated view fields to views found under a given root, and routes clicks
 * on the save view to PosterDialog.onClick. The constructor fills each field by id and fails if a
 * required view is missing or has another type. unbind reverses this by nulling every field and
 * removing the click listener, and it may run only once per binding.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PosterDialog_ViewBinding implements Unbinder {
  private PosterDialog target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View saveView;

  @UiThread
  public PosterDialog_ViewBinding(PosterDialog target, View source) {
    this.target = target;

    View view;
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    // qrCode and saveLayout are looked up through app.zalletix.R, while the other ids come from
    // app.eldatix.wanjiahui.R.
    target.qrCode = Utils.findRequiredViewAsType(source, app.zalletix.R.id.qrCode, "field 'qrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a double
    // tap does not start two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shotView = Utils.findRequiredViewAsType(source, app.zalletix.R.id.saveLayout, "field 'shotView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterDialog target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityPic = null;
    target.commodityName = null;
    target.commodityTag = null;
    target.commodityPrice = null;
    target.qrCode = null;
    target.save = null;
    target.shotView = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
