/*
 * Lists search results with title, address and the straight-line distance from the coordinates
 * stored on the App instance, and forwards row taps with position and bean. convert binds nothing
 * when getItem returns null. The distance reads in whole metres below 1000 and in kilometres with
 * one decimal from 1000 up.
 */
package app.zalletix.zpage.address.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseViewHolder;
import app.zalletix.common.base.CommonAdapter;
import app.zalletix.entity.resulte.LocationInfoBean;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.math.BigDecimal;
import java.util.List;

/**
 * 搜索地址结果list的adapter
 */

public class LocationSearchListAdapter extends CommonAdapter<LocationInfoBean> {
    protected SearchItemClickListener itemClickListener;

    public LocationSearchListAdapter(int layoutResId, List<LocationInfoBean> datas, Context context) {
        super(layoutResId, datas, context);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, int position) {
        final LocationInfoBean SearchResultBean = getItem(position);
        if (SearchResultBean != null) {
            ((TextView) viewHolder.findView(R.id.item_address_poi_keyword)).setText(SearchResultBean.getTitle());
            ((TextView) viewHolder.findView(R.id.item_address_poi_address)).setText(SearchResultBean.getAddress());
            TextView  textView = (TextView) viewHolder.findView(R.id.tvDistance);
            // calculateLineDistance returns metres; the first point is built from App's altitude
            // and radius fields and the second from the result's lat and lng.
            float v = AMapUtils.calculateLineDistance(new LatLng(Double.valueOf(App.getInstance().altitude),Double.valueOf(App.getInstance().radius)),
                    new LatLng(Double.valueOf(SearchResultBean.getLat()),Double.valueOf(SearchResultBean.getLng())));
            // The cast truncates, so 999.9 becomes 999 and prints "999m".
            int distence = (int) v; //距离数值
            if (distence < 1000){
                String distance = distence+"m";
                textView.setText(distance);
            }else {
                // Rounding mode 0 is BigDecimal.ROUND_UP, which rounds away from zero at one
                // decimal: 1234.5 becomes 1.2345 and then "1.3km", and exactly 1000 gives "1.0km".
                BigDecimal dis = new BigDecimal(v).divide(new BigDecimal(1000),1,0);
                String distance = dis+"km";
                textView.setText(distance);
            }
            ((ConstraintLayout) viewHolder.findView(R.id.item_address_poi_ll)).setOnClickListener(view -> dispatchSearchItemClick(position, SearchResultBean, view));
        }
    }

    /**
     * The bean passed on is the one captured when the row was bound, together with its bind-time
     * position.
     */
    private void dispatchSearchItemClick(int pos, LocationInfoBean bean, View view) {
        if (itemClickListener != null) {
            itemClickListener.onSearchItemClick(view, pos, bean);
        }
    }

    public void setOnItemClickListener(SearchItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public interface SearchItemClickListener {
        /**
         * 外部通过该接口处理点击事件
         *
         * @param view     被点击的view
         * @param position 被点击的索引
         * @param bean     被点击的实体类
         */
        void onSearchItemClick(View view, int position, LocationInfoBean bean);
    }

}
