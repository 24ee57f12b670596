/*
 * Binds AccountPwdActivity to its layout: the constructor looks up each required view in source,
 * casts it into the activity's field and attaches listeners that forward to the activity's
 * handlers. Both text fields share one handler, afterTextChanged, and seven clickable views all
 * forward to onClick, which branches on the view id. Each wired view is also kept in a private
 * field so unbind can detach exactly the listeners added here. unbind may run only once per
 * binding, after the constructor.
 */
package app.zalletix.zpage.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.SeparatorPhoneEditView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountPwdActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AccountPwdActivity target;

    /**
     * Views and watchers are held only so unbind can remove each listener from the same view
     * instance it was added to.
     */
    private View viewPhone;
    private TextWatcher viewPhoneTextWatcher;
    private View viewPwd;
    private TextWatcher viewPwdTextWatcher;
    private View viewLogin;
    private View viewPrivate;
    private View viewSee;
    private View viewPaw;
    private View viewClear;
    private View viewOther;
    private View viewMember;

    @UiThread
    public AccountPwdActivity_ViewBinding(final AccountPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is missing from the layout, so
        // a layout that drops the view fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.et_pwd_login_activity_phone, "field 'etPhone' and method 'afterTextChanged'");
        // castView throws if the found view is not a SeparatorPhoneEditView, so the field's
        // declared type must match the layout.
        target.etPhone = Utils.castView(view, R.id.et_pwd_login_activity_phone, "field 'etPhone'", SeparatorPhoneEditView.class);
        viewPhone = view;
        // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback chosen on the
        // activity's handler; the other two callbacks stay empty.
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
        // The password field gets its own watcher instance calling the same handler, so button
        // state is recomputed from both fields whichever one changed.
        view = Utils.findRequiredView(source, R.id.et_pwd_login_activity_pwd, "field 'etPassWd' and method 'afterTextChanged'");
        target.etPassWd = Utils.castView(view, R.id.et_pwd_login_activity_pwd, "field 'etPassWd'", EditText.class);
        viewPwd = view;
        viewPwdTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(viewPwdTextWatcher);
        view = Utils.findRequiredView(source, R.id.bt_pwd_login_activity_login, "field 'btLogin' and method 'onClick'");
        target.btLogin = Utils.castView(view, R.id.bt_pwd_login_activity_login, "field 'btLogin'", Button.class);
        viewLogin = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
        // double tap on login does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvErrMsg and ck are only looked up and typed, with no listener attached, so they need no
        // view field for unbind.
        target.tvErrMsg = Utils.findRequiredViewAsType(source, R.id.tv_pwd_login_activity_errMsg, "field 'tvErrMsg'", TextView.class);
        // The privacy text is both an activity field and a click source that opens the privacy
        // page through onClick.
        view = Utils.findRequiredView(source, R.id.tv_login_activity_private, "field 'tvPrivate' and method 'onClick'");
        target.tvPrivate = Utils.castView(view, R.id.tv_login_activity_private, "field 'tvPrivate'", TextView.class);
        viewPrivate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ck = Utils.findRequiredViewAsType(source, R.id.ck_login_activity_check, "field 'ck'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_setting_login_password_new, "field 'ivSee' and method 'onClick'");
        target.ivSee = Utils.castView(view, R.id.iv_setting_login_password_new, "field 'ivSee'", ImageView.class);
        viewSee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_pwd_login_activity_clear, "field 'icClear' and method 'onClick'");
        target.icClear = Utils.castView(view, R.id.img_pwd_login_activity_clear, "field 'icClear'", ImageView.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvPaw, tvOther and tv_login_activity_member get no activity field; only a click listener
        // is attached, so only their view is remembered.
        view = Utils.findRequiredView(source, R.id.tvPaw, "method 'onClick'");
        viewPaw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOther, "method 'onClick'");
        viewOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_activity_member, "method 'onClick'");
        viewMember = view;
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
        AccountPwdActivity target = this.target;
        // Guards against double unbind: target is set to null right after, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the view tree; any handler
        // touching them after unbind would hit nulls.
        target.etPhone = null;
        target.etPassWd = null;
        target.btLogin = null;
        target.tvErrMsg = null;
        target.tvPrivate = null;
        target.ck = null;
        target.ivSee = null;
        target.icClear = null;

        ((TextView) viewPhone).removeTextChangedListener(viewPhoneTextWatcher);
        // The watchers are removed from the stored views before the references are dropped, so the
        // views no longer call into the activity.
        viewPhoneTextWatcher = null;
        viewPhone = null;
        ((TextView) viewPwd).removeTextChangedListener(viewPwdTextWatcher);
        viewPwdTextWatcher = null;
        viewPwd = null;
        // Each stored view's click listener is reset to null, since the anonymous listeners hold
        // the activity.
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewPrivate.setOnClickListener(null);
        viewPrivate = null;
        viewSee.setOnClickListener(null);
        viewSee = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewPaw.setOnClickListener(null);
        viewPaw = null;
        viewOther.setOnClickListener(null);
        viewOther = null;
        viewMember.setOnClickListener(null);
        viewMember = null;
    }
}
