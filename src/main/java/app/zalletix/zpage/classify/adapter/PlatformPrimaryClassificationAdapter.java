/*
 * Draws one row per primary category and marks the row at selectedPosition as selected, with the
 * others unselected. getItemView reuses rows through a PrimaryViewHolder kept in each row's tag.
 * It then styles the row by comparing its position with selectedPosition and sets the name from
 * the item at that position. setSelectedPosition only stores an index, so rows change style only
 * when the list asks for their views again.
 */
package app.zalletix.zpage.classify.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseListAdapter;
import app.zalletix.entity.resulte.PlatformPrimaryClassificationBean;

import java.util.List;

/**
 * 全平台一级分类
 */
public class PlatformPrimaryClassificationAdapter extends BaseListAdapter<PlatformPrimaryClassificationBean> {

    /**
     * Rows are matched to this index by equality, so a value outside the item range, such as -1,
     * leaves every row unselected.
     */
    private int selectedPosition = 0;//默认选中第一个
    public PlatformPrimaryClassificationAdapter(List<PlatformPrimaryClassificationBean> viewList, Context context) {
        super(viewList, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        PrimaryViewHolder holder;
        // A fresh row is inflated and gets a new holder stored as its tag. A recycled row already
        // carries its holder, so the three findViewById lookups run only once per row view.
        if (convertView ==null){
            convertView = inflater.inflate(R.layout.item_platform_classify_activity_primary,parent,false);
            holder = new PrimaryViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (PrimaryViewHolder)convertView.getTag();
        }

        // Both branches set all three properties because a recycled row may still carry the other
        // state's icon, background and text colour. The selected row gets a white background and
        // red text; all others get the background colour and grey text.
        if (selectedPosition == position){//选中状态
            holder.tagIconView.setVisibility(View.VISIBLE);
            holder.rootLayout.setBackgroundResource(R.color.white);
            holder.nameView.setTextColor(Color.parseColor("#f23d3d"));
        }else {//非选中状态
            holder.tagIconView.setVisibility(View.GONE);
            holder.rootLayout.setBackgroundResource(R.color.background_color);
            holder.nameView.setTextColor(Color.parseColor("#666666"));
        }
        // position is used directly as an index into items, so it must lie within the list the
        // adapter was built with.
        PlatformPrimaryClassificationBean t = items.get(position);
        holder.nameView.setText(t.getName());

        return convertView;
    }

    /**
     * Holds the three views a row needs so that getItemView can restyle a reused row without
     * looking them up again.
     */
    class PrimaryViewHolder{
        private View tagIconView; // the tag picture (an ImageView in the row the store categories share); only shown or hidden here
        private TextView nameView;
        private LinearLayout rootLayout;

        public PrimaryViewHolder(View v) {
            tagIconView = v.findViewById(R.id.tv_item_platform_classify_activity_primary_tag_select);
            nameView = v.findViewById(R.id.tv_item_platform_classify_activity_primary_name_select);
            rootLayout = v.findViewById(R.id.rl_item_platform_classify_activity_primary);
        }
    }

    /**
     * 设置一级分类选中
     * @param position
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }
}
