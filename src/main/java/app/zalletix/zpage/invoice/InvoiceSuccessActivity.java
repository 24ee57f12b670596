/*
 * Shows the outcome of an invoice submission, success or failure, chosen by a boolean extra that
 * launch sets together with the order number. initView fills the title, message, hint and top icon
 * from that flag and shows either the success block or the go-back button. The call button is
 * always shown and opens a call dialog. The remaining buttons either post 7 on the event bus or
 * open the invoice detail for the stored order number, and each then closes this screen.
 */
package app.zalletix.zpage.invoice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.util.PriceDisplayHelper;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.event.EventBusManager;
import app.zalletix.zpage.confirmorder.CallHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;

/**
 * 开票成功或失败
 */
public class InvoiceSuccessActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    @BindView(R.id.tvGo)
    TextView tvGo;
    /**
     * Intent extra keys, written by launch and read back in initView.
     */
    public static String EXTRA_IS_SUCCESS = "isSuccess";
    public static String EXTRA_ORDER_NO = "orderNo";
    private String orderNo;


    public static void launch(Context context, boolean isSuccess, String orderNo) {
        Intent intent = new Intent(context, InvoiceSuccessActivity.class);
        intent.putExtra(EXTRA_IS_SUCCESS, isSuccess);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_success_invoice, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // A missing flag defaults to false, so the failure screen is shown.
        boolean isSuccess = getIntent().getBooleanExtra(EXTRA_IS_SUCCESS, false);
        // Null if the screen was started without the extra; it is passed as-is to the invoice
        // detail screen.
        orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        tv_title.setText(isSuccess ? "提交成功" : "提交失败");
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvContent.setText(isSuccess ? "提交成功" : "提交失败");
        tvHint.setText(isSuccess ? "电子发票24小时内开出" : "提交失败了，重新申请一下吧～");

        // Exactly one of the two is visible: the success block on success, the go-back button on
        // failure.
        constraint.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        tvGo.setVisibility(!isSuccess ? View.VISIBLE : View.GONE);
        // The drawable above the message switches between the success image and the failure image.
        tvContent.setCompoundDrawables(null, isSuccess ? PriceDisplayHelper.getInstance().loadScaledDrawable(this,R.drawable.img_successful_lucencybg)
                : PriceDisplayHelper.getInstance().loadScaledDrawable(this,R.drawable.img_fail_lucencybg), null, null);
        tv_call.setVisibility(View.VISIBLE);

        tv_call.setOnClickListener(view->callCustomerService(view));
    }

    private void callCustomerService(View view){
        CallHelper.getInstance().showCallDialog("4000000000",this);
    }

    @OnClick({R.id.tvGo,R.id.tvDetails,R.id.tvReload})
    public void onClick(View v) {
        switch (v.getId()){
            // The record and return buttons behave the same, posting 7 and closing; only the
            // tracking event name differs.
            case R.id.tvReload:
                BuriedPointManager.getInstance().trackEvent(this, "submit_success_record_click");
                EventBusManager.getInstance().post(7);
                finish();
                break;
            case R.id.tvGo:
                BuriedPointManager.getInstance().trackEvent(this, "submit_success_return_click");
                EventBusManager.getInstance().post(7);
                finish();
                break;
            case R.id.tvDetails:
                // The detail screen opens first and this screen then finishes, so going back from
                // the detail does not return here.
                InvoiceDetailActivity.start(this, orderNo, true);
                BuriedPointManager.getInstance().trackEvent(this, "submit_success_detail_click");
                finish();
                break;
        }
    }

}
