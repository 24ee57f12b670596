/*
 * Lists the members of a group order, one row each, through BaseQuickAdapter. convert casts the
 * item, and bindMember shows the member's circular avatar, name and join time.
 */
package app.zalletix.zpage.groupbuy.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupOrderInfoAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be GroupDetailVoList entries, or the cast throws ClassCastException.
        OrderDetailsBeanRequest.GroupInfoBean.GroupDetailVoList data = (OrderDetailsBeanRequest.GroupInfoBean.GroupDetailVoList) item;
        bindMember(helper,data);
    }

    protected void bindMember(BaseViewHolder helper, OrderDetailsBeanRequest.GroupInfoBean.GroupDetailVoList item) {
        GlideImageLoader.loadCircleAvatar((ImageView) helper.getView(R.id.iv_head), item.getCustomerLogo());
        helper.setText(app.eldatix.wanjiahui.R.id.tv_name,item.getMemberName());
        helper.setText(R.id.tv_time, item.getJoinTime());
    }

    /**
     * Every row inflates item_grouporderinfo.
     */
    public GroupOrderInfoAdapter(@Nullable List data) {
        super(R.layout.item_grouporderinfo, data);
    }
}
