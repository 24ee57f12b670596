package app.zalletix.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class TipDialog extends BaseDialog {

    @BindView(R.id.tip)
    TextView tip;

    public TipDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        ButterKnife.bind(this, view);

        setContent(view).setOutsideCancelable(true);
    }

    @OnClick({app.eldatix.wanjiahui.R.id.disBt, R.id.go})
    public void onClick(View v) {
        switch (v.getId()) {
            case app.eldatix.wanjiahui.R.id.disBt:
                dismiss();
                break;
            case R.id.go:
                Intent intent = new Intent();
                intent.setClass(getContext(), StoreClassifyActivity.class);
                // The dialog is dismissed only after the activity has been started, so the
                // dialog's context is still in use when the intent is fired.
                getContext().startActivity(intent);
                dismiss();
                break;
            default:
        }
    }

    /**
     * With hasPromotionRule the note about excluded goods is added. The ratio line needs both strings non-empty
     * and ruleText longer than two characters; otherwise the generic N=N text is shown.
     */
    public void showTip(boolean hasPromotionRule, String ruleText, String ruleValue) {
        String part = hasPromotionRule ? "\n(部分商品除外)" : "";

        String defaultTip = "购物下单就可以赚积分" + part + "\nN元=N积分";
        String format;
        if ((StringUtils.isEmpty(ruleText) || StringUtils.isEmpty(ruleValue))) {
            format = defaultTip;
        } else {
            if (ruleText.length() > 2) {
                // The first two characters of ruleText are dropped: for ruleText "ab10" and ruleValue "5"
                // the line reads "10=5积分".
                format = String.format("购物下单就可以赚积分" + part + "\n%s=%s积分", ruleText.substring(2), ruleValue);
            } else {
                format = defaultTip;
            }
        }
        tip.setText(format);
    }
}
