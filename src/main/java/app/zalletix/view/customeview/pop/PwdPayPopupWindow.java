/*
 * Lets the user type a payment password on a custom keyboard that feeds a password field. When the
 * field reports a complete entry, the popup closes and posts the password on the RxBus as an
 * InputPwdForPay event. The entered password leaves this class only through that event.
 */
package app.zalletix.view.customeview.pop;

import android.app.Activity;
import android.content.Context;

import app.zalletix.R;
import app.zalletix.view.customeview.PwdEditText;
import app.zalletix.view.customeview.PwdKeyboardView;
import app.zalletix.zpage.pay.event.BalancePayEvent;
import app.draleria.bussinessutils.base.BasePopupWindow;
import app.draleria.bussinessutils.rxbus.RxBus;

/**
 * 输入密码的POP
 */
public class PwdPayPopupWindow extends BasePopupWindow implements PwdEditText.OnTextInputListener {

    private PwdKeyboardView pkBoard;
    private PwdEditText pwd;

    public PwdPayPopupWindow(Context mContext, int animRes) {
        super(mContext, R.layout.layout_pay_dialog, animRes);
    }

    @Override
    public void initView() {
        pwd = (PwdEditText) mContentView.findViewById(R.id.pet_pay_dialog_pwd);
        pkBoard = (PwdKeyboardView) mContentView.findViewById(R.id.kb_pay_dialog_forget);
        // The window is dimmed while the views are built rather than when shown. This cast, like
        // the one in initListener, needs mContext to be an Activity.
        lightOff((Activity) mContext);
    }

    @Override
    public void initListener() {
        pwd.setOnTextInputListener(this);
        pkBoard.setOnKeyListener(new PwdKeyboardView.OnKeyListener() {
            @Override
            public void onInput(String num) {
                pwd.append(num);
            }

            @Override
            public void onDelete() {
                // Delete drops the last character; on an empty field it does nothing.
                String temp = pwd.getText().toString();
                if (temp.length() > 0) {
                    pwd.setText(temp.substring(0, temp.length() - 1));
                }
            }
        });
        setOnDismissListener((Activity) mContext);
    }

    @Override
    public void onComplete(String password) {
        PwdPayPopupWindow.this.dismiss();
        // InputPwdForPay is an inner class, so it is created through a new enclosing
        // BalancePayEvent instance.
        RxBus.getDefault().post(
                new BalancePayEvent().new InputPwdForPay(password));
    }
}
