/*
 * Binds one shop row inside a footprint group. The row's checkbox, showing the bean's child-select
 * state, is visible only when the static FootprintActivity.isNormalMode flag is false and is
 * hidden otherwise. The parent FootprintAdapter creates a new instance of this adapter for every
 * group it binds.
 */
package app.zalletix.zpage.footprint.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.entity.resulte.FootprintBean;
import app.zalletix.zpage.footprint.FootprintActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FootprintShopAdapter extends BaseQuickAdapter<FootprintBean.FootShopBean, BaseViewHolder> {

    public FootprintShopAdapter(int layoutResId, @Nullable List<FootprintBean.FootShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootprintBean.FootShopBean item) {
        bindShopItem(helper, item);
    }

    protected void bindShopItem(BaseViewHolder helper, FootprintBean.FootShopBean activityBean) {
        CheckBox mCkShop = helper.getView(R.id.ck_item_footprint_activity_ck);
        // Edit mode is the false value of isNormalMode; the flag is read per bind, so a row
        // changes only when it is bound again.
        if (!FootprintActivity.isNormalMode) {
            mCkShop.setVisibility(View.VISIBLE);
            mCkShop.setChecked(activityBean.isChildSelect());
        } else {
            mCkShop.setVisibility(View.GONE);
        }

    }
}
