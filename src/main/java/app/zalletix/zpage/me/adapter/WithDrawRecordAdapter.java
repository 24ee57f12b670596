/*
 * Binds one withdrawal record per row: title, status label, apply time, and amount prefixed with a
 * yuan sign.
 */
package app.zalletix.zpage.me.adapter;

import app.zalletix.R;
import app.zalletix.entity.resulte.WithDrawDetailVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WithDrawRecordAdapter extends BaseQuickAdapter<WithDrawDetailVo.ListBean,BaseViewHolder> {
    public WithDrawRecordAdapter(){
        super(R.layout.item_withdraw_details_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WithDrawDetailVo.ListBean listBean) {
          bindRecord(baseViewHolder,listBean);
    }
    protected void bindRecord(BaseViewHolder holder, WithDrawDetailVo.ListBean bean) {

       holder.setText(R.id.tv_title,bean.getTitle());
       // Status 1 shows the in-progress label, 2 the success label, and any other value, unknown
       // codes included, the failure label.
       holder.setText(R.id.tv_status,bean.getApplyStatus()==1?"提现中":bean.getApplyStatus()==2?"成功":"失败");
       holder.setText(R.id.tv_time,bean.getApplyTime());
       holder.setText(R.id.tv_amount,"¥"+bean.getApplyAmount());
    }
}
