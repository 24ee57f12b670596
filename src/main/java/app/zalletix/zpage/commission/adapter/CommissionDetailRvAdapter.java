/*
 * Binds commission orders to item_commission_detail_new rows. Each row shows the customer's
 * avatar, masked nickname, pay time, order number and formatted total, followed by one
 * ProItemLayout per detail entry. setActivity stores an Activity that is handed to every
 * ProItemLayout created afterwards, so it should be called before the list is bound.
 */
package app.zalletix.zpage.commission.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.common.util.PhoneUtils;
import app.zalletix.entity.resulte.CommissionDetailBean;
import app.zalletix.zpage.commission.util.AmountFormatter;
import app.zalletix.zpage.commission.widget.ProItemLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommissionDetailRvAdapter extends BaseQuickAdapter<CommissionDetailBean,BaseViewHolder> {

    /**
     * Null until setActivity is called; it is passed unchanged to each ProItemLayout.
     */
    private Activity activity;

    public CommissionDetailRvAdapter() {
        super(R.layout.item_commission_detail_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionDetailBean item) {
        bindDetail(helper,item);
    }


    protected void bindDetail(BaseViewHolder helper, CommissionDetailBean dateListBean) {
        if (dateListBean == null)  return;
        LinearLayout ll_container = helper.getView(R.id.ll_container);
        // Rows are recycled, so the container is emptied first. Without this, an earlier order's
        // detail views would remain and the new ones would be appended after them.
        ll_container.removeAllViews();
        ImageView iv_head = helper.getView(R.id.iv_head);
        GlideImageLoader.loadCircleAvatar(iv_head, dateListBean.getCustomerImg());
        helper.setText(R.id.tv_account,PhoneUtils.mask(dateListBean.getNickName()));
        helper.setText(R.id.tv_time,dateListBean.getOrderPayTime());
        helper.setText(R.id.tv_orderid,"订单号 :" +dateListBean.getOrderNo());
        helper.setText(R.id.tv_total_com,"¥"+ AmountFormatter.formatAmount(dateListBean.getTotalCommissionMoney()));
        for (CommissionDetailBean.DataListBean detailListBean : dateListBean.getDetailList()) {
                ProItemLayout pro = new ProItemLayout(mContext);
                pro.bindCommissionDetail(detailListBean);
                pro.setActivity(activity);
                ll_container.addView(pro);
        }

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
