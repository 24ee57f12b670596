/*
 * Read-only detail screen for one balance transaction. Everything it shows comes from the
 * launching intent's extras: a serialized BalanceDetailsBean under "extra_funds" and a balance
 * string under "extra_balance". Nothing is fetched, and back is the only action.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.BalanceDetailsBean;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.SimpleDateFormat;

public class FundsDealActivity extends BaseActivity {

    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tradeNo)
    TextView tradeNo;
    @BindView(R.id.tradeType)
    TextView tradeType;
    @BindView(R.id.typeName)
    TextView typeName;
    @BindView(R.id.tradeAmount)
    TextView tradeAmount;
    @BindView(R.id.tradeTime)
    TextView tradeTime;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.tradeRemarks)
    TextView tradeRemarks;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_funds_deal, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("交易详情");
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, every text view keeps its layout default.
        if (bundle != null) {
            BalanceDetailsBean detail = (BalanceDetailsBean) bundle.getSerializable("extra_funds");
            if (null != detail) {
                tradeNo.setText(detail.getBalanceTradeNo());
                // Types 2 and 3 get the expense label, and any other type gets the income label.
                // For example, type 1 shows as income.
                if (detail.getType() == 2 || detail.getType() == 3) {
                    typeName.setText("支出:");
                } else {
                    typeName.setText("收入:");
                }
                // When the bean carries no type name, the type is looked up in discountTypeNames
                // as a string key, so type 2 looks up "2". A missing key yields null, which
                // TextView shows as empty text.
                tradeType.setText(TextUtils.isEmpty(detail.getTypeName()) ? AppConfig2.discountTypeNames.get(String.valueOf(detail.getType())) : detail.getTypeName());
                tradeAmount.setText(detail.getTradeAmount());
                tradeTime.setText(detail.getTradeTime());
            }

            // The balance is read independently of the detail bean. "12.50" is shown as "12.50元",
            // and an empty or absent value leaves the field blank.
            String balanceS = bundle.getString("extra_balance", "");
            balance.setText(TextUtils.isEmpty(balanceS) ? "" : balanceS + "元");
        }
    }

    @OnClick({R.id.ibt_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }
}
