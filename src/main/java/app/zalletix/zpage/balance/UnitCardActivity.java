/*
 * Screen for recharging the balance with a physical card number and password. The submit button is
 * enabled once both fields have text. Submitting first looks up the card's amount; the presenter
 * then calls showCardAmount, which opens a confirmation dialog, and confirming sends the recharge.
 * On success the form panel is hidden and a finish panel shows the recharged amount, with links to
 * the balance detail screen and home.
 */
package app.zalletix.zpage.balance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.PriceFormatter;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.UnitResult;
import app.zalletix.util.Navigator;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

public class UnitCardActivity extends BaseActivity implements UnitCardContract.UnitCardView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.cardId)
    EditText cardId;
    @BindView(R.id.cardIdPas)
    EditText cardIdPas;

    @BindView(R.id.btnUp)
    Button btnUp;

    @BindView(R.id.llFinish)
    LinearLayout llFinish;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    private UnitCardPresenter presenter;
    private LoginResult.CustomerInfoBean customerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_unit_card, R.layout.title_default);
    }

    @Override
    public void initData() {
        super.initData();
        if (customerInfo == null) {
            // Loaded once from the session; showCardAmount reads its phone for the confirmation
            // text, so a customer must be in the session.
            customerInfo = UserSessionManager.getInstance().getCustomerInfo();
        }
        tv_title.setText("实体卡充值");
        // The presenter is created here, so initData must run before any click reaches oncClick.
        presenter = new UnitCardPresenter(this);
    }

    /**
     * Bound to both fields, so an edit to either one re-checks both, and the Editable argument is
     * not used.
     */
    @OnTextChanged(value = {R.id.cardId, R.id.cardIdPas}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        if (!StringUtils.isEmpty(cardId.getText().toString()) && !StringUtils.isEmpty(cardIdPas.getText().toString())) {
            btnUp.setEnabled(true);
            btnUp.setBackgroundResource(R.drawable.bg_round_main_color);
            btnUp.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnUp.setEnabled(false);
            btnUp.setBackgroundResource(R.drawable.bg_round_gray_e0);
            // Text stays white in both states; only the enabled flag and the background change.
            btnUp.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick(value = {R.id.btnUp, R.id.btnGoHome, R.id.tvBalanceDetail})
    public void oncClick(View v) {
        switch (v.getId()) {
            case R.id.tvBalanceDetail:
                startActivity(new Intent(this, BalanceDetailNewActivity.class), true);
                break;
            case R.id.btnUp:
                // Only the card number goes to the lookup; the password is read when the dialog is
                // confirmed, so that is the value submitted.
                presenter.loadCardAmount(cardId.getText().toString());
                break;
            case R.id.btnGoHome:
                Navigator.startHome(this);
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onRechargeSuccess(UnitResult data) {
        tv_title.setText("充值成功");
        // The amount shown comes from the recharge response, not from the earlier lookup, and is
        // formatted by PriceFormatter.
        tvPrice.setText("您已成功充值￥" + PriceFormatter.getInstance().format(String.valueOf(data.getRechargeCardAmount())));
        llContent.setVisibility(View.GONE);
        llFinish.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCardAmount(String amount) {
        // The presenter builds and shows the dialog, and this method only attaches the handlers:
        // the left button dismisses, the right one dismisses and then sends the card number and
        // password, and the center one does nothing.
        HintDialog dialog = presenter.showConfirmDialog(customerInfo.getPhone(), PriceFormatter.getInstance().format(amount), this);
        dialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onCenterClick() {

            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
                presenter.rechargeCard(cardId.getText().toString(), cardIdPas.getText().toString());
            }
        });
    }
}
