/*
 * Binds ForgetPassWordActivity to its layout: required views are looked up in source and cast into
 * the activity's fields. The phone field's watcher forwards to afterTextChanged, and the Next,
 * clear and back views forward clicks to onClick. The views that received listeners are kept
 * privately so unbind can detach them. unbind may run only once.
 */
package app.zalletix.zpage.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.SeparatorPhoneEditView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
    private ForgetPassWordActivity target;

    private View viewPhone;
    private TextWatcher viewPhoneTextWatcher;
    private View viewNext;
    private View viewClear;
    private View viewBack;

    @UiThread
    public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
        this.target = target;

        View view;
        // llValidation, tvMsgErr and tv_hint are only looked up and typed; none gets a listener.
        target.llValidation = Utils.findRequiredViewAsType(source, R.id.ll_forget_pwd_activity_validation, "field 'llValidation'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.et_pwd_login_activity_phone, "field 'etPhone' and method 'afterTextChanged'");
        target.etPhone = Utils.castView(view, R.id.et_pwd_login_activity_phone, "field 'etPhone'", SeparatorPhoneEditView.class);
        viewPhone = view;
        // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback on the
        // activity's handler; the other callbacks stay empty.
        viewPhoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(viewPhoneTextWatcher);
        view = Utils.findRequiredView(source, R.id.bt_forget_pwd_activity_next, "field 'btNext' and method 'onClick'");
        target.btNext = Utils.castView(view, R.id.bt_forget_pwd_activity_next, "field 'btNext'", Button.class);
        viewNext = view;
        // Debounced, so a quick double tap on Next does not reach onClick twice and start two
        // phone checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvMsgErr = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd_activity_errMsg, "field 'tvMsgErr'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_pwd_login_activity_clear, "field 'icClear' and method 'onClick'");
        target.icClear = Utils.castView(view, R.id.img_pwd_login_activity_clear, "field 'icClear'", ImageView.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button has no activity field; only its view is kept, so unbind can clear its
        // listener.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
        viewBack = view;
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
        ForgetPassWordActivity target = this.target;
        // target is set to null right after this check, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor filled, so the activity no longer holds the view
        // tree.
        target.llValidation = null;
        target.etPhone = null;
        target.btNext = null;
        target.tvMsgErr = null;
        target.tv_hint = null;
        target.icClear = null;

        ((TextView) viewPhone).removeTextChangedListener(viewPhoneTextWatcher);
        viewPhoneTextWatcher = null;
        viewPhone = null;
        // Click listeners are cleared on each stored view, since the anonymous listeners reference
        // the activity.
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
