/*
 * Shows the details of one invoice request for an order. start puts the order number and a refresh
 * flag into the intent; initView reads them back and asks InvoiceDetailsPresenter to load the
 * details, and the presenter reports through onDetailsLoaded, which fills the bound views and
 * stores the delivery type. Click handling then relies on that state: the delivery type picks
 * which order-detail screen to open, the refresh flag decides whether going back posts an event,
 * and the amount row opens a bottom popup.
 */
package app.zalletix.zpage.invoice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.event.EventBusManager;
import app.zalletix.dialog.InvoiceDetailsPop;
import app.zalletix.entity.resulte.InvoiceDetailsResult;
import app.zalletix.zpage.commission.util.AmountFormatter;
import app.zalletix.zpage.invoice.contract.InvoiceDetailView;
import app.zalletix.zpage.invoice.prensenter.InvoiceDetailsPresenter;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class InvoiceDetailActivity extends BaseActivity implements InvoiceDetailView.InvoiceDetailsView {

    /**
     * These are public keys that both start and initView use; any caller that builds the intent by
     * hand must use the same keys.
     */
    public static String orderNoKey = "orderNo";
    public static String isRefreshKey = "isRefresh";

    public static void start(Context mContext, String orderNo, boolean isRefresh) {
        Intent intent = new Intent(mContext, InvoiceDetailActivity.class);
        intent.putExtra(orderNoKey, orderNo);
        intent.putExtra(isRefreshKey, isRefresh);
        mContext.startActivity(intent);
    }


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ibt_back)
    ImageButton ibt_back;
    @BindView(R.id.ibtBack)
    ImageButton ibtBack;
    @BindView(R.id.root)
    NestedScrollView root;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvHint)
    TextView tvHint;

    @BindView(R.id.tvMail)
    TextView tvMail;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvHead)
    TextView tvHead;
    @BindView(R.id.tvHeadTType)
    TextView tvHeadTType;
    @BindView(R.id.llApplyNumber)
    LinearLayout llApplyNumber;
    @BindView(R.id.viewApplyNumber)
    View viewApplyNumber;

    @BindView(R.id.tvApply)
    TextView tvApply;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.llApply)
    LinearLayout llApply;


    /**
     * The popup and the presenter are each created once in initView and reused for the life of the
     * screen.
     */
    private InvoiceDetailsPop detailsPop;
    private String orderNo;
    private InvoiceDetailsPresenter presenter;
    /**
     * Read from the intent and defaults to false when the extra is missing, in which case going
     * back posts nothing.
     */
    private boolean isRefresh;
    // -11 until the detail has been loaded
    private int deliveryType = -11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_invoice_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("发票详情");
        // Because of the null checks, a second call to initView reuses the existing popup and
        // presenter.
        if (null == detailsPop) {
            detailsPop = new InvoiceDetailsPop(this);
        }

        if (null == presenter) {
            presenter = new InvoiceDetailsPresenter(this);
        }

        // orderNo is null if the activity was started without the extra; it is passed unchanged to
        // the presenter and later to the order screens.
        orderNo = getIntent().getStringExtra(orderNoKey);
        isRefresh = getIntent().getBooleanExtra(isRefreshKey, false);
        // deliveryType stays at -11 until onDetailsLoaded runs, so taps on the order row do
        // nothing before then.
        presenter.loadInvoiceDetails(orderNo);
        // The stock back button is hidden and ibtBack is shown instead, so going back goes through
        // onClick, where the refresh event can be posted before the screen finishes.
        ibt_back.setVisibility(View.GONE);
        ibtBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ibtBack, R.id.llMoney, R.id.llOrder})
    public void onClick(View v) {
        // A new intent is built on every click, though only the order branch uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ibtBack:
                // tells the invoice center to show its record tab
                if (isRefresh) EventBusManager.getInstance().post(7);
                finishAnimation();
                break;
            case R.id.llMoney:
                if (!detailsPop.isShowing()) {
                    detailsPop.showAtLocation(root, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.llOrder:
                // Returns before any screen opens while the details are missing; a loaded type
                // other than 1, 2 or 3 matches no case and also does nothing.
                if (deliveryType == -11) return;
                switch (deliveryType) {
                    // For example, type 1 opens the express screen, 2 the store-delivery screen
                    // and 3 the reach screen; each receives the literal key "orderNo", which is
                    // the same text as orderNoKey.
                    case 1:
                        intent.setClass(this, OrderDetailsExpressActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        startActivity(intent, false);
                        break;
                    case 2:
                        intent.setClass(this, OrderDetailsStoreDeliveryActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        startActivity(intent, false);
                        break;
                    case 3:
                        intent.setClass(this, OrderDetailsReachActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        startActivity(intent, false);
                        break;
                }
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onDetailsLoaded(InvoiceDetailsResult result) {
        // A null result leaves every view at its layout default and deliveryType at -11.
        if (null == result) return;

        // Stored first so that onClick's order branch can use it once the views are filled.
        deliveryType = result.getDeliveryType();

        tvMail.setText(result.getApplicationEmail());
        tvPhone.setText(result.getApplicationPhone());
        tvMoney.setText("¥" + AmountFormatter.formatAmount(result.getInvoiceFee()));
        // Applicant type 1 shows the company label together with the tax-number row and its
        // divider; any other value shows the personal label and hides both.
        tvHeadTType.setText(result.getInvoiceApplicantType() == 1 ? "企业" : "个人/事业单位");
        llApplyNumber.setVisibility(result.getInvoiceApplicantType() == 1 ? View.VISIBLE : View.GONE);
        viewApplyNumber.setVisibility(result.getInvoiceApplicantType() == 1 ? View.VISIBLE : View.GONE);
        // Only type 1 sets a label; other types leave the text the layout already holds.
        if (result.getInvoiceType() == 1) {
            tvType.setText("电子发票");
        }

        tvContent.setText(result.getInvoiceContent());
        tvHead.setText(result.getInvoiceTitle());
        tvApply.setText(result.getTaxpayerId());
        tvApplyTime.setText(result.getCreateTime());
        // The billing-time row is shown only when the time is non-empty, and the same test decides
        // whether its text is set.
        llApply.setVisibility(StringUtils.isEmpty(result.getBillingTime()) ? View.GONE : View.VISIBLE);
        if (!StringUtils.isEmpty(result.getBillingTime())) {
            tvStartTime.setText(result.getBillingTime());
        }

        // Any back invoice overrides the status: with backInvoiceSize 1 and status 1, the screen
        // shows the success-with-offset text, not the in-progress text.
        if (result.getBackInvoiceSize() > 0) {
            tvStatus.setText("开票成功，且有关联售后单的对冲红票");
            tvHint.setText("请到邮箱中查看发票");
        } else {
            // Statuses 1 and 2 both show in progress and 3 shows success; any other value,
            // including 0 or a negative number, shows failure and hides the hint.
            switch (result.getStatus()) {
                case 1:
                case 2:
                    tvStatus.setText("开票中");
                    tvHint.setText("电子发票将在24小时内开出，请耐心等待～");
                    break;
                case 3:
                    tvStatus.setText("开票成功");
                    tvHint.setText("开票已成功，请到邮箱中查看");
                    break;
                default:
                    tvStatus.setText("开票失败");
                    tvHint.setVisibility(View.GONE);
                    break;
            }
        }

    }
}
