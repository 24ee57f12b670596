/*
 * Shows one card transaction, passed as a Serializable extra named "bean", in a set of labels. If
 * the extra is absent the screen closes at once, and fillViews is never called.
 */
package app.zalletix.zpage.petcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PetCardTradeEntity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * One business transaction details
 */
public class OneTradeDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_trade_money)
    TextView tvTradeMoney;
    @BindView(R.id.tv_trade_type)
    TextView tvTradeType;
    @BindView(R.id.tv_trade_time)
    TextView tvTradeTime;
    @BindView(R.id.tv_trade_no)
    TextView tvTradeNo;
    @BindView(R.id.tv_trade_orderno)
    TextView tvTradeOrderno;
    @BindView(R.id.tv_trade_cardno)
    TextView tvTradeCardno;
    @BindView(R.id.tv_trade_balance)
    TextView tvTradeBalance;

    private PetCardTradeEntity trade;


    public static void start(Context context, PetCardTradeEntity trade) {
        Intent intent = new Intent(context, OneTradeDetailActivity.class);
        // Read back in initView with getSerializableExtra under the same key.
        intent.putExtra("bean", trade);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onCreate(savedInstanceState, R.layout.activity_onetradedetail, R.layout.title_default);
    }


    @Override
    public void initView() {
        super.initView();

        tvTitle.setText("明细详情");

        Intent intent = getIntent();
        if (intent != null) {
            // Cast to the entity type; a missing extra gives null, which is handled below.
            trade = (PetCardTradeEntity) intent.getSerializableExtra("bean");
        }

        // Closing before fillViews avoids reading fields from a null trade.
        if (trade == null) {
            finishAnimation();
            return;
        }

        fillViews();
    }

    @OnClick({R.id.ibt_back})
    public void onViewClicked() {
        finishAnimation();
    }

    private void fillViews() {
        // Type 0 counts as income with a "+" sign, and any other type as expense with a "-".
        // Example: type 0 with amount 10 shows "+10".
        tvTradeMoney.setText((trade.getType() == 0 ? "+" : "-") + trade.getDecAmount());
        // Uses the same type check as the sign, so the label and the sign always agree.
        tvTradeType.setText(trade.getType() == 0 ? "收入" : "支出");
        tvTradeTime.setText(trade.getDtDate());
        tvTradeNo.setText(trade.getStrID());
        tvTradeOrderno.setText(trade.getStrID());
        tvTradeCardno.setText(trade.getStrCardNo());
        tvTradeBalance.setText(trade.getStrNote());
    }
}
