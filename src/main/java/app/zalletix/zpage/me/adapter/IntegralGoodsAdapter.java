/*
 * Lists points records in one layout (type 0). Each row shows how the points were obtained, the
 * amount with a 积分 suffix and the creation time, all read from PointsResult.ListBean.
 */
package app.zalletix.zpage.me.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.entity.resulte.PointsResult;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 积分列表
 */
public class IntegralGoodsAdapter extends BaseMultiItemQuickAdapter {
    public IntegralGoodsAdapter(@Nullable List data) {
        super(data);

        addItemType(0, R.layout.item_integral_goods_list);
    }


    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindGoods(holder, (PointsResult.ListBean) item);

    }

    protected void bindGoods(BaseViewHolder holder, PointsResult.ListBean bean) {
        TextView points = holder.getView(R.id.tv_integral_goods_points);
        TextView ponitsNumber = holder.getView(R.id.tv_integral_goods_points_number);
        TextView tvTime = holder.getView(R.id.tv_time);
        points.setText(bean.getIntegralObtainType());
        // The suffix is appended directly, so a shown amount of 10 gives 10积分.
        ponitsNumber.setText(bean.getShowIntegralNum() + "积分");
        tvTime.setText(bean.getCreateTime());
    }

}
