/*
 * Shows card types as equal-sized square tiles with name, total price and per-day price. It
 * highlights tiles whose model reports itself selected. setNewData recomputes the tile size from
 * the screen width each time a non-null list arrives, and every bind applies that size. The
 * selected index is only stored and returned for the owner, because the highlight comes from each
 * model's own flag.
 */
package app.zalletix.zpage.me.adapter;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.zalletix.R;
import app.zalletix.entity.resulte.MemberCardTypeBean;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public final class RiseCardTypeAdapter extends BaseQuickAdapter<MemberCardTypeBean, BaseViewHolder> {
    /**
     * Stays 0 until setNewData receives a non-null list, so tiles bound before that would have
     * zero size.
     */
    private int itemWidth;
    /**
     * Not read by bindItem. Highlighting comes from model.isSelected().
     */
    private int selectedPosition;

    @Override
    public void convert(BaseViewHolder baseViewHolder, MemberCardTypeBean item) {
        bindItem(baseViewHolder, item);
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void setNewData(List<MemberCardTypeBean> list) {
        super.setNewData(list);
        if (list != null) {
            // The screen width minus two 15dp insets and two 10dp gaps, split into three with
            // integer division. For example, 1080px at density 3 gives (1080 − 90 − 60) / 3 = 310.
            itemWidth = (DecorationPageHelper.getScreenWidth() - (DecorationPageHelper.getSpaceDp15() * 2) - (DecorationPageHelper.getSpaceDp10() * 2)) / 3;
            if (list.size() > 3) {
                // With more than three cards, each tile gives up a third of a 10dp gap. In the
                // example above, that is 310 − 10 = 300.
                itemWidth -= DecorationPageHelper.getSpaceDp10() / 3;
            }
        }
    }

    public RiseCardTypeAdapter() {
        super(R.layout.item_rise_card_type);
    }

    protected void bindItem(BaseViewHolder viewHolder, MemberCardTypeBean model) {
        if (viewHolder != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) viewHolder.getView(R.id.rootView);
            int i = this.itemWidth;
            // The same value is used for width and height, so tiles are square.
            constraintLayout.setLayoutParams(new ViewGroup.LayoutParams(i, i));
            if (model != null) {
                viewHolder.setText(R.id.tvTimeRange, model.getCardName());
                viewHolder.setText(R.id.tvTotalMoney, model.getCardPrice());
                // For example, an everyday amount of 1.5 shows "仅￥1.5元/天".
                viewHolder.setText(R.id.tvMoney_everyDay, "仅￥" + model.getEveryDayMoney() + "元/天");
                if (model.isSelected()) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.bg_maincolor_radius4);
                } else {
                    viewHolder.itemView.setBackgroundResource(R.drawable.tv_rise_solid);
                }
                // Colours are reset for unselected tiles so that a recycled view that was last
                // bound as selected does not keep its selected text colours.
                if (!model.isSelected()) {
                    viewHolder.setTextColor(R.id.tvUnit, ContextCompat.getColor(this.mContext, R.color.color_f23d3d));
                    viewHolder.setTextColor(R.id.tvTotalMoney, ContextCompat.getColor(this.mContext, R.color.color_f23d3d));
                    viewHolder.setTextColor(R.id.tvTimeRange, ContextCompat.getColor(this.mContext, R.color.tv_color_666));
                    viewHolder.setTextColor(R.id.tvMoney_everyDay, ContextCompat.getColor(this.mContext, R.color.tv_color_666));
                }
                if ("brandalpha".equals("brandgamma")) {
                    if (model.isSelected()) {
                        viewHolder.setTextColor(R.id.tvUnit, ContextCompat.getColor(this.mContext, R.color.tv_color_222));
                        viewHolder.setTextColor(R.id.tvTotalMoney, ContextCompat.getColor(this.mContext, R.color.tv_color_222));
                        viewHolder.setTextColor(R.id.tvTimeRange, ContextCompat.getColor(this.mContext, R.color.tv_color_222));
                        viewHolder.setTextColor(R.id.tvMoney_everyDay, ContextCompat.getColor(this.mContext, R.color.tv_color_222));
                    }
                } else if (model.isSelected()) {
                    // Selected tiles switch all four texts to white over the main-colour
                    // background.
                    viewHolder.setTextColor(R.id.tvUnit, ContextCompat.getColor(this.mContext, R.color.white));
                    viewHolder.setTextColor(R.id.tvTotalMoney, ContextCompat.getColor(this.mContext, R.color.white));
                    viewHolder.setTextColor(R.id.tvTimeRange, ContextCompat.getColor(this.mContext, R.color.white));
                    viewHolder.setTextColor(R.id.tvMoney_everyDay, ContextCompat.getColor(this.mContext, R.color.white));
                }
            }
        }
    }
}
