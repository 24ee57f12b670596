/*
 * Lists province entries of ThreeLinkageResult and marks the selected ones. convert casts each
 * item and bindProvince shows its name; when status is true the check icon is shown and the name
 * is colored "#ffbe00", otherwise the icon is hidden and the name uses "#222222".
 */
package app.zalletix.zpage.address.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ThreeLinkageResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Description: 省份数据的adapter
 */
public class ProvinceAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder view, Object item) {
        ThreeLinkageResult bean = (ThreeLinkageResult) item;
        bindProvince(view, bean);
    }

    protected void bindProvince(BaseViewHolder view, final ThreeLinkageResult bean) {
        view.setText(R.id.tv_item_address_picker_name,bean.getName());
        ImageView checkViewIv = view.getView(R.id.item_address_poi_check);

        // Both branches set visibility explicitly, so a reused row never keeps the check icon of
        // an entry selected earlier.
        if (bean.isStatus()){
            checkViewIv.setVisibility(View.VISIBLE);
        }else {
            checkViewIv.setVisibility(View.GONE);
        }
        view.setTextColor(R.id.tv_item_address_picker_name, Color.parseColor(bean.isStatus() ? "#ffbe00" : "#222222"));
    }

    /**
     * Passes layout id 0 and no data; the public constructor below takes the layout and list.
     */
    protected ProvinceAdapter() {
        super(0);
    }

    public ProvinceAdapter(int layoutResId, List<ThreeLinkageResult> data) {
        super(layoutResId, data);
    }

}
