/*
 * Connects the pet-card center layout to PetCardCenterActivity. The constructor stores two lists,
 * the unfold and bind buttons, the title and the share icon in the activity's fields. It attaches
 * a debounced listener to the unfold, bind and back views, and all three forward to the single
 * onViewClicked(View) handler. The activity has to tell the three apart by the view it is passed.
 * unbind() clears every field and listener once, and throws if it is called again.
 */
package app.zalletix.zpage.petcard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PetCardCenterActivity_ViewBinding implements Unbinder {
  private PetCardCenterActivity target;

  /**
   * This field and the next two exist only so that unbind() can detach the click listeners. The
   * back button's view is held only here.
   */
  private View btnUnfoldView;

  private View btnBindPetcardView;

  private View ibtBackView;

  @UiThread
  public PetCardCenterActivity_ViewBinding(final PetCardCenterActivity target, View source) {
    this.target = target;

    View view;
    // The useful and useless card lists are separate RecyclerViews, and each is a required lookup
    // that throws if its id is missing or has another type.
    target.rvCardListUseful = Utils.findRequiredViewAsType(source, R.id.rv_card_list_useful, "field 'rvCardListUseful'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_unfold, "field 'btnUnfold' and method 'onViewClicked'");
    // The unfold control is cast to TextView. The bind control below is cast to Button, and that
    // cast throws if the layout's view is not a Button.
    target.btnUnfold = Utils.castView(view, R.id.btn_unfold, "field 'btnUnfold'", TextView.class);
    btnUnfoldView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvCardListUseless = Utils.findRequiredViewAsType(source, R.id.rv_card_list_useless, "field 'rvCardListUseless'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_petcard, "field 'btnBindPetcard' and method 'onViewClicked'");
    target.btnBindPetcard = Utils.castView(view, R.id.btn_bind_petcard, "field 'btnBindPetcard'", Button.class);
    btnBindPetcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title and share ids come from other R classes than this file's import, but both must
    // still be found inside this layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PetCardCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the other fields means a failure partway through still leaves later
    // calls rejected by the check above.
    this.target = null;

    target.rvCardListUseful = null;
    target.btnUnfold = null;
    target.rvCardListUseless = null;
    target.btnBindPetcard = null;
    target.tvTitle = null;
    target.ivShare = null;

    // Each stored view gets its listener removed and is then dropped, which ends the chain from
    // the view through the listener to the activity.
    btnUnfoldView.setOnClickListener(null);
    btnUnfoldView = null;
    btnBindPetcardView.setOnClickListener(null);
    btnBindPetcardView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
