/*
 * Binds a mixed list of MySection items. Type 0 uses the header layout and carries a
 * SaleDetailBean with the chosen period and sales total; type 1 uses the order layout and carries
 * a SaleDetailBean.OrderListBean. bindSection casts item.getObject() to the type its view type
 * implies, so a section's type and object must agree or the cast fails. Click listeners for the
 * start and end time views are registered on every row, so the host receives those taps through
 * the adapter's child click listener.
 */
package app.zalletix.zpage.commission.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.common.util.PhoneUtils;
import app.zalletix.model.javabean.MySection;
import app.zalletix.entity.resulte.SaleDetailBean;
import app.zalletix.zpage.commission.widget.ProItemLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SaleDetailRvAdapter extends BaseMultiItemQuickAdapter<MySection,BaseViewHolder> {

    public SaleDetailRvAdapter() {
        // Starts with no data, and the two addItemType calls map each view type to its layout.
        super(null);
        addItemType(0, R.layout.item_commission_header);
        addItemType(1, R.layout.item_commission_detail_new);
    }


    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        bindSection(helper,item);
    }

    protected void bindSection(BaseViewHolder helper, MySection item) {
        helper.addOnClickListener(R.id.tv_startTime);
        helper.addOnClickListener(R.id.tv_endTime);
        if (item.getItemType() == 1) {
            if (item == null)  return;
            LinearLayout ll_container = helper.getView(R.id.ll_container);
            ll_container.removeAllViews();
            ImageView iv_head = helper.getView(R.id.iv_head);
            SaleDetailBean.OrderListBean dateListBean = (SaleDetailBean.OrderListBean) item.getObject();
            GlideImageLoader.loadCircleAvatar(iv_head, dateListBean.getCustomerImg());
            helper.setText(R.id.tv_account, PhoneUtils.mask(dateListBean.getNickName()));
            helper.setText(R.id.tv_time,dateListBean.getOrderPayTime());
            helper.setText(R.id.tv_orderid,"订单号 :" +dateListBean.getOrderNo());
            // Unlike CommissionDetailRvAdapter, this shows the total raw after ¥, without
            // AmountFormatter.
            helper.setText(R.id.tv_total_com,"¥"+ dateListBean.getTotalCommissionMoney());
            helper.setText(R.id.tv_totals,"销售总计:");
            for (SaleDetailBean.OrderListBean.DetailListBean detailListBean : dateListBean.getDetailList()) {
                    ProItemLayout pro = new ProItemLayout(mContext);
                    pro.bindSaleDetail(detailListBean);
                    ll_container.addView(pro);
            }
        }else {
            SaleDetailBean sdb = (SaleDetailBean) item.getObject();
            // For timeType 1, the month text is the default start label and is replaced by
            // startTime when one is set. The end view appears only once a start time has been
            // chosen, so a month header with no start chosen shows just the month.
            if(sdb.getTimeType()==1){//月份
                helper.setText(R.id.tv_startTime, sdb.getMothTime());
                if(!TextUtils.isEmpty(sdb.getStartTime())){
                    helper.setText(R.id.tv_startTime, sdb.getStartTime());//开始时间
                }
                if(!TextUtils.isEmpty(sdb.getEndTime())){
                    helper.setText(R.id.tv_endTime, sdb.getEndTime());//结束时间
                }
                if(sdb.isHasChooseStartTime()){//已选择开始时间
                    helper.setVisible(R.id.ll_end, true);

                }else {
                    helper.setVisible(R.id.ll_end, false);
                }
            }else {//自定义
                // Any other timeType shows both the start and end times as stored, even when they
                // are empty.
                helper.setVisible(R.id.ll_end,true);
                helper.setText(R.id.tv_startTime, sdb.getStartTime());//开始时间
                helper.setText(R.id.tv_endTime, sdb.getEndTime());//结束时间

            }
            helper.setText(R.id.tv_sale_detail, "销售累计:" +sdb.getSalesTotal());

        }
    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
