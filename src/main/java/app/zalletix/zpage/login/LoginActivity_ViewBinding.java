/*
 * Binds LoginActivity's annotated fields and handlers to its layout. The constructor finds each
 * view by id, stores it in the activity's fields, and attaches listeners that call the activity's
 * onClick or afterTextChanged. It also keeps its own references to every view that got a listener.
 * unbind uses those references to detach the listeners and null the fields, and it can run only
 * once per binding.
 */
package app.zalletix.zpage.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.SeparatorPhoneEditView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. Set to null by unbind, which is how a second unbind is detected.
     */
    private LoginActivity target;

    /**
     * Views that got a listener are kept so unbind can detach them. Four of them are never stored
     * in activity fields.
     */
    private View etPhoneView;
    private View btLoginView;
    private View tvPrivateView;
    private View icClearView;
    private View ibtBackView;
    private View tvAccountPwdView;
    private View tvWeChatView;
    private View tvQqView;
    private View tvMemberView;
    private TextWatcher etPhoneTextWatcher;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails right away if the id is missing from the layout. The description
        // string is used in that failure message.
        view = Utils.findRequiredView(source, R.id.et_login_activity_phone, "field 'etPhone' and method 'afterTextChanged'");
        target.etPhone = Utils.castView(view, R.id.et_login_activity_phone, "field 'etPhone'", SeparatorPhoneEditView.class);
        etPhoneView = view;
        // Only the after-change callback is forwarded. The other two are empty, so the activity
        // sees each edit once it is done, with spaces still in the text.
        etPhoneTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
        view = Utils.findRequiredView(source, R.id.bt_login_activity_login, "field 'btLogin' and method 'onClick'");
        target.btLogin = Utils.castView(view, R.id.bt_login_activity_login, "field 'btLogin'", Button.class);
        btLoginView = view;
        // Each click listener is a DebouncingOnClickListener that calls target.onClick. The
        // activity then switches on the view id to tell the buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields without a handler are looked up and cast in one step, and no view reference is
        // kept because there is nothing to detach.
        target.tvErrMsg = Utils.findRequiredViewAsType(source, R.id.tv_login_activity_errMsg, "field 'tvErrMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login_activity_private, "field 'tvPrivate' and method 'onClick'");
        target.tvPrivate = Utils.castView(view, R.id.tv_login_activity_private, "field 'tvPrivate'", TextView.class);
        tvPrivateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ck = Utils.findRequiredViewAsType(source, R.id.ck_login_activity_check, "field 'ck'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.img_pwd_login_activity_clear, "field 'icClear' and method 'onClick'");
        target.icClear = Utils.castView(view, R.id.img_pwd_login_activity_clear, "field 'icClear'", ImageView.class);
        icClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ibt_back' and method 'onClick'");
        target.ibt_back = Utils.castView(view, R.id.ibt_back, "field 'ibt_back'", ImageButton.class);
        ibtBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These four views are bound only for clicks. LoginActivity has no fields for them, so
        // they are reachable only through this class.
        view = Utils.findRequiredView(source, R.id.tv_accountPwd, "method 'onClick'");
        tvAccountPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_activity_weChat, "method 'onClick'");
        tvWeChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_activity_qq, "method 'onClick'");
        tvQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_activity_member, "method 'onClick'");
        tvMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields is what LoginActivity.onError relies on when it checks
        // tvErrMsg before logging.
        target.etPhone = null;
        target.btLogin = null;
        target.tvErrMsg = null;
        target.tvPrivate = null;
        target.ck = null;
        target.icClear = null;
        target.ibt_back = null;

        ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
        etPhoneTextWatcher = null;
        etPhoneView = null;
        btLoginView.setOnClickListener(null);
        btLoginView = null;
        tvPrivateView.setOnClickListener(null);
        tvPrivateView = null;
        icClearView.setOnClickListener(null);
        icClearView = null;
        ibtBackView.setOnClickListener(null);
        ibtBackView = null;
        tvAccountPwdView.setOnClickListener(null);
        tvAccountPwdView = null;
        tvWeChatView.setOnClickListener(null);
        tvWeChatView = null;
        tvQqView.setOnClickListener(null);
        tvQqView = null;
        tvMemberView.setOnClickListener(null);
        tvMemberView = null;
    }
}
