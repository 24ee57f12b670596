/*
 * Fills the footer of an order detail screen (address, memo, freight, item total, discounts,
 * payment, group and deposit info) from an OrderDetailsBeanRequest, either alone or wrapped in an
 * OrderDetailsDepositBean. Callers pick a bind path for the order kind: bindExpressOrder or
 * bindDepositOrder run a summary step and then bindOrderDetails; bindReachOrder and
 * bindReachDeposit run a summary step and then fill the pickup block. The summary steps share
 * discountTotal and discounts, which each bind resets, and the discount dialog reads them on
 * click. The expand toggle state lives in the extended flag and is reported to an
 * ExtendClickListener that the host sets. Several steps reach the host Activity through the
 * activity field, which only the Activity constructor sets.
 */
package app.zalletix.zpage.order.widget;

import app.draleria.bussinessutils.utils.BaseParser;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.dialog.DiscountDialog;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.DepositInfoBean;
import app.zalletix.entity.resulte.DiscountResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.OrderDetailsDepositBean;
import app.zalletix.entity.resulte.OrderItem;
import app.zalletix.util.TimeCenter;
import app.zalletix.zpage.confirmorder.CallHelper;
import app.zalletix.zpage.confirmorder.widget.DiscountsLayout;
import app.zalletix.zpage.groupbuy.dialog.GroupOrderInfoDialog;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.adapter.DiffIndustryStoreInfoAdapter;
import app.zalletix.zpage.order.widget.extendtext.ETextView;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Footer_CommonLayout extends FrameLayout {
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_consignee_name)
    TextView tvConsigneeName;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_carriage)
    TextView tvCarriage;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_deal_carriage)
    TextView tvDealCarriage;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_mack)
    TextView tvMack;
    @BindView(R.id.tv_pickup_info)
    TextView tvSelfPickPeopleInfo;
    @BindView(R.id.tv_pick_shop_info)
    TextView tvPickShopInfo;
    @BindView(R.id.tv_pickupinfo)
    TextView tv_pickupinfo;
    @BindView(R.id.ll_discount_layout)
    LinearLayout llDiscountLayout;
    @BindView(R.id.layout_mack)
    LinearLayout layoutMack;
    @BindView(R.id.linearLayout_discount)
    RelativeLayout mLinearLayoutDiscount;
    @BindView(R.id.ll_out_of_stock)
    LinearLayout ll_outofstock;
    @BindView(R.id.ll_receipt_info)
    LinearLayout ll_receipt_info;
    @BindView(R.id.ll_reach)
    LinearLayout ll_reach;
    @BindView(R.id.tv_Memo)
    ETextView tvMemo;
    @BindView(R.id.tv_Memo_reach)
    ETextView tv_Memo_reach;
    @BindView(R.id.layout_bj)
    LinearLayout mLlBj;
    @BindView(R.id.tv_bj_save)
    TextView mTvBjSave;
    @BindView(R.id.layout_group)
    LinearLayout layout_group;
    @BindView(R.id.iv_group1)
    ImageView iv_group1;
    @BindView(R.id.iv_group2)
    ImageView iv_group2;
    @BindView(R.id.tv_groupNo)
    TextView tv_groupNo;
    @BindView(R.id.tv_groupTime)
    TextView tv_groupTime;
    @BindView(R.id.extend_tv)
    TextView tv_extend;
    @BindView(R.id.tv_pay_store)
    TextView tv_pay_store;
    @BindView(R.id.rl_send_time)
    RelativeLayout rlSendTime;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_receiving_time)
    TextView tvReceivingTime;
    @BindView(R.id.rl_receiving_time)
    LinearLayout rlReceivingTime;
    @BindView(R.id.ll_product_price)
    LinearLayout llProductPrice;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.call_view)
    View callView;
    @BindView(R.id.ll_write_off_info)
    LinearLayout llWriteOffInfo;
    @BindView(R.id.writeOff_recycler_view)
    RecyclerView writeOffRecyclerView;
    @BindView(R.id.rl_package_fee)
    RelativeLayout rlPackageFee;
    @BindView(R.id.tv_packageFee)
    TextView tvPackageFee;
    @BindView(R.id.ll_deposit)
    LinearLayout llDeposit;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_depositMoneyInfo)
    TextView tvDepositMoneyInfo;
    @BindView(R.id.tv_depositPayStatus)
    TextView tvDepositPayStatus;
    @BindView(R.id.tv_depositValue)
    TextView tvDepositValue;
    @BindView(R.id.tv_depositPayTime)
    TextView tvDepositPayTime;
    @BindView(R.id.tv_finalPayValue)
    TextView tvFinalPayValue;
    @BindView(R.id.tv_finalPayTime)
    TextView tvFinalPayTime;
    @BindView(R.id.ivFinalPoint)
    ImageView ivFinalPoint;
    @BindView(R.id.ivFinalLine)
    ImageView ivFinalLine;
    @BindView(R.id.tv_finalPayStatus)
    TextView tvFinalPayStatus;
    @BindView(R.id.ll_overweight_freight)
    LinearLayout llOverweightFreight;
    @BindView(R.id.ll_base_freight)
    LinearLayout llBaseFreight;
    @BindView(R.id.tv_deal_heft)
    TextView tvDealHeft;
    @BindView(R.id.tv_heft)
    TextView mTvHeft;
    private DiscountDialog discountDialog;//折扣dialog
    /**
     * Running sum of every discountMap price and coupon amount of the last bound order;
     * bindProductSummary and bindDepositDetails reset it to zero before adding, so a rebind never
     * carries over old amounts.
     */
    private BigDecimal discountTotal = new BigDecimal("0.0");
    /**
     * Name and price rows in the same order as they were added to discountTotal: map discounts
     * first, then coupons. bindProductSummary renders them, and showDiscountDialog hands the same
     * list to DiscountDialog.
     */
    private List<DiscountResult> discounts = new ArrayList<>();
    //扩展监听
    private ExtendClickListener extendClickListener;
    /**
     * Parsed once in initView from the JSON that AppConfig2.getCustomerInfo returns. Both VIP
     * checks and the member free-freight text dereference its getVipType, so it must parse to a
     * non-null object with a vip type.
     */
    private LoginResult.CustomerInfoBean customerInfo;
    /**
     * Shared by toggleExtend and toggleDepositExtend and never reset by a bind, so after a rebind
     * the toggle resumes from the last expanded or collapsed state.
     */
    private boolean extended = false;
    /**
     * Needed by the clipboard copy, the write-off adapter, the deposit drawables and colours, and
     * the group dialog. It is assigned only here, so the two XML constructors leave it null.
     */
    private Activity activity;

    /**
     * Code-created footer; keeping the Activity lets later clicks reach the host's services and
     * fragment manager.
     */
    public Footer_CommonLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    /**
     * Layout-inflated footer; it inflates the same child views but does not store an Activity.
     */
    public Footer_CommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public Footer_CommonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the footer layout straight into this FrameLayout (attachToRoot true), so the bound
     * views are children of this view, not of a separate root.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ButterKnife.bind(this, inflater.inflate(R.layout.layout_order_footer, this, true));
        customerInfo = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
    }

    /**
     * Writes the consignee, the joined address, the buyer memo, the freight rows and the booked
     * time range. The first order split and its city delivery info must be non-null, because the
     * time block reads them without checks.
     */
    public void bindOrderDetails(OrderDetailsBeanRequest bean) {
        OrderDetailsBeanRequest.Address address = bean.getAddress();
        tvConsigneeName.setText(address.getConsigneeName() + "   " + address.getConsigneePhone());
        StringBuilder addressStr = new StringBuilder();
        if (!StringUtils.isEmpty(address.getProvince())) {
            addressStr.append(address.getProvince());
        }
        if (!StringUtils.isEmpty(address.getCity())) {
            addressStr.append(address.getCity());
        }
        if (!StringUtils.isEmpty(address.getDistrict())) {
            addressStr.append(address.getDistrict());
        }
        // A comma-separated street value loses its last segment. For example, "Road 1,Gate 2,Room
        // 3" adds "Road 1Gate 2". Because String.split drops trailing empty parts, "A,B," adds
        // only "A".
        if (address.getAddress().contains(",")) {
            String[] split = address.getAddress().split(",");
            for (int i = 0; i < split.length; i++) {
                if (i < split.length - 1) {
                    addressStr.append(split[i]);
                }
            }
        } else {
            addressStr.append(address.getAddress());
        }
        tvAddress.setText("地址: " + addressStr.toString());
        //顾客备注
        setupMemoView(tvMemo, bean);
        bindFreight(bean);
        //收送时间
        if (bean.getOrderSplits().get(0).getCityDeliveryInfo().getBespokeTimeTo() != null) {
            // Only the token after the first space of bespokeTimeTo is shown as the end of the
            // range, while the start is shown whole; the value must contain a space, or split[1]
            // throws.
            String[] split = bean.getOrderSplits().get(0).getCityDeliveryInfo().getBespokeTimeTo().split(" ");
            // Order type 4 shows the send-time row; every other type shows the receiving-time row
            // instead.
            if (bean.getOrderType() == 4) {
                rlSendTime.setVisibility(VISIBLE);
                rlReceivingTime.setVisibility(GONE);
                tvSendTime.setText(bean.getOrderSplits().get(0).getCityDeliveryInfo().getBespokeTimeFrom() + " - " + split[1]);
            } else {
                rlSendTime.setVisibility(GONE);
                rlReceivingTime.setVisibility(VISIBLE);
                // With delivery type "1" the receiving-time row stays visible but its text is not
                // written, so it keeps whatever the layout or a previous bind put there.
                if (!"1".equals(bean.getDeliveryType())) {
                    tvReceivingTime.setText(bean.getOrderSplits().get(0).getCityDeliveryInfo().getBespokeTimeFrom() + " - " + split[1]);
                }
            }
        }
    }

    /**
     * The summary step must run first: it resets the discounts, and bindOrderDetails then adds the
     * address, memo and freight on top.
     */
    public void bindExpressOrder(OrderDetailsBeanRequest bean) {
        bindProductSummary(bean);
        bindOrderDetails(bean);
    }

    /**
     * All three parts must be present, because bindDepositDetails needs the deposit info and
     * bindOrderDetails needs the detail bean; if any is null, nothing is touched.
     */
    public void bindDepositOrder(OrderDetailsDepositBean depositBean) {
        if (depositBean == null || depositBean.getDetailsBean() == null || depositBean.getDepositInfoBean() == null) {
            return;
        }
        bindDepositDetails(depositBean);
        bindOrderDetails(depositBean.getDetailsBean());
    }

    /**
     * 自提信息
     */
    @SuppressLint("SetTextI18n")
    public void bindStoreInfo(OrderDetailsBeanRequest detailsBeanRequest) {
        // Always shows the ordering store's name, so the store must be non-null.
        tv_pay_store.setVisibility(View.VISIBLE);
        tv_pay_store.setText("下单门店：" + detailsBeanRequest.getStore().getName());
        // The write-off list is shown only when receiveInfos has entries. A new adapter is built
        // on each call with the stored activity, which is null for XML-built footers.
        if (!ListUtils.isEmpty(detailsBeanRequest.getReceiveInfos())) {
            llWriteOffInfo.setVisibility(VISIBLE);
            DiffIndustryStoreInfoAdapter adapter = new DiffIndustryStoreInfoAdapter(activity);
            adapter.setStoreInfoList(detailsBeanRequest.getReceiveInfos());
            writeOffRecyclerView.setAdapter(adapter);
        } else {
            llWriteOffInfo.setVisibility(GONE);
        }
        tvSelfPickPeopleInfo.setText("核销人信息");
        this.tvPickShopInfo.setText("核销信息");
    }

    /**
     * The memo needs the view's measured width before ETextView can decide where to fold the text,
     * so the setup waits for the first pre-draw pass instead of running at once.
     */
    private void setupMemoView(ETextView tvMemo, OrderDetailsBeanRequest detailsBeanRequest) {
        tvMemo.setGravity(Gravity.END);
        tvMemo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so that the configuration runs only on the
                // first draw; otherwise it would reset the text on every frame.
                tvMemo.getViewTreeObserver().removeOnPreDrawListener(this);
                int w = tvMemo.getMeasuredWidth();
                tvMemo.setAvailableWidth(w);
                tvMemo.setMaxLines(1);//设置显示的行数
                tvMemo.setCloseInNewLine(true);
                tvMemo.setOpenSuffixColor(getResources().getColor(R.color.color_orange));
                tvMemo.setCloseSuffixColor(getResources().getColor(R.color.color_orange));
                // An empty or null buyer remark is shown as "无". Returning true lets the pending
                // draw go ahead.
                tvMemo.setOriginalText(StringUtils.isEmpty(detailsBeanRequest.getBuyerRemark()) ? "无" : detailsBeanRequest.getBuyerRemark());
                return true;
            }
        });
    }

    //绑定运费信息
    private void bindFreight(OrderDetailsBeanRequest detailsBeanRequest) {
        // The overweight row is hidden up front, so only the overweight cases below that make it
        // visible can show it.
        llOverweightFreight.setVisibility(GONE);
        // Gson returns null when otherFeeDetail is null or empty, which sends the flow to the else
        // branch that shows a zero base fee.
        ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.DeliveryFreightVo freightVo = new Gson().fromJson(detailsBeanRequest.getOtherFeeDetail(), ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.DeliveryFreightVo.class);
        if (freightVo != null) {
            tvDealCarriage.setText("基础运费");
            tvCarriage.setText(StringUtils.isEmpty(freightVo.getBaseFee()) ? "¥0.00" : "¥" + freightVo.getBaseFee());

            // A freeReason that BaseParser cannot read as an int becomes -1, falls to default, and
            // keeps the plain base fee text set just above.
            switch (BaseParser.parseInt(-1, freightVo.getFreeReason())) {
                case 1://会员免运费
                    tvCarriage.setText("¥0.00");
                    // A vip type of 2 picks the first label and any other value picks the second.
                    // Both labels are seven characters, which the span offsets below depend on.
                    String vipReason = customerInfo.getVipType().getVipType() == 2 ? "白金会员免运费" : "黑金会员免运费";
                    //原基础运费为null时和为0.00时，保持默认显示基础运费展示
                    if (StringUtils.isEmpty(freightVo.getBaseFreight()) || StringUtils.isEquals(freightVo.getBaseFreight(), "0.00")) {
                        tvDealCarriage.setText("基础运费");
                        break;
                    }
                    //删除线开始是12 结束是长度-1
                    String freight = "基础运费(" + vipReason + "¥" + freightVo.getBaseFreight() + ")";
                    SpannableString spannableString = new SpannableString(freight);
                    // "基础运费(" is five characters and the reason is seven, so index 12 is the "¥".
                    // With baseFreight "6.00", the strike covers "¥6.00" and leaves the closing
                    // ")" unstruck.
                    spannableString.setSpan(new StrikethroughSpan(), 12, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The first four characters get only the 14dp span, and from index 4 on the
                    // later 12dp span also applies, so the bracketed detail is drawn in the
                    // smaller size.
                    spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDealCarriage.setText(spannableString);
                    break;
                case 2://满免运费
                    // When both the threshold and the original freight are "0.00", no detail text
                    // is shown, just the plain label and a zero fee.
                    if (StringUtils.isEquals(freightVo.getDeliveryFreeAmount(), "0.00") && StringUtils.isEquals(freightVo.getBaseFreight(), "0.00")) {
                        tvDealCarriage.setText("基础运费");
                        tvCarriage.setText("¥0.00");
                        break;
                    }
                    String amountStr = "基础运费(满" + freightVo.getDeliveryFreeAmount() + "元免运费" + freightVo.getBaseFreight() + ")";
                    SpannableString freeString = new SpannableString(amountStr);
                    // The strike covers the last four characters before ")", which are the whole
                    // freight only when it is four characters long. For example, "8.00" in
                    // "…免运费8.00)" is struck.
                    freeString.setSpan(new StrikethroughSpan(), freeString.length() - 5, freeString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    freeString.setSpan(new AbsoluteSizeSpan(14, true), 0, freeString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    freeString.setSpan(new AbsoluteSizeSpan(12, true), 4, freeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDealCarriage.setText(freeString);
                    // Free-by-threshold always shows a zero carriage fee, whatever baseFee was
                    // written earlier.
                    tvCarriage.setText("¥0.00");
                    break;
                default:
                    break;
            }
            // Overweight handling is independent of the free-freight switch above; an unreadable
            // reason parses to -1 and leaves the row hidden.
            switch (BaseParser.parseInt(-1, freightVo.getOverweightFreeReason())) {
                case 0://显示超重运费
                    // The row appears only when an overweight value exists and the fee parses to a
                    // non-zero float; the fee string must be parseable, or Float.valueOf throws.
                    if (!StringUtils.isEmpty(freightVo.getOverweight()) && Float.valueOf(freightVo.getOverweightFee()) != 0) {
                        llOverweightFreight.setVisibility(VISIBLE);
                        // The item total weight is divided by 1000 and rounded up to one decimal,
                        // and the excess subtracts baseWeight. For example, 3250 becomes 3.3, and
                        // with baseWeight "3" the excess shows as 0.3.
                        String overWeightFreight = "超重运费(订单总重" + (new BigDecimal(detailsBeanRequest.getItemTotalWeight()).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP)) + "kg，共超重" + (new BigDecimal(detailsBeanRequest.getItemTotalWeight()).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP).subtract(new BigDecimal(freightVo.getBaseWeight()))) + "kg)";
                        tvDealHeft.setText(buildSizedText(overWeightFreight));
                        mTvHeft.setText("¥" + freightVo.getOverweightFee());
                    } else {
                        llOverweightFreight.setVisibility(GONE);
                    }
                    break;
                case 1://显示白金会员超重运费
                    llOverweightFreight.setVisibility(VISIBLE);
                    String overWeightVipReason = "超重运费(共超重" + freightVo.getOverweight() + "kg，白金会员免超重运费¥" + freightVo.getOverweightSavingFee() + ")";
                    SpannableString overWeightString = new SpannableString(overWeightVipReason);
                    // The strike covers the five characters before ")", which are "¥" plus the
                    // saving fee when that fee has four characters. For example, "¥5.00" is struck
                    // and the bracket is not.
                    overWeightString.setSpan(new StrikethroughSpan(), overWeightString.length() - 6, overWeightString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    overWeightString.setSpan(new AbsoluteSizeSpan(14, true), 0, overWeightString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    overWeightString.setSpan(new AbsoluteSizeSpan(12, true), 4, overWeightString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDealHeft.setText(overWeightString);
                    // Even in this case the fee column shows overweightFee, with the saving shown
                    // only in the struck detail text.
                    mTvHeft.setText("¥" + freightVo.getOverweightFee());
                    break;
                case 2://无超重运费
                    llOverweightFreight.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        } else {
            // Without a freight object, the label and a zero fee are shown, and the overweight row
            // stays hidden from the first step.
            tvDealCarriage.setText("基础运费");
            tvCarriage.setText("¥0.00");
        }
    }

    //构造字体带大小的文字
    private SpannableString buildSizedText(String text) {
        // Applies the same two size spans as the freight texts: 14dp on the first four characters
        // and 12dp from index 4 to the end, with no strike.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void hideOutOfStock() {
        // Only hides the out-of-stock block; nothing in this class shows it again.
        ll_outofstock.setVisibility(GONE);
    }

    //绑定到店自提
    public void bindReachOrder(OrderDetailsBeanRequest orderReach) {
        // This path does not call bindFreight or bindOrderDetails, so the base and overweight rows
        // are hidden here and the carriage text is forced to zero.
        bindProductSummary(orderReach);
        ll_receipt_info.setVisibility(GONE);
        ll_reach.setVisibility(VISIBLE);
        llBaseFreight.setVisibility(GONE);
        llOverweightFreight.setVisibility(GONE);
        // The first order split must have self-pickup info, because the name and phone are read
        // from it without a null check.
        tv_pickupinfo.setText(orderReach.getOrderSplits().get(0).getSelfPickUpInfo().getCustomerName() + " " + orderReach.getOrderSplits().get(0).getSelfPickUpInfo().getCustomerPhone());
        tvCarriage.setText("¥0.00");
        setupMemoView(tv_Memo_reach, orderReach);
    }

    //绑定定金单到店自提
    public void bindReachDeposit(OrderDetailsDepositBean orderReach) {
        // Returns without changing anything unless the deposit bean and its details are present.
        if (orderReach == null || orderReach.getDetailsBean() == null) {
            return;
        }
        // bindDepositDetails returns early when the deposit info is null, but the pickup fields
        // below are still filled, because only the bean and its details are checked here.
        bindDepositDetails(orderReach);
        OrderDetailsBeanRequest orderDetailsBeanRequest = orderReach.getDetailsBean();
        ll_receipt_info.setVisibility(GONE);
        ll_reach.setVisibility(VISIBLE);
        llBaseFreight.setVisibility(GONE);
        llOverweightFreight.setVisibility(GONE);
        tv_pickupinfo.setText(orderDetailsBeanRequest.getOrderSplits().get(0).getSelfPickUpInfo().getCustomerName() + " " + orderDetailsBeanRequest.getOrderSplits().get(0).getSelfPickUpInfo().getCustomerPhone());
        tvCarriage.setText("¥0.00");
        setupMemoView(tv_Memo_reach, orderDetailsBeanRequest);
    }

    //扩展
    public void setOnFooterClickListener(ExtendClickListener onTitleClickListener) {
        // Without a listener, tapping the "more items" text does nothing, because both toggle
        // methods check for it first.
        this.extendClickListener = onTitleClickListener;
    }

    public void bindProductSummary(OrderDetailsBeanRequest bean) {
        // Clearing the shared list and total first prevents a second bind from adding the same
        // discounts twice.
        discounts.clear();
        discountTotal = new BigDecimal("0.0");
        //商品总额
        float price = 0f;
        // Each line adds price × count as floats. For example, price "12.50" and count "2" add
        // 25.0. Any non-numeric value throws NumberFormatException.
        for (OrderItem item : bean.getOrderItems()) {
            price += Float.parseFloat(item.getPrice()) * Float.parseFloat(item.getCount());
        }
        // The float sum is turned into a BigDecimal and rounded half-up to two places before
        // formatting, so 25.0 prints as "¥25.00".
        BigDecimal bigDecimal = new BigDecimal(price);
        double p = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tvProductPrice.setText("¥" + String.format("%.2f", p));
        // Only more than three items shows the toggle. For example, five items read "还有2种商品",
        // meaning two more beyond the three shown.
        if (bean.getOrderItems().size() > 3) {
            tv_extend.setVisibility(VISIBLE);
            tv_extend.setText("还有" + (bean.getOrderItems().size() - 3) + "种商品");
            // The listener captures this bean, so the collapsed text restored later uses the item
            // count of the order bound here.
            tv_extend.setOnClickListener(view -> toggleExtend(bean, view));
        } else {
            tv_extend.setVisibility(GONE);
        }
        bindDeliveryInfo(bean);
        tvCopy.setOnClickListener(view -> copyOrderNo(bean, view));
        if (StringUtils.isEmpty(bean.getPayTime())) {
            tvPayTime.setVisibility(GONE);
        } else {
            tvPayTime.setVisibility(VISIBLE);
            tvPayTime.setText("支付时间：" + bean.getPayTime());
        }
        //支付方式
        String payName = null;
        // Pay type names are joined with "+". For example, two infos named A and B give "A+B";
        // with no infos the row is hidden.
        if (bean.getOrderPayInfos() != null && bean.getOrderPayInfos().size() > 0) {
            for (OrderDetailsBeanRequest.OrderPayInfosBean payInfosBean : bean.getOrderPayInfos()) {
                if (payName == null) {
                    payName = payInfosBean.getPayTypeName();
                } else {
                    payName += "+" + payInfosBean.getPayTypeName();
                }
            }
        }
        if (!TextUtils.isEmpty(payName)) {
            tvPayType.setVisibility(VISIBLE);
            tvPayType.setText("支付方式：" + payName);
        } else {
            tvPayType.setVisibility(GONE);
        }
        //实付金额
        tvRealPay.setText("实付金额: ￥" + bean.getOrderFee());
        tvOrderNo.setText("订单编号：" + bean.getOrderNo());
        tvCreateTime.setText("下单时间：" + bean.getCreateTime());
        if (StringUtils.isEmpty(bean.getComments())) {
            layoutMack.setVisibility(GONE);
        } else {
            layoutMack.setVisibility(VISIBLE);
            tvMack.setText(bean.getComments());
        }
        //优惠金额
        List<OrderDetailsBeanRequest.DiscountMapBean> discountMapBeans = bean.getDiscountMap();
        List<OrderDetailsBeanRequest.UsedCouponsBean> usedCouponsBeans = bean.getUsedCoupons();
        // Each discount amount is parsed by new BigDecimal, so a null or non-numeric price throws
        // here.
        if (!ListUtils.isEmpty(discountMapBeans))
            for (int i = 0; i < discountMapBeans.size(); i++) {
                discountTotal = discountTotal.add(new BigDecimal(discountMapBeans.get(i).getDiscountPrice()));
                discounts.add(new DiscountResult(discountMapBeans.get(i).getDiscountName(), discountMapBeans.get(i).getDiscountPrice()));
            }
        if (!ListUtils.isEmpty(usedCouponsBeans)) {
            for (int i = 0; i < usedCouponsBeans.size(); i++) {
                discountTotal = discountTotal.add(new BigDecimal(usedCouponsBeans.get(i).getDiscountMoney()));
                discounts.add(new DiscountResult("优惠券", usedCouponsBeans.get(i).getDiscountMoney()));
            }
        }

        // A total that parses to zero, such as "0.0", hides both discount containers.
        if (StringUtils.isEmpty(discountTotal.toString()) || Float.parseFloat(discountTotal.toString()) == 0) {
            mLinearLayoutDiscount.setVisibility(GONE);
            llDiscountLayout.setVisibility(GONE);
        } else {
            // The clickable summary row stays hidden in both branches; the per-item rows below are
            // the only visible discount breakdown on this path.
            mLinearLayoutDiscount.setVisibility(GONE);
            llDiscountLayout.setVisibility(VISIBLE);
            llDiscountLayout.removeAllViews();
            // Old rows are removed first, so a rebind replaces the list; each DiscountsLayout gets
            // -1 as its third argument.
            for (int i = 0; i < discounts.size(); i++) {
                DiscountsLayout discountsLayout = new DiscountsLayout(getContext());
                discountsLayout.setDiscount(discounts.get(i).getName(), discounts.get(i).getPrice(), -1);
                llDiscountLayout.addView(discountsLayout);
            }
        }

        //白金会员优惠
        if (customerInfo.getVipType().getVipType() == 2) {
            String bjVip01 = "";
            for (int i = 0; i < discounts.size(); i++) {
                if (StringUtils.isEquals("会员优惠", discounts.get(i).getName())) {
                    bjVip01 = discounts.get(i).getPrice();
                }
            }
            // Empty strings and the literal zero forms "0", "0.0" and "0.00" hide the banner; any
            // other text, such as "0.000", shows it.
            if (!StringUtils.isEmpty(bjVip01) && !bjVip01.equals("0") && !bjVip01.equals("0.0") && !bjVip01.equals("0.00")) {//显示省多少钱
                mLlBj.setVisibility(VISIBLE);
                mTvBjSave.setText("尊敬的白金会员,本单为您节省 " + bjVip01 + "元");
            } else {
                mLlBj.setVisibility(GONE);
            }
        } else {
            mLlBj.setVisibility(GONE);
        }
        //团购订单
        if (bean.getOrderType() == 8) {
            // For order type 8, the first and, if present, second group member avatars are shown;
            // getGroupInfo must be non-null, because it is dereferenced without a check.
            if (bean.getGroupInfo().getProcessGroupDetailVoList() != null && bean.getGroupInfo().getProcessGroupDetailVoList().size() > 0) {
                layout_group.setVisibility(VISIBLE);
                GlideImageLoader.loadCircleAvatar(iv_group1, bean.getGroupInfo().getProcessGroupDetailVoList().get(0).getCustomerLogo());
                // The second avatar is only ever made visible, never hidden, so with one member it
                // keeps its layout or previous visibility.
                if (bean.getGroupInfo().getProcessGroupDetailVoList().size() > 1) {
                    iv_group2.setVisibility(VISIBLE);
                    GlideImageLoader.loadCircleAvatar(iv_group2, bean.getGroupInfo().getProcessGroupDetailVoList().get(1).getCustomerLogo());
                }
            } else {
                layout_group.setVisibility(GONE);
            }
            // The group number is always shown for type 8. The success time appears only when the
            // status is neither 1 nor 2 and the time is non-empty.
            tv_groupNo.setVisibility(VISIBLE);
            tv_groupNo.setText("团编号: " + bean.getGroupInfo().getGroupOrderNo());
            if (bean.getOrderStatus() != 1 && bean.getOrderStatus() != 2 && !TextUtils.isEmpty(bean.getGroupInfo().getSuccessTime())) {
                tv_groupTime.setVisibility(VISIBLE);
                tv_groupTime.setText("成团时间: " + bean.getGroupInfo().getSuccessTime());
            }
        }
        // Status 6 first shows the finish row; the block below then fills it from the first split
        // or hides it again.
        if (bean.getOrderStatus() == 6) {
            tvFinish.setVisibility(VISIBLE);
        } else {
            tvFinish.setVisibility(GONE);
        }
        // Any exception while reading the splits, for example from a null list element, is caught
        // and only hides the finish row.
        try {
            if (bean.getOrderStatus() == 6) {
                List<OrderDetailsBeanRequest.OrderSplit> orderSplits = bean.getOrderSplits();
                if (!ListUtils.isEmpty(orderSplits)) {
                    OrderDetailsBeanRequest.OrderSplit orderSplit = orderSplits.get(0);
                    if (orderSplit != null) {
                        if (orderSplit.getFinishTime() != null) {
                            tvFinish.setText("完成时间：" + orderSplit.getFinishTime());
                        } else {
                            tvFinish.setVisibility(GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvFinish.setVisibility(GONE);
        }

        /**
         * 团编号点击查看
         */
        layout_group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is made per click with this bean's group info, and shown only
                // when the host is one of the three detail activities; any other host, or a null
                // activity, shows nothing.
                GroupOrderInfoDialog dialog = GroupOrderInfoDialog.newInstance();
                dialog.bindGroupInfo(bean.getGroupInfo());
                if (activity instanceof OrderDetailsExpressActivity) {
                    dialog.show(((OrderDetailsExpressActivity) activity).getSupportFragmentManager(), null);
                }

                if (activity instanceof OrderDetailsStoreDeliveryActivity) {
                    dialog.show(((OrderDetailsStoreDeliveryActivity) activity).getSupportFragmentManager(), null);
                }
                if (activity instanceof OrderDetailsReachActivity) {
                    dialog.show(((OrderDetailsReachActivity) activity).getSupportFragmentManager(), null);
                }

            }
        });
        // Order type 7 hides the price, freight, discount and paid rows plus the divider. It runs
        // last, so it overrides any visibility set above.
        if (bean.getOrderType() == 7) {
            llProductPrice.setVisibility(GONE);
            llBaseFreight.setVisibility(GONE);
            llOverweightFreight.setVisibility(GONE);
            mLinearLayoutDiscount.setVisibility(GONE);
            tvRealPay.setVisibility(GONE);
            view_line.setVisibility(GONE);
        }
    }

    //展开收起点击
    private void toggleExtend(OrderDetailsBeanRequest bean, View view) {
        // The listener receives the state before the flip: false when expanding and true when
        // collapsing.
        if (extendClickListener != null) {
            if (!extended) {
                extendClickListener.onExtendClick(extended);
                extended = true;
                tv_extend.setText("收起列表");
                // setCompoundDrawables uses the bounds as given, so they are set to the drawable's
                // minimum size first, or the arrow would not be drawn.
                Drawable drawableTop = getResources().getDrawable(R.drawable.arrow_up_main);
                drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                tv_extend.setCompoundDrawables(null, null, drawableTop, null);
            } else {
                extendClickListener.onExtendClick(extended);
                extended = false;
                // Collapsing restores the same "N more" count that bindProductSummary wrote,
                // computed from the captured bean.
                tv_extend.setText("还有" + (bean.getOrderItems().size() - 3) + "种商品");
                Drawable drawableBottom = getResources().getDrawable(R.drawable.arrow_down_main);
                drawableBottom.setBounds(0, 0, drawableBottom.getMinimumWidth(), drawableBottom.getMinimumHeight());
                tv_extend.setCompoundDrawables(null, null, drawableBottom, null);
            }
        }
    }

    /**
     * Implemented by the host to expand or collapse its item list; the argument is the footer's
     * expanded flag before the click flips it.
     */
    public interface ExtendClickListener {
        void onExtendClick(boolean extend);
    }

    //复制订单
    private void copyOrderNo(OrderDetailsBeanRequest bean, View view) {
        // Reaches the clipboard through the stored activity, so it needs the Activity constructor;
        // the copied text is the order number.
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(bean.getOrderNo());
        ToastUtils.init().show("复制成功!");
    }

    //绑定配送信息，联系门店，包装费用
    private void bindDeliveryInfo(OrderDetailsBeanRequest bean) {
        // A call button appears only when delivery type is "2" and the store contact is non-empty;
        // every other case hides both the button and its divider.
        if ("2".equals(bean.getDeliveryType())) {
            if (!StringUtils.isEmpty(bean.getStore().getStoreContact())) {
                tvCall.setVisibility(View.VISIBLE);
                callView.setVisibility(View.VISIBLE);
                tvCall.setOnClickListener(view -> callStore(bean, view));
            } else {
                tvCall.setVisibility(View.GONE);
                callView.setVisibility(View.GONE);
            }
        } else {
            tvCall.setVisibility(View.GONE);
            callView.setVisibility(View.GONE);
        }

        // The package fee row hides only on the exact string "0.00"; values like "0" still show
        // it, and a null fee throws.
        if (!bean.getPackageFee().equals("0.00")) {
            rlPackageFee.setVisibility(View.VISIBLE);
            tvPackageFee.setText("¥" + bean.getPackageFee());
        } else {
            rlPackageFee.setVisibility(View.GONE);
        }
    }

    //拨打电话
    private void callStore(OrderDetailsBeanRequest bean, View view) {
        // The dialog gets the host from the call button's context, which must be an Activity for
        // the cast to succeed.
        CallHelper.getInstance().showCallDialog(bean.getStore().getStoreContact(), (Activity) tvCall.getContext());
    }

    //定金需付款的订单
    private void bindDepositInfo(DepositInfoBean payDepositInfo) {
        // Makes the deposit block visible and sets texts and colours for the deposit and
        // final-payment stages.
        llDeposit.setVisibility(VISIBLE);
        String nowTime = DateUtils.formatLong2String(TimeCenter.getServerTime());
        // The current server time is formatted as a string and compared with finalPayStartTime by
        // DateUtils.isDateOneBigger; the result picks which of the two branches below runs.
        boolean isStartFinalPay = DateUtils.isDateOneBigger(nowTime, payDepositInfo.getFinalPayStartTime());//是否开始最终付款
        String finalPayStatus = payDepositInfo.isFinalPay() ? "已付" : "需付";
        tvDepositMoneyInfo.setText("预售价¥" + payDepositInfo.getPreSale() + "，付定金后再减¥" + payDepositInfo.getReduceMoney() + "，尾款" + finalPayStatus + "¥" + payDepositInfo.getFinalMoney());
        tvDepositPayStatus.setText(payDepositInfo.isDepositPay() ? "定金（已付款）" : "定金（等待买家付款）");
        tvDepositValue.setText("¥" + payDepositInfo.getDepositMoney());
        tvFinalPayValue.setText("¥" + payDepositInfo.getFinalMoney());
        // Once the final payment has started, the dot, line, status and colours follow isFinalPay:
        // the selected drawables and color_ff5400 when paid, otherwise the unselected ones and
        // color_support.
        if (isStartFinalPay) {//尾款已开始
            ivFinalPoint.setBackground(payDepositInfo.isFinalPay() ? activity.getResources().getDrawable(R.drawable.bg_ovel_select) : activity.getResources().getDrawable(R.drawable.bg_ovel_unselect));
            ivFinalLine.setBackground(payDepositInfo.isFinalPay() ? activity.getResources().getDrawable(R.drawable.bg_final_pay_line_select) : activity.getResources().getDrawable(R.drawable.bg_final_pay_line_unselect));
            tvFinalPayStatus.setText(payDepositInfo.isFinalPay() ? "尾款（已付款）" : "尾款（待付款）");
            tvFinalPayStatus.setTextColor(payDepositInfo.isFinalPay() ? activity.getResources().getColor(R.color.color_ff5400) : activity.getResources().getColor(R.color.color_support));
            tvFinalPayValue.setTextColor(payDepositInfo.isFinalPay() ? activity.getResources().getColor(R.color.color_ff5400) : activity.getResources().getColor(R.color.color_support));
        } else {//尾款未开始
            // Before the final payment starts, both pay-time rows are hidden and everything uses
            // the unselected style, whatever the pay flags say.
            tvFinalPayTime.setVisibility(GONE);
            tvDepositPayTime.setVisibility(GONE);
            ivFinalPoint.setBackground(activity.getResources().getDrawable(R.drawable.bg_ovel_unselect));
            ivFinalLine.setBackground(activity.getResources().getDrawable(R.drawable.bg_final_pay_line_unselect));
            tvFinalPayStatus.setText("尾款（未开始）");
            tvFinalPayStatus.setTextColor(activity.getResources().getColor(R.color.color_support));
            tvFinalPayValue.setTextColor(activity.getResources().getColor(R.color.color_support));
        }
    }

    //绑定定金详情
    public void bindDepositDetails(OrderDetailsDepositBean depositBean) {
        // The same three-part null check as bindDepositOrder; any missing part leaves the footer
        // unchanged.
        if (depositBean == null || depositBean.getDetailsBean() == null || depositBean.getDepositInfoBean() == null) {
            return;
        }
        OrderDetailsBeanRequest bean = depositBean.getDetailsBean();
        DepositInfoBean payDepositInfo = depositBean.getDepositInfoBean();
        // The shared discounts are reset here too, because this path also fills discounts and
        // discountTotal for the dialog.
        discounts.clear();
        discountTotal = new BigDecimal("0.0");
        //定金款信息绑定
        bindDepositInfo(depositBean.getDepositInfoBean());
        // The pay-time rows are shown only after bindDepositInfo; when the final payment has not
        // started, bindDepositInfo hid them and only a paid deposit shows its row again here.
        if (payDepositInfo.isDepositPay()) {
            tvDepositPayTime.setVisibility(VISIBLE);
            tvDepositPayTime.setText("定金支付时间：" + payDepositInfo.getDepositPayTime());
            // The final pay time comes from the order's payTime and shows only when the final
            // payment is flagged paid and that time is non-empty.
            if (payDepositInfo.isFinalPay() && !StringUtils.isEmpty(bean.getPayTime())) {
                tvFinalPayTime.setVisibility(VISIBLE);
                tvFinalPayTime.setText("尾款支付时间：" + bean.getPayTime());
            }
        }
        //商品总额
        float price = 0f;
        // The item total uses the same float price × count sum and half-up rounding as the
        // non-deposit summary.
        for (OrderItem item : bean.getOrderItems()) {
            price += Float.parseFloat(item.getPrice()) * Float.parseFloat(item.getCount());
        }
        BigDecimal bigDecimal = new BigDecimal(price);
        double p = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tvProductPrice.setText("¥" + String.format("%.2f", p));

        if (bean.getOrderItems().size() > 3) {
            tv_extend.setVisibility(VISIBLE);
            tv_extend.setText("还有" + (bean.getOrderItems().size() - 3) + "种商品");
            // Uses the deposit toggle, which shares the extended flag with the normal toggle.
            tv_extend.setOnClickListener(view -> toggleDepositExtend(bean, view));
        } else {
            tv_extend.setVisibility(GONE);
        }
        bindDeliveryInfo(bean);
        tvCopy.setOnClickListener(view -> copyDepositOrderNo(bean, view));
        // On the deposit path the general pay-time row is always hidden; the deposit and final pay
        // times above take its place.
        tvPayTime.setVisibility(GONE);
        //支付方式
        String payName = null;
        if (bean.getOrderPayInfos() != null && bean.getOrderPayInfos().size() > 0) {
            for (OrderDetailsBeanRequest.OrderPayInfosBean payInfosBean : bean.getOrderPayInfos()) {
                if (payName == null) {
                    payName = payInfosBean.getPayTypeName();
                } else {
                    payName += "+" + payInfosBean.getPayTypeName();
                }
            }
        }
        if (!TextUtils.isEmpty(payName)) {
            tvPayType.setVisibility(VISIBLE);
            tvPayType.setText("支付方式：" + payName);
        } else {
            tvPayType.setVisibility(GONE);
        }
        //实付金额
        tvRealPay.setText("实付金额：¥ " + bean.getOrderFee());
        tvOrderNo.setText("订单编号：" + bean.getOrderNo());
        tvCreateTime.setText("下单时间：" + bean.getCreateTime());
        if (StringUtils.isEmpty(bean.getComments())) {
            layoutMack.setVisibility(GONE);
        } else {
            layoutMack.setVisibility(VISIBLE);
            tvMack.setText(bean.getComments());
        }
        //优惠金额
        List<OrderDetailsBeanRequest.DiscountMapBean> discountMapBeans = bean.getDiscountMap();
        List<OrderDetailsBeanRequest.UsedCouponsBean> usedCouponsBeans = bean.getUsedCoupons();
        if (!ListUtils.isEmpty(discountMapBeans)) {
            for (int i = 0; i < discountMapBeans.size(); i++) {
                discountTotal = discountTotal.add(new BigDecimal(discountMapBeans.get(i).getDiscountPrice()));
                discounts.add(new DiscountResult(discountMapBeans.get(i).getDiscountName(), discountMapBeans.get(i).getDiscountPrice()));
            }
        }
        if (!ListUtils.isEmpty(usedCouponsBeans)) {
            for (int i = 0; i < usedCouponsBeans.size(); i++) {
                discountTotal = discountTotal.add(new BigDecimal(usedCouponsBeans.get(i).getDiscountMoney()));
                discounts.add(new DiscountResult("优惠券", usedCouponsBeans.get(i).getDiscountMoney()));
            }
        }

        // Unlike the non-deposit summary, no per-item rows are built here; the total only goes
        // into tvDiscount, whose row stays hidden in both branches.
        if (StringUtils.isEmpty(discountTotal.toString()) || Float.parseFloat(discountTotal.toString()) == 0) {
            mLinearLayoutDiscount.setVisibility(GONE);
        } else {
            mLinearLayoutDiscount.setVisibility(GONE);
            tvDiscount.setText(StringUtils.isEmpty(discountTotal.toString()) ? "¥0.0" : "¥" + discountTotal.toString());
        }
        // The click opens the discount dialog with the list filled above; the listener is set even
        // though the row is hidden.
        mLinearLayoutDiscount.setOnClickListener(view -> showDiscountDialog(view));

        //白金会员优惠
        if (customerInfo.getVipType().getVipType() == 2) {
            // Same member-savings rule as the non-deposit path: vip type 2, last "会员优惠" entry,
            // zero forms hide the banner.
            String bjVip01 = "";
            for (int i = 0; i < discounts.size(); i++) {
                if (StringUtils.isEquals("会员优惠", discounts.get(i).getName())) {
                    bjVip01 = discounts.get(i).getPrice();
                }
            }
            if (!StringUtils.isEmpty(bjVip01) && !bjVip01.equals("0") && !bjVip01.equals("0.0") && !bjVip01.equals("0.00")) {//显示省多少钱
                mLlBj.setVisibility(VISIBLE);
                mTvBjSave.setText("尊敬的白金会员,本单为您节省 " + bjVip01 + "元");
            } else {
                mLlBj.setVisibility(GONE);
            }
        } else {
            mLlBj.setVisibility(GONE);
        }
        //团购订单
        if (bean.getOrderType() == 8) {
            // Same group display rule for order type 8 as in bindProductSummary, so getGroupInfo
            // must again be non-null.
            if (bean.getGroupInfo().getProcessGroupDetailVoList() != null && bean.getGroupInfo().getProcessGroupDetailVoList().size() > 0) {
                layout_group.setVisibility(VISIBLE);
                GlideImageLoader.loadCircleAvatar(iv_group1, bean.getGroupInfo().getProcessGroupDetailVoList().get(0).getCustomerLogo());
                if (bean.getGroupInfo().getProcessGroupDetailVoList().size() > 1) {
                    iv_group2.setVisibility(VISIBLE);
                    GlideImageLoader.loadCircleAvatar(iv_group2, bean.getGroupInfo().getProcessGroupDetailVoList().get(1).getCustomerLogo());
                }
            } else {
                layout_group.setVisibility(GONE);
            }
            tv_groupNo.setVisibility(VISIBLE);
            tv_groupNo.setText("团编号: " + bean.getGroupInfo().getGroupOrderNo());
            if (bean.getOrderStatus() != 1 && bean.getOrderStatus() != 2 && !TextUtils.isEmpty(bean.getGroupInfo().getSuccessTime())) {
                tv_groupTime.setVisibility(VISIBLE);
                tv_groupTime.setText("成团时间: " + bean.getGroupInfo().getSuccessTime());
            }
        }
        // Same finish-time handling as the non-deposit path; any exception only hides the row.
        if (bean.getOrderStatus() == 6) {
            tvFinish.setVisibility(VISIBLE);
        } else {
            tvFinish.setVisibility(GONE);
        }
        try {
            if (bean.getOrderStatus() == 6) {
                List<OrderDetailsBeanRequest.OrderSplit> orderSplits = bean.getOrderSplits();
                if (!ListUtils.isEmpty(orderSplits)) {
                    OrderDetailsBeanRequest.OrderSplit orderSplit = orderSplits.get(0);
                    if (orderSplit != null) {
                        if (orderSplit.getFinishTime() != null) {
                            tvFinish.setText("完成时间:" + orderSplit.getFinishTime());
                        } else {
                            tvFinish.setVisibility(GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvFinish.setVisibility(GONE);
        }

        /**
         * 团编号点击查看
         */
        layout_group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same host-dependent group dialog as the non-deposit path, showing this deposit
                // order's group info.
                GroupOrderInfoDialog dialog = GroupOrderInfoDialog.newInstance();
                dialog.bindGroupInfo(bean.getGroupInfo());
                if (activity instanceof OrderDetailsExpressActivity) {
                    dialog.show(((OrderDetailsExpressActivity) activity).getSupportFragmentManager(), null);
                }

                if (activity instanceof OrderDetailsStoreDeliveryActivity) {
                    dialog.show(((OrderDetailsStoreDeliveryActivity) activity).getSupportFragmentManager(), null);
                }
                if (activity instanceof OrderDetailsReachActivity) {
                    dialog.show(((OrderDetailsReachActivity) activity).getSupportFragmentManager(), null);
                }

            }
        });
        // Order type 7 hides the price, freight, discount and paid rows last, overriding the
        // visibility set earlier.
        if (bean.getOrderType() == 7) {
            llProductPrice.setVisibility(GONE);
            llBaseFreight.setVisibility(GONE);
            llOverweightFreight.setVisibility(GONE);
            mLinearLayoutDiscount.setVisibility(GONE);
            tvRealPay.setVisibility(GONE);
            view_line.setVisibility(GONE);
        }
    }

    //定金单展开收起点击
    private void toggleDepositExtend(OrderDetailsBeanRequest bean, View view) {
        // Mirrors toggleExtend and shares its extended flag, reporting the state before the flip
        // to the same listener.
        if (extendClickListener != null) {
            if (!extended) {
                extendClickListener.onExtendClick(extended);
                extended = true;
                tv_extend.setText("收起列表");
                Drawable drawableTop = getResources().getDrawable(R.drawable.arrow_up_main);
                drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                tv_extend.setCompoundDrawables(null, null, drawableTop, null);
            } else {
                extendClickListener.onExtendClick(extended);
                extended = false;
                tv_extend.setText("还有" + (bean.getOrderItems().size() - 3) + "种商品");
                Drawable drawableBottom = getResources().getDrawable(R.drawable.arrow_down_main);
                drawableBottom.setBounds(0, 0, drawableBottom.getMinimumWidth(), drawableBottom.getMinimumHeight());
                tv_extend.setCompoundDrawables(null, null, drawableBottom, null);
            }
        }
    }

    //定金单复制订单
    private void copyDepositOrderNo(OrderDetailsBeanRequest bean, View view) {
        // Copies the deposit order's number to the clipboard through the stored activity, so it
        // also needs the Activity constructor.
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(bean.getOrderNo());
        ToastUtils.init();
        ToastUtils.init().show("复制成功!");
    }

    //优惠金额点击
    private void showDiscountDialog(View view) {
        // A new dialog is built on every click from the shared discounts list, which holds
        // whatever the most recent summary or deposit bind collected.
        discountDialog = new DiscountDialog(activity);
        discountDialog.setDiscounts(discounts);
        if (!discountDialog.isShowing()) {
            discountDialog.showAtLocation(mLinearLayoutDiscount, Gravity.BOTTOM, 0, 0);
        }
    }
}
