/*
 * A product row view for sales and commission detail lists: it inflates layout_proitem into
 * itself, binds its child views with ButterKnife, and a bind method fills them from one item.
 * bindSaleDetail and bindCommissionDetail choose which of the refund, share and service rows show,
 * and what label and amount the share row carries. Both detect zero amounts by comparing
 * AmountFormatter's output with the bare "0". bindCommissionDetail also installs a click handler
 * that looks the product up through getRedeemCommodityIds and opens its detail page with the
 * activity given to setActivity.
 */
package app.zalletix.zpage.commission.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.CommissionDetailBean;
import app.zalletix.entity.resulte.SaleDetailBean;
import app.zalletix.presenter.request.CommissionQuery;
import app.zalletix.util.Navigator;
import app.zalletix.zpage.commission.util.AmountFormatter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class ProItemLayout extends FrameLayout{

    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_proTitle)
    TextView tvProTitle;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_hasRefund)
    TextView tv_hasRefund;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_proCommission)
    TextView tvProCommission;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_serviceCommission)
    TextView tvServiceCommission;
    private Context context;
    /**
     * Set by setActivity and read only when a product click's lookup succeeds; null until
     * setActivity is called.
     */
    private Activity activity;

    public ProItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }


    public ProItemLayout(Context context) {
        super(context);
        initViews();
    }

    public ProItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root and attach set to true adds the layout's views as children,
        // so every constructor runs this before any bind call touches the bound fields.
        View view =LayoutInflater.from(getContext()).inflate(R.layout.layout_proitem,this,true);
        ButterKnife.bind(this, view);
    }

    // 刷新分享历史单个item
    public void bindSaleDetail(SaleDetailBean.OrderListBean.DetailListBean data) {
        // Price and amounts go through formatAmount, so each shown value is the raw value divided
        // by 100 with two decimals, or "0" when it is zero.
        PicassoUtils.loadImage(getContext(), data.getCommodityPic(), ivProduct);
        tvProTitle.setText(data.getCommodityName());
        tvNum.setText("x"+data.getNum());
        tv_price.setText("¥" + AmountFormatter.formatAmount(data.getPrice()));
        // A refunded item replaces the commission info with the refund count and the total amount
        // under the sales label, and hides the service row.
        if (data.getBackNum() > 0 ) {
            tv_hasRefund.setVisibility(VISIBLE);
            tv_hasRefund.setText("已退款" + data.getBackNum() + "件");
            llShare.setVisibility(VISIBLE);
            tvShare.setText("销售额:");
            tvProCommission.setText(AmountFormatter.formatAmount(data.getTotalAmount()));
            llService.setVisibility(GONE);
        } else {
            // INVISIBLE rather than GONE keeps the refund label's space in the row.
            tv_hasRefund.setVisibility(INVISIBLE);
            // Type 1: the share row shows the commission, but when it formats to "0" the row is
            // shown anyway with the total amount under the sales label instead; the service row
            // stays hidden.
            if(data.getCommissionType() == 1){
                llShare.setVisibility(StringUtils.isEquals(AmountFormatter.formatAmount(data.getCommissionMoney()),"0") ? GONE : VISIBLE);

                // When the commission is nonzero, tvShare shows the share commission label.
                tvShare.setText("分享佣金:");
                tvProCommission.setText(""+AmountFormatter.formatAmount(data.getCommissionMoney()));
                if(StringUtils.isEquals(AmountFormatter.formatAmount(data.getCommissionMoney()),"0")){
                    llShare.setVisibility(VISIBLE);
                    tvShare.setText("销售额:");
                    tvProCommission.setText(AmountFormatter.formatAmount(data.getTotalAmount()));
                }
                llService.setVisibility(GONE);
            }else if(data.getCommissionType() == 2){
                llService.setVisibility(StringUtils.isEquals(AmountFormatter.formatAmount(data.getCommissionMoney()),"0") ? GONE : VISIBLE);
                tvServiceCommission.setText(""+AmountFormatter.formatAmount(data.getCommissionMoney()));
                if(StringUtils.isEquals(AmountFormatter.formatAmount(data.getCommissionMoney()),"0")){
                    llShare.setVisibility(VISIBLE);
                    tvShare.setText("销售额:");
                    tvProCommission.setText(AmountFormatter.formatAmount(data.getTotalAmount()));
                }else{
                    llShare.setVisibility(GONE);
                }
            }

        }

    }

    // 单个提成
    public void bindCommissionDetail(CommissionDetailBean.DataListBean data) {
        PicassoUtils.loadImage(getContext(), data.getCommodityPic(), ivProduct);
        tvProTitle.setText(data.getCommodityName());
        tvNum.setText("x"+data.getNum());
        tv_price.setText("¥" + AmountFormatter.formatAmount(data.getPrice()));
        // A refunded item shows the commission label with a fixed "0.00", whatever the commission
        // fields hold.
        if (data.getBackNum() > 0 ) {
            tv_hasRefund.setVisibility(VISIBLE);
            tv_hasRefund.setText("已退款" + data.getBackNum() + "件");
            llShare.setVisibility(VISIBLE);
            tvShare.setText("佣金:");
            tvProCommission.setText("0.00");
            llService.setVisibility(GONE);
        } else {
            // Each branch below handles one zero or nonzero pairing of share and service
            // commission. The branches after the first compare the string form of
            // getServiceCommissionMoney itself with "0", not its formatted value, so a service
            // value whose text is "0" counts as zero there.
            tv_hasRefund.setVisibility(INVISIBLE);
            //分享佣金和服务佣金都为0  隐藏服务条目
            if(StringUtils.isEquals(AmountFormatter.formatAmount(data.getCommissionMoney()),"0") && StringUtils.isEquals(AmountFormatter.formatAmount(data.getServiceCommissionMoney()),"0")){
                llShare.setVisibility(VISIBLE);
                tvShare.setText("佣金:");
                tvProCommission.setText("0.00");
                llService.setVisibility(GONE);
            }else if(StringUtils.isEquals(data.getServiceCommissionMoney()+"","0") && !StringUtils.isEquals(AmountFormatter.formatAmount(data.getCommissionMoney()),"0")){
                //服务金额佣金 0   分享佣金不为0  隐藏服务条目
                llService.setVisibility(GONE);
                llShare.setVisibility(VISIBLE);
                tvShare.setText("分享佣金:");
                tvProCommission.setText(AmountFormatter.formatAmount(data.getCommissionMoney())+"");
            }else if(!StringUtils.isEquals(data.getServiceCommissionMoney()+"","0") && !StringUtils.isEquals(AmountFormatter.formatAmount(data.getCommissionMoney()),"0")){
                //服务金额佣金 不为0   分享佣金不为0
                llService.setVisibility(VISIBLE);
                tvServiceCommission.setText(AmountFormatter.formatAmount(data.getServiceCommissionMoney())+"");
                llShare.setVisibility(VISIBLE);
                tvShare.setText("分享佣金:");
                tvProCommission.setText(AmountFormatter.formatAmount(data.getCommissionMoney())+"");
            }else if(!StringUtils.isEquals(data.getServiceCommissionMoney()+"","0") && StringUtils.isEquals(AmountFormatter.formatAmount(data.getCommissionMoney()),"0")){
                //服务金额佣金 不为0   分享佣金 为0
                llService.setVisibility(VISIBLE);
                tvServiceCommission.setText(AmountFormatter.formatAmount(data.getServiceCommissionMoney())+"");
                llShare.setVisibility(GONE);
            }
        }
        //设置详情点击
        setOnClickListener(view -> onProductClick(data, view));
    }

    /**
     * Each bindCommissionDetail call replaces the click listener, and the lambda captures that
     * call's item, so a reused row opens the item it last showed. The store id from AppConfig2 and
     * the commodity id each go into a one-element list for the CommissionQuery.
     */
    private void onProductClick(CommissionDetailBean.DataListBean data, View view) {
        List<Integer> storeIds = new ArrayList<>();
        storeIds.add(Integer.valueOf(AppConfig2.getStoreId()));
        List<Integer> commodityIds = new ArrayList<>();
        commodityIds.add(Integer.valueOf(data.getCommodityId()));
        ApiServices.apiService.getRedeemCommodityIds(new CommissionQuery(storeIds, commodityIds))
                .subscribe(new BaseObserver<List<Long>>() {
                    @Override
                    public void onSuccess(List<Long> longs) {
                        // An empty answer leaves the click without effect; otherwise the first
                        // returned id, as a string, opens the product detail.
                        if(ListUtils.isEmpty(longs)){
                            return ;
                        }
                        // Reads the activity field when the answer arrives, so it uses whatever
                        // setActivity last stored.
                        Navigator.startProductDetail(activity, String.valueOf(longs.get(0)));
                    }
                });

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
