/*
 * Binds UnitCardActivity's seven view fields and its two handlers: edits in either card field go
 * to afterTextChanged, and clicks on three views go to oncClick. Each view given a listener is
 * kept here, with the watcher instances, so unbind can remove exactly what was added. Construction
 * throws on any missing id or wrong view type; unbind runs once and throws after that.
 */
package app.zalletix.zpage.balance;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UnitCardActivity_ViewBinding implements Unbinder {
  private UnitCardActivity target;

  private View cardIdView;
  /**
   * The watcher is stored beside its view because removeTextChangedListener only removes the same
   * instance that was added.
   */
  private TextWatcher cardIdViewTextWatcher;
  private View cardIdPasView;
  private TextWatcher cardIdPasViewTextWatcher;
  private View btnUpView;
  private View btnGoHomeView;
  private View tvBalanceDetailView;

  @UiThread
  public UnitCardActivity_ViewBinding(final UnitCardActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardId, "field 'cardId' and method 'afterTextChanged'");
    target.cardId = Utils.castView(view, R.id.cardId, "field 'cardId'", EditText.class);
    cardIdView = view;
    // Both fields' watchers forward to one afterTextChanged, which receives only the Editable, not
    // which EditText produced it.
    cardIdViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Forwarded once per edit, after the text has changed; the before and during callbacks are
        // left empty.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(cardIdViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.cardIdPas, "field 'cardIdPas' and method 'afterTextChanged'");
    target.cardIdPas = Utils.castView(view, R.id.cardIdPas, "field 'cardIdPas'", EditText.class);
    cardIdPasView = view;
    cardIdPasViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(cardIdPasViewTextWatcher);
    // btnUp is both a field and a click source; the binding calls oncClick by that exact name, so
    // renaming it in the activity requires changing every call here.
    view = Utils.findRequiredView(source, R.id.btnUp, "field 'btnUp' and method 'oncClick'");
    target.btnUp = Utils.castView(view, R.id.btnUp, "field 'btnUp'", Button.class);
    btnUpView = view;
    // The debouncing listener ignores a tap until the main thread has run after the last accepted
    // one, so a fast double tap on btnUp reaches oncClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // llFinish and llContent are plain layouts with no handlers, looked up with the one-step typed
    // call.
    target.llFinish = Utils.findRequiredViewAsType(source, R.id.llFinish, "field 'llFinish'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // btnGoHome and tvBalanceDetail have no activity field; the stored views are the only
    // references unbind has to them.
    view = Utils.findRequiredView(source, R.id.btnGoHome, "method 'oncClick'");
    btnGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBalanceDetail, "method 'oncClick'");
    tvBalanceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading then nulling target makes unbind single-use: a second call finds null and throws.
    UnitCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the watchers are then removed from their stored views before those
    // references go, and the click listeners last.
    target.tv_title = null;
    target.cardId = null;
    target.cardIdPas = null;
    target.btnUp = null;
    target.llFinish = null;
    target.llContent = null;
    target.tvPrice = null;

    ((TextView) cardIdView).removeTextChangedListener(cardIdViewTextWatcher);
    cardIdViewTextWatcher = null;
    cardIdView = null;
    ((TextView) cardIdPasView).removeTextChangedListener(cardIdPasViewTextWatcher);
    cardIdPasViewTextWatcher = null;
    cardIdPasView = null;
    btnUpView.setOnClickListener(null);
    btnUpView = null;
    btnGoHomeView.setOnClickListener(null);
    btnGoHomeView = null;
    tvBalanceDetailView.setOnClickListener(null);
    tvBalanceDetailView = null;
  }
}
