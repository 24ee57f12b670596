/*
 * Shows icon-and-label items from PlatinumBean, where each item gives a drawable resource id and a
 * text. getItemViewType returns the position itself and records it in viewType. bindPlatinum reads
 * that field to grey labels when it is 7, 8 or 9 and draws the rest in dark grey.
 */
package app.zalletix.zpage.me.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.entity.resulte.PlatinumBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlatinumAdapter extends BaseQuickAdapter {
    /**
     * Holds the position most recently passed to getItemViewType, not a value fixed per row.
     */
    private int viewType;

    public PlatinumAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindPlatinum(holder, (PlatinumBean) item);
    }

    protected void bindPlatinum(BaseViewHolder holder, PlatinumBean item) {
        ImageView itemPlatinumImg = holder.getView(R.id.item_platinum_img);
        TextView itemPlatinumName = holder.getView(R.id.item_platinum_name);
        itemPlatinumImg.setImageResource(item.getReId());
        itemPlatinumName.setText(item.getTextContext());
        if (viewType == 7||viewType == 8||viewType==9) {
            itemPlatinumName.setTextColor(Color.parseColor("#b2b2b2"));
        } else {
            itemPlatinumName.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder is reused only at the position it
        // was created for.
        viewType = position;
        return viewType;
    }
}
