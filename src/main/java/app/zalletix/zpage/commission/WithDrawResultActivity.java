/*
 * Confirms that a withdrawal request was submitted. start passes the amount and a channel code as
 * Intent extras. initView maps the code to a display name and builds a sentence from the amount
 * and that name. Both buttons go back to the main screen through UIHelper.startToMain with the
 * same argument, 0.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.base.BaseActivity;

import butterknife.BindView;

/**
 * 佣金提现结果页面
 *
 */

public class WithDrawResultActivity extends BaseActivity {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_tohome)
    Button btnTohome;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_btns)
    LinearLayout ll_btns;

    /**
     * amount is inserted into the text unchanged after the ¥ sign, and channel should be one of
     * the four codes that initView maps.
     */
    public static void start(Context context,String amount,String channel) {
        Intent intent = new Intent(context, WithDrawResultActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("channel", channel);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_withdraw_result, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        tv_title.setText("提现结果");

        String amount = getIntent().getStringExtra("amount");
        String channel = getIntent().getStringExtra("channel");
        String channelName = "";
        // A switch on a String compares values with equals. An unknown code takes the default
        // branch and leaves the name empty, so nothing appears between 至 and 已申请成功.
        switch (channel) {
            case "bank":
                channelName = "银行卡";
                break;
            case "wx":
                channelName = "微信";
                break;
            case "alipay":
                channelName = "支付宝";
                break;
            case "balance":
                channelName = "余额";
                break;
            default:
                channelName = "";
        }
        // With amount "50.00" and channel "wx", the text reads 提现¥50.00至微信已申请成功，正在等待处理。预计7个工作日到账.
        tvDesc.setText("提现" + "¥" + amount + "至" + channelName + "已申请成功，正在等待处理。预计7个工作日到账");

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startToMain(WithDrawResultActivity.this, 0);
            }
        });

        btnTohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startToMain(WithDrawResultActivity.this, 0);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }
}
