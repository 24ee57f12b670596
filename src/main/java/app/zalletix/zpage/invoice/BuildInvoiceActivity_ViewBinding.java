/*
 * Connects the activity's annotated fields and handlers to the views of its layout, and detaches
 * them again. The constructor looks up each view by id and stores it into the matching field of
 * the target. It registers click listeners that call target.onClick and text watchers that call
 * target.afterTextChanged. It keeps its own reference to every view it gave a listener, so unbind
 * can remove exactly those. unbind may run only once, and afterwards the activity's view fields
 * are null.
 */
package app.zalletix.zpage.invoice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuildInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; setting this to null in unbind is how a second unbind is detected.
   */
  private BuildInvoiceActivity target;

  /**
   * Views that received listeners, kept only so unbind can detach them. tvSave and constraintClose
   * appear here but not as activity fields, because the activity binds them only for clicks.
   */
  private View ibtBackView;
  private View tvCloseView;
  private View edHeadView;
  /**
   * Each watcher is stored next to its view because removeTextChangedListener needs the same
   * instance that was added.
   */
  private TextWatcher edHeadWatcher;
  private View edDiscernView;
  private TextWatcher edDiscernWatcher;
  private View edBackView;
  private TextWatcher edBackWatcher;
  private View edBackAccountView;
  private TextWatcher edBackAccountWatcher;
  private View edBackAddressView;
  private TextWatcher edBackAddressWatcher;
  private View edMailView;
  private TextWatcher edMailWatcher;
  private View edPhoneView;
  private TextWatcher edPhoneWatcher;
  private View tvSaveView;
  private View constraintCloseView;

  @UiThread
  public BuildInvoiceActivity_ViewBinding(BuildInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing from the layout,
    // so a renamed id fails here at creation rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.ibtBack, "field 'ibtBack' and method 'onClick'");
    // castView checks that the found view is an ImageButton and uses the same description in its
    // error.
    target.ibtBack = Utils.castView(view, R.id.ibtBack, "field 'ibtBack'", ImageButton.class);
    ibtBackView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Views without handlers are looked up and type-checked in a single call.
    target.ibt_back = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'ibt_back'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvRates = Utils.findRequiredViewAsType(source, R.id.tvRates, "field 'tvRates'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tvInvoiceContent, "field 'tvInvoiceContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radioCompany = Utils.findRequiredViewAsType(source, R.id.radioCompany, "field 'radioCompany'", RadioButton.class);
    target.radioPerson = Utils.findRequiredViewAsType(source, R.id.radioPerson, "field 'radioPerson'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.edHead, "field 'edHead' and method 'afterTextChanged'");
    target.edHead = Utils.castView(view, R.id.edHead, "field 'edHead'", EditText.class);
    edHeadView = view;
    // Only afterTextChanged forwards anything; the other two methods are required by TextWatcher
    // and do nothing.
    edHeadWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Every field's watcher calls the same activity method, which rereads all seven fields, so
        // the order in which watchers fire does not matter.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edHeadWatcher);
    view = Utils.findRequiredView(source, R.id.edDiscern, "field 'edDiscern' and method 'afterTextChanged'");
    target.edDiscern = Utils.castView(view, R.id.edDiscern, "field 'edDiscern'", EditText.class);
    edDiscernView = view;
    edDiscernWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edDiscernWatcher);
    view = Utils.findRequiredView(source, R.id.edBack, "field 'edBack' and method 'afterTextChanged'");
    target.edBack = Utils.castView(view, R.id.edBack, "field 'edBack'", EditText.class);
    edBackView = view;
    edBackWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edBackWatcher);
    view = Utils.findRequiredView(source, R.id.edBackAccount, "field 'edBackAccount' and method 'afterTextChanged'");
    target.edBackAccount = Utils.castView(view, R.id.edBackAccount, "field 'edBackAccount'", EditText.class);
    edBackAccountView = view;
    edBackAccountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edBackAccountWatcher);
    view = Utils.findRequiredView(source, R.id.edBackAddress, "field 'edBackAddress' and method 'afterTextChanged'");
    target.edBackAddress = Utils.castView(view, R.id.edBackAddress, "field 'edBackAddress'", EditText.class);
    edBackAddressView = view;
    edBackAddressWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edBackAddressWatcher);
    view = Utils.findRequiredView(source, R.id.edMail, "field 'edMail' and method 'afterTextChanged'");
    target.edMail = Utils.castView(view, R.id.edMail, "field 'edMail'", EditText.class);
    edMailView = view;
    edMailWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edMailWatcher);
    // The phone watcher follows the same pattern; the activity keeps the phone only once it is a
    // valid mobile number.
    view = Utils.findRequiredView(source, R.id.edPhone, "field 'edPhone' and method 'afterTextChanged'");
    target.edPhone = Utils.castView(view, R.id.edPhone, "field 'edPhone'", EditText.class);
    edPhoneView = view;
    edPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edPhoneWatcher);
    // The collapsible bank rows and the tax number containers have no handlers; the activity only
    // changes their visibility.
    target.constraintBack = Utils.findRequiredViewAsType(source, R.id.constraintBack, "field 'constraintBack'", RelativeLayout.class);
    target.constraintBackAccount = Utils.findRequiredViewAsType(source, R.id.constraintBackAccount, "field 'constraintBackAccount'", RelativeLayout.class);
    target.constraintAddress = Utils.findRequiredViewAsType(source, R.id.constraintAddress, "field 'constraintAddress'", RelativeLayout.class);
    target.constraintDiscern = Utils.findRequiredViewAsType(source, R.id.constraintDiscern, "field 'constraintDiscern'", RelativeLayout.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.llNumber, "field 'llNumber'", LinearLayout.class);
    // tvSave is bound for its click only, so the activity has no field for it, and its listener is
    // detached through tvSaveView.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // constraintClose and tvClose both call onClick, which treats them as the same expand/collapse
    // toggle.
    view = Utils.findRequiredView(source, R.id.constraintClose, "method 'onClick'");
    constraintCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Reverses the constructor. It clears the activity's view fields, then removes each listener and
   * watcher that was added.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuildInvoiceActivity target = this.target;
    // A null target means unbind already ran; a second call throws here instead of reaching the
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding counts as used from this point on.
    this.target = null;

    // After these assignments the activity must not read its view fields.
    target.ibtBack = null;
    target.ibt_back = null;
    target.tv_title = null;
    target.tvRates = null;
    target.tvInvoiceContent = null;
    target.tvClose = null;
    target.radioGroup = null;
    target.radioCompany = null;
    target.radioPerson = null;
    target.edHead = null;
    target.edDiscern = null;
    target.edBack = null;
    target.edBackAccount = null;
    target.edBackAddress = null;
    target.edMail = null;
    target.edPhone = null;
    target.constraintBack = null;
    target.constraintBackAccount = null;
    target.constraintAddress = null;
    target.constraintDiscern = null;
    target.llNumber = null;

    // Listeners are removed through the stored views, because the activity's fields are already
    // null at this point.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    ((TextView) edHeadView).removeTextChangedListener(edHeadWatcher);
    // With the watcher removed, later changes to this field's text no longer call afterTextChanged
    // on a target whose fields are now null.
    edHeadWatcher = null;
    edHeadView = null;
    ((TextView) edDiscernView).removeTextChangedListener(edDiscernWatcher);
    edDiscernWatcher = null;
    edDiscernView = null;
    ((TextView) edBackView).removeTextChangedListener(edBackWatcher);
    edBackWatcher = null;
    edBackView = null;
    ((TextView) edBackAccountView).removeTextChangedListener(edBackAccountWatcher);
    edBackAccountWatcher = null;
    edBackAccountView = null;
    ((TextView) edBackAddressView).removeTextChangedListener(edBackAddressWatcher);
    edBackAddressWatcher = null;
    edBackAddressView = null;
    ((TextView) edMailView).removeTextChangedListener(edMailWatcher);
    edMailWatcher = null;
    edMailView = null;
    ((TextView) edPhoneView).removeTextChangedListener(edPhoneWatcher);
    edPhoneWatcher = null;
    edPhoneView = null;
    // tvSave and constraintClose had only click listeners, so clearing those finishes the
    // teardown.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    constraintCloseView.setOnClickListener(null);
    constraintCloseView = null;
  }
}
