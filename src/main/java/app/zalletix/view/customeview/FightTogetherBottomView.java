/*
 * Builds a horizontal bottom bar of two equal-width tabs; each shows an icon and a label, changes
 * its drawable state when selected, and opens a screen when chosen. Construction adds the tabs,
 * then bindTabClicks marks the first tab selected without navigating and hooks up the clicks.
 * Every selection path shares selectedIndex and lastSelectedIndex: updateSelection does nothing
 * when the index is already selected, and navigates only when an earlier selection exists.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.zpage.commodity.SpecialCommodityActivity;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.order.group.activity.GroupOrderListActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 拼团底部
 */
public class FightTogetherBottomView extends LinearLayout {
    private List<ItemTab> tabs;
    private int selectedIndex = 0;
    private int lastSelectedIndex = -1; // -1 表示尚未选中任何标签

    public FightTogetherBottomView(Context context) {
        super(context);
        initTabs();
    }

    public FightTogetherBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTabs();
    }

    public FightTogetherBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabs();
    }

    private void initTabs() {
        setOrientation(HORIZONTAL);

        addTab(R.drawable.tab_home_selector, "拼团首页", SpecialCommodityActivity.class)
                .addTab(R.drawable.tab_mine_selector, "我的拼团", GroupOrderListActivity.class)
                .bindTabClicks();
    }

    /**
     * Returns this so addTab calls can be chained; a tab added after bindTabClicks gets no click
     * handler.
     */
    public FightTogetherBottomView addTab(@DrawableRes int icon, String content, Class jumpClass) {
        if (tabs == null) tabs = new ArrayList<>();

        ItemTab itemTab = new ItemTab(getContext(), icon, content, jumpClass);
        tabs.add(itemTab);
        LayoutParams lParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Every tab has weight 1, so the tabs share the width equally.
        lParams.weight = 1;
        addView(itemTab, lParams);
        return this;
    }

    /**
     * Call after all tabs are added, because only the tabs present at that time get listeners.
     */
    public void bindTabClicks() {
        selectedIndex = 0;
        updateSelection(selectedIndex);                         //默认选中第一个标签

        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                int finalI = i;
                tabs.get(i).setOnClickListener(v -> onTabClicked(finalI, v));
            }
        }
    }

    private void onTabClicked(int i, View v) {
        selectedIndex = i;
        updateSelection(selectedIndex);
    }


    /**
     * Clearing the last index first avoids the early return and makes updateSelection mark the tab
     * without opening its screen.
     */
    public void selectTab(int tabIndex) {
        lastSelectedIndex = -1;
        selectedIndex = tabIndex;
        updateSelection(tabIndex);
    }

    /**
     * Trace: at start the last index is -1, so updateSelection(0) selects tab 0, skips navigation
     * and sets the last index to 0. A tap on tab 1 then selects it and opens its screen, and a
     * second tap on tab 1 returns early. An index outside the tabs deselects them all and leaves
     * the last index unchanged.
     */
    public void updateSelection(int selectedIndex) {
        if (lastSelectedIndex == selectedIndex) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            ItemTab itemTab = tabs.get(i);
            if (i == selectedIndex) {
                itemTab.setStatus(1);
                if (lastSelectedIndex != -1 && itemTab.getJumpClass() != null) {
                    navigateTo(itemTab.getJumpClass());
                }
                lastSelectedIndex = selectedIndex;
            } else {
                itemTab.setStatus(0);
            }
        }
    }

    private void navigateTo(Class mClass) {
        if (mClass != null) {
            // The home tab is recognised by its class's simple name and opened through
            // DecorationJumper with fixed arguments; every other class is started with a plain
            // explicit Intent.
            if (mClass.getSimpleName().equals("SpecialCommodityActivity")) {
                DecorationJumper.getInstance().openSpecialCommodity(getContext(), 2, "", true, 0);
            } else {
                Intent intent = new Intent();
                intent.setClass(getContext(), mClass);
                getContext().startActivity(intent);
            }
        }
    }


    /**
     * One tab: inflates item_bottom_tab into itself, binds its views, and keeps the class to open
     * when the tab is chosen.
     */
    public static class ItemTab extends LinearLayout {
        @BindView(R.id.itemImg)
        ImageView itemImg;
        @BindView(R.id.itemContent)
        TextView itemContent;

        private Class jumpClass;

        public ItemTab(Context context, @DrawableRes int icon, String content, Class jumpClass) {
            super(context);
            View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_tab, this);
            ButterKnife.bind(this, view);
            this.jumpClass = jumpClass;

            if (itemImg != null) {
                itemImg.setImageResource(icon);
            }
            if (itemContent != null) {
                itemContent.setText(content);
            }
        }

        public Class getJumpClass() {
            return jumpClass;
        }

        /**
         * 设置当前控件状态
         *
         * @param status 0-未选中，1-选中
         */
        public void setStatus(int status) {
            // Values other than 0 and 1 leave the state unchanged.
            switch (status) {
                case 0:
                    setSelectedState(false);
                    break;
                case 1:
                    setSelectedState(true);
                    break;
            }
        }

        /**
         * Sets the selected state on both the icon and the label, so state-list resources such as
         * the tab icon selectors show their selected variant.
         */
        private void setSelectedState(boolean selected) {
            if (itemImg != null) {
                itemImg.setSelected(selected);
            }
            if (itemContent != null) {
                itemContent.setSelected(selected);
            }
        }
    }

}
