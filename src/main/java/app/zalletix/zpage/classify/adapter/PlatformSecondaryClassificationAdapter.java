/*
 * Binds secondary category rows through CommonAdapter, whose convert callback fills each row's
 * views found through the BaseViewHolder. A row whose name is empty is hidden in place instead of
 * being removed from the list. A mode set through setSelectMode can also hide the selection icon.
 */
package app.zalletix.zpage.classify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseViewHolder;
import app.zalletix.common.base.CommonAdapter;
import app.zalletix.entity.resulte.PlatformSecondaryClassificationBean;
import app.draleria.bussinessutils.utils.StringUtils;

import java.util.List;

public class PlatformSecondaryClassificationAdapter extends CommonAdapter<PlatformSecondaryClassificationBean> {

    /**
     * Defaults to 0, and convert acts only on the value 1. Any other value leaves the icon as it
     * already is.
     */
    private int selectMode ;

    public PlatformSecondaryClassificationAdapter(int layoutResId, List<PlatformSecondaryClassificationBean> viewlist, Context pageContext) {
        super(layoutResId, viewlist, pageContext);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        ImageView tv_select_tag_icon = holder.findView(R.id.tv_item_platform_classify_activity_secondary_tagIcon_select);
        TextView tv_name = holder.findView(R.id.tv_item_platform_classify_activity_secondary_tagName_normal);
        LinearLayout ll_item = holder.findView(R.id.ll_item_platform_classify_activity_secondary_normal);
        // Only mode 1 touches the icon, and it only hides it. Nothing here makes the icon visible
        // again.
        if (selectMode == 1){//模式为1时不显示选中的标识
            tv_select_tag_icon.setVisibility(View.GONE);
        }
        PlatformSecondaryClassificationBean t = getItem(position);
        // Visibility is set in both branches, so a recycled row hidden for an empty name shows
        // again when it is bound to a named item.
        if (StringUtils.isEmpty(t.getName())){//二级分类名称为空,不显示
            ll_item.setVisibility(View.GONE);
        }else {
            ll_item.setVisibility(View.VISIBLE);
            tv_name.setText(t.getName());
        }


    }

    public void setSelectMode(int selectMode){
        this.selectMode = selectMode;
    }
}
