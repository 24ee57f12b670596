/*
 * Shows the detail of a points-redemption order. initView reads orderNo from the Intent, asks
 * OrderDetailsPresenter for the order, and wires the copy and customer-service taps.
 * showOrderDetails fills in a fixed status, the order number, the first item's name, points cost
 * and image, the creation time and the first payment method. The other OrderBackView callbacks are
 * empty.
 */
package app.zalletix.zpage.integral;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.util.ImageOptions;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.ServiceChatHelper;
import app.zalletix.entity.resulte.DepositInfoBean;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.OrderItem;
import app.zalletix.entity.resulte.SelfPickBackTimeVo;
import app.zalletix.entity.resulte.ThirdDeliveryInfoBean;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.presenter.order.OrderBackContract;
import app.zalletix.presenter.order.OrderDetailsPresenter;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class VipOrderDetailActivity extends BaseActivity implements OrderBackContract.OrderBackView {

    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvWay)
    TextView tvWay;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;

    private OrderDetailsPresenter orderDetailsPresenter;
    /**
     * Center-crop with 6dp rounded corners, built once in initView and used for both image
     * sources.
     */
    private RequestOptions glideOptions;
    private OrderDetailsBeanRequest orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onCreate(savedInstanceState, R.layout.activity_vip_order, R.layout.title_orderdetail);
    }

    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, VipOrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();

        title.setText("订单详情");
        String orderNo = getIntent().getStringExtra("orderNo");
        orderDetailsPresenter = new OrderDetailsPresenter(this);
        // The result arrives in showOrderDetails.
        orderDetailsPresenter.loadOrderDetailsOnly(orderNo, this);
        // The lambda copies the order number from the Intent, not from the loaded detail.
        tvCopy.setOnClickListener(v -> copyOrderNo(orderNo, v));
        if (glideOptions == null)
            glideOptions = ImageOptions.transformOptions(new CenterCrop(), new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
        tv_call.setOnClickListener(this::onCallService);
    }

    private void copyOrderNo(String orderNo, View view) {
        ClipboardManager clipManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the number on the clipboard as plain text, then confirms with a toast.
        clipManager.setText(orderNo);
        ToastUtils.init().show("复制成功!");
    }

    private void onCallService(View v) {
        ServiceChatHelper.getInstance().contactService(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showOrderDetails(OrderDetailsBeanRequest detail) {
        if(detail != null) {
            orderDetail = detail;
            // The status text is fixed and does not depend on the loaded data.
            tvStatus.setText("兑换完成");
            tvOrderNo.setText("订单编号:  " + detail.getOrderNo());

            List<OrderItem> orderItems = detail.getOrderItems();
            // Only the first item is shown. An empty list leaves name, points and image as they
            // were.
            if (!ListUtils.isEmpty(orderItems)) {
                OrderItem item = orderItems.get(0);
                tvName.setText(item.getName());
                tvNumber.setText("消耗:  " + item.getIntegral() + "积分");

                String picUrl = item.getPicUrl();

                // Loads the remote picture when a URL is present, and otherwise the bundled VIP
                // image. Both use the same options.
                if (!StringUtils.isEmpty(picUrl)) {
                    DecorationPageHelper.loadImage(this, picUrl, ivImg, 0, 0, glideOptions, null);
                } else {
                    Glide.with(this).load(R.drawable.img_integral_vip).apply(glideOptions).into(ivImg);
                }
            }

            tvTime.setText("下单时间:  " + detail.getCreateTime());
            List<OrderDetailsBeanRequest.OrderPayInfosBean> orderPayInfos = detail.getOrderPayInfos();
            // Shows only the first payment entry's type name. With no entries the line keeps its
            // layout text.
            if (!ListUtils.isEmpty(orderPayInfos))
                tvWay.setText("支付方式: " + orderPayInfos.get(0).getPayTypeName());
        }
    }

    @Override
    public void showDepositInfo(DepositInfoBean depositInfoBean) {
        // no-op
    }

    @Override
    public void showSelfPickTime(SelfPickBackTimeVo selfPickBackTimeVo) {
        // no-op
    }

    @Override
    public void showThirdDelivery(ThirdDeliveryInfoBean thirdDeliveryBean) {
        // no-op
    }

    @Override
    public void showWriteStores(List<WriteStoreVo.ListBean> listBeans) {
        // no-op
    }

    @Override
    public void onComplete() {
        // no-op
    }
}
