/*
 * Shows a horizontal bar of equally weighted section titles, each tied to an integer key, and
 * highlights the selected one. Items are added with addItem, then setUpClicks attaches click
 * handlers and reverses the stored keys. A click selects by position and reports the item's key to
 * the listener. selectByKey and selectNearest select from outside, for instance when content
 * scrolls. itemViews and itemStarts are filled in the same order, so until setUpClicks runs they
 * line up index for index.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnchorTitleView extends LinearLayout{

    /**
     * Both lists are created lazily by the first addItem, so they stay null for a view with no
     * items, and every reader checks for that.
     */
    private List<ItemView> itemViews;
    private List<Integer> itemStarts;
    private OnSelectedListener listener;

    public AnchorTitleView(Context context) {
        super(context);
        initView();
    }

    public AnchorTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnchorTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }



    private void initView(){
        setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
    }

    public void addItem(String title, int index){
        if (itemViews == null)
            itemViews = new ArrayList<>();
        if (itemStarts == null)
            itemStarts = new ArrayList<>();
        ItemView itemView = new ItemView(getContext(), index);
        itemView.setTitle(title);
        // Zero width with weight 1 splits the bar's width evenly among all items.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        addView(itemView, layoutParams);
        itemViews.add(itemView);
        itemStarts.add(index);
    }

    public void setUpClicks(){
        if (itemViews != null) {
            for (int i = 0; i < itemViews.size(); i++) {
                final ItemView itemView = itemViews.get(i);
                final int position = i;
                // position is captured per item, so the handler selects by list order, not by key.
                itemView.setOnClickListener((view) -> {
                    onItemClick(position, itemView, view);
                });
            }
        }
        // For keys added as 0, 5, 12 this leaves 12, 5, 0, the descending order that selectNearest
        // scans.
        if (itemStarts != null) Collections.reverse(itemStarts);
    }

    private void onItemClick(int position, ItemView itemView, View view){
        selectItem(position);
        // The listener receives the item's key, not its position in the bar.
        if (listener != null)
            listener.onSelected(itemView.getIndex());
    }

    private void selectItem(int position){
        if (itemViews != null) {
            for (int i = 0; i < itemViews.size(); i++) {
                ItemView itemView = itemViews.get(i);
                if (i == position) {
                    itemView.setSelectedState(1);
                } else {
                    itemView.setSelectedState(0);
                }
            }
        }
    }

    public void selectByKey(int index){
        if (itemViews != null) {
            for (int i = 0; i < itemViews.size(); i++) {
                ItemView itemView = itemViews.get(i);
                // Every item whose key matches is selected, so duplicate keys highlight several
                // items, and a key matching none clears the selection.
                if (index == itemView.getIndex()) {
                    itemView.setSelectedState(1);
                } else {
                    itemView.setSelectedState(0);
                }
            }
        }
    }

    public void selectNearest(int index){
        if (itemStarts != null && itemStarts.size() > 0) {
            int nearest = -1;
            // itemStarts 在 setUpClicks 中已倒序，取第一个不大于 index 的起点
            for (int i = 0; i < itemStarts.size(); i++) {
                int value = itemStarts.get(i);
                // Example: with keys 12, 5, 0, index 7 stops at 5; an index below every key leaves
                // nearest at -1, which selectByKey treats like any other key.
                if (value <= index) {
                    nearest = value;
                    break;
                }
            }
            selectByKey(nearest);
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener{
        void onSelected(int index);
    }

    class ItemView extends RelativeLayout {
        @BindView(R.id.title)
        TextView title;
        @BindView(app.eldatix.wanjiahui.R.id.indicator)
        View indicator;
        private int index;

        public ItemView(Context context, int index) {
            super(context);
            this.index = index;
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View root = layoutInflater.inflate(R.layout.item_anchor_title, this);
            ButterKnife.bind(this, root);
            setSelectedState(0);
        }

        public int getIndex() {
            return index;
        }

        public void setTitle(String text) {
            if (title != null)
                title.setText(text);
        }

        /**
         * Only 1 and 0 change the look; any other state leaves the item as it was.
         */
        public void setSelectedState(int state) {
            switch (state) {
                case 1:
                    updateAppearance(true);
                    break;
                case 0:
                    updateAppearance(false);
                    break;
            }
        }

        private void updateAppearance(boolean isTitleSelected) {
            if (title != null) {
                // setTextSize takes sp here, so selection enlarges the title from 14sp to 16sp,
                // and the indicator is shown only while selected.
                title.setTextSize(isTitleSelected ? 16 : 14);
                title.setTextColor(isTitleSelected ? getContext().getResources().getColor(R.color.tv_color_222_two) : getContext().getResources().getColor(R.color.dk_color_999999));
            }
            if (indicator != null) {
                indicator.setVisibility(isTitleSelected ? VISIBLE : GONE);
            }
        }
    }

}
