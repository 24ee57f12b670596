/*
 * Shows the second-level categories of one first-level class as groups and their third-level
 * categories as children; replaceSecondaryData sets that first-level class. The adapter keeps its
 * own listener field and the current primary class, whose type and code go into every load
 * request. Opening a group reports that second-level class through onLoadSecondClassGoods. It then
 * picks the first third-level item, which is passed to showThirdClass. Child names longer than
 * four characters are cut to four plus an ellipsis. Group rows use a second layout style and are
 * rounded next to the selection, as in the primary list.
 */
package app.zalletix.zpage.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import app.zalletix.R;
import app.zalletix.entity.resulte.StorePrimaryClassificationBean;
import app.zalletix.entity.resulte.StoreSecondaryClassificationBean;
import app.zalletix.entity.resulte.StoreThirdClassificationBean;
import app.zalletix.zpage.store.fragment.StoreClassifyFragment;
import app.draleria.bussinessutils.utils.ListUtils;

import java.util.List;

/**
 * 二级分类
 */
public class SecondClassifyAdapter extends ExpandableClassifyAdapter<StoreSecondaryClassificationBean> {

    /**
     * Starts at -1, so no third-level item is highlighted until one is chosen, while group 0
     * starts out selected.
     */
    private int selectedChild = -1;
    private int selectedGroup = 0;
    /**
     * Takes the place of the base listener field in this adapter. The overridden setter writes
     * here and leaves the base field null.
     */
    private OnClassSelectedListener classListener;
    /**
     * Set only by replaceSecondaryData. onGroupSelected reads it, so that call must come before
     * any group is selected.
     */
    private StorePrimaryClassificationBean mPrimaryClass;

    public SecondClassifyAdapter(Context context, List<StoreSecondaryClassificationBean> data) {
        super(context);
        this.data = data;
    }

    @Override
    public void setOnClassSelectedListener(OnClassSelectedListener listener) {
        this.classListener = listener;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return (data == null || data.get(groupPosition).getChildCategory() == null) ? 0 : data.get(groupPosition).getChildCategory().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data == null ? null : (data.get(groupPosition).getChildCategory() == null ? 0 : data.get(groupPosition).getChildCategory().get(childPosition));
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PrimaryViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_platform_classify_activity_primary_style2, parent, false);
            holder = new PrimaryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PrimaryViewHolder) convertView.getTag();
        }
        StoreSecondaryClassificationBean itemBean = (StoreSecondaryClassificationBean) getGroup(groupPosition);
        // The selected group always shows the select layout, whatever its child count, unlike the
        // primary list.
        if (groupPosition == selectedGroup) {
            //当前选中
            holder.normalLayout.setVisibility(View.GONE);
            /*设置二级分类显示布局*/
            holder.selectOnlyLayout.setVisibility(View.GONE);
            holder.selectLayout.setVisibility(View.VISIBLE);
            holder.nameSelect.setText(itemBean.getName());
            holder.nameSelect.setTextColor(context.getResources().getColor(R.color.tv_color_222_two));
            holder.selectLayout.setPadding(0, edgePadding, 0, itemPadding);
        } else {
            holder.normalLayout.setVisibility(View.VISIBLE);
            // The same neighbour rule as the primary list: the row just above the selected one
            // gets the bottom-rounded drawable and the row just below gets the top-rounded one.
            if (groupPosition < selectedGroup) {
                if (selectedGroup - groupPosition == 1) {
                    holder.normalLayout.setBackground(context.getResources().getDrawable(R.drawable.classify_item_right_bottom));
                } else {
                    holder.normalLayout.setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));
                }
            } else {
                if (groupPosition - selectedGroup == 1) {
                    holder.normalLayout.setBackground(context.getResources().getDrawable(R.drawable.classify_item_right_top));
                } else {
                    holder.normalLayout.setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));
                }
            }
            holder.selectOnlyLayout.setVisibility(View.GONE);
            holder.selectLayout.setVisibility(View.GONE);
            holder.nameNormal.setText(itemBean.getName());
            holder.normalLayout.setPadding(0, groupPadding, 0, groupPadding);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        SecondaryViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_platform_classify_activity_secondary_style2, parent, false);
            holder = new SecondaryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SecondaryViewHolder) convertView.getTag();
        }
        // A group without a child list hides the recycled row entirely. The other branch makes the
        // row visible again, because it may have been hidden for an earlier group.
        if (data.get(groupPosition).getChildCategory() == null) {
            holder.rootView.setVisibility(View.GONE);
        } else {
            StoreThirdClassificationBean thirdBean = (StoreThirdClassificationBean) getChild(groupPosition, childPosition);
            holder.rootView.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.GONE);
            if (groupPosition == selectedGroup && childPosition == selectedChild) {
                holder.selectLayout.setVisibility(View.VISIBLE);
                holder.normalLayout.setVisibility(View.GONE);
                // Names over four characters show their first four characters plus "...", so
                // "Fruits" becomes "Frui...". A name of exactly four characters stays whole.
                if (!TextUtils.isEmpty(thirdBean.getName()) && thirdBean.getName().length() > 4) {
                    //截取前四个字符
                    String subString = thirdBean.getName().substring(0, 4);
                    String subStr = subString + "...";
                    holder.nameSelect.setText(subStr);
                } else {
                    holder.nameSelect.setText(thirdBean.getName());
                }
                // The last child closes the block with edgePadding at the bottom. All other
                // children use itemPadding on both sides.
                if (childPosition == getChildrenCount(groupPosition) - 1) {
                    holder.selectLayout.setPadding(0, itemPadding, 0, edgePadding);
                } else {
                    holder.selectLayout.setPadding(0, itemPadding, 0, itemPadding);
                }
            } else {
                holder.selectLayout.setVisibility(View.GONE);
                holder.normalLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(thirdBean.getName()) && thirdBean.getName().length() > 4) {
                    String subString = thirdBean.getName().substring(0, 4);
                    String subStr = subString + "...";
                    holder.nameNormal.setText(subStr);
                } else {
                    holder.nameNormal.setText(thirdBean.getName());
                }
                if (childPosition == getChildrenCount(groupPosition) - 1) {
                    holder.normalLayout.setPadding(0, itemPadding, 0, edgePadding);
                } else {
                    holder.normalLayout.setPadding(0, itemPadding, 0, itemPadding);
                }
            }
        }
        return convertView;
    }

    /**
     * 更新二级分类数据
     **/
    public void replaceSecondaryData(List<StoreSecondaryClassificationBean> list_data, StorePrimaryClassificationBean primaryClass) {
        // Refills the same list object and records the primary class the new rows belong to. The
        // selection indices are kept.
        data.clear();
        data.addAll(list_data);
        this.mPrimaryClass = primaryClass;
        notifyDataSetChanged();
    }

    /**
     * 获取当前三级分类 list
     */
    public List<StoreThirdClassificationBean> getThirdClassList() {
        // Returns the selected group's child list itself, which may be null.
        return data.get(selectedGroup).getChildCategory();
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // As in the primary adapter, a tap in another group first moves selectedGroup and clears
        // selectedChild, so selectChild reports the item even at an unchanged index.
        if (groupPosition != selectedGroup) {
            selectedGroup = groupPosition;
            selectedChild = -1;
        }
        selectChild(childPosition, true);
        this.selectedChild = childPosition;
        StoreClassifyFragment.trackEvent(data.get(groupPosition).getChildCategory().get(childPosition).getCategoryCode(), data.get(groupPosition).getChildCategory().get(childPosition).getName());
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // A group whose name is empty or only whitespace swallows the tap. It does not expand,
        // collapse, select or track.
        if (this.data.get(groupPosition) != null && (TextUtils.isEmpty(this.data.get(groupPosition).getName()) || TextUtils.isEmpty(this.data.get(groupPosition).getName().trim()))){
            return true;
        }
        if (!parent.isGroupExpanded(groupPosition)) {
            parent.expandGroup(groupPosition, false);
            onGroupSelected(groupPosition, false);
        } else {
            parent.collapseGroup(groupPosition);
        }
        StoreClassifyFragment.trackEvent(data.get(groupPosition).getCategoryCode(), data.get(groupPosition).getName());
        return true;
    }

    @Override
    public void onGroupSelected(int groupPosition, boolean needShow) {
        // Needs mPrimaryClass to be set. Unless needShow is true, it requests goods for the
        // second-level class, always with true as the flag. If the group has third-level items, it
        // then selects the first one, which triggers showThirdClass.
        selectedGroup = groupPosition;
        String classType = mPrimaryClass.getCategoryType();
        String groupName = mPrimaryClass.getCategoryCode();
        // Reset to -1 so that selectChild(0, true) below is never skipped as a repeat.
        selectedChild = -1;
        if (!needShow && classListener != null) {
            //加载选中二级分类的数据，并默认选中第一个三级分类
            StoreSecondaryClassificationBean groupItem = (StoreSecondaryClassificationBean) getGroup(groupPosition);
            classListener.onLoadSecondClassGoods(classType, groupItem.getCategoryCode(), groupName, true);
            if (!ListUtils.isEmpty(groupItem.getChildCategory())) {
                StoreThirdClassificationBean secondItem = (StoreThirdClassificationBean) getChild(groupPosition, 0);
                if (secondItem != null) {
                    selectChild(0, true);
                }
            }
        }
    }

    /**
     * A repeat of the current index is ignored. Otherwise the index is stored, the matching
     * third-level item and its index go to showThirdClass, and the rows redraw. fromUser is not
     * used here.
     */
    public void selectChild(int childPosition, boolean fromUser) {
        if (this.selectedChild == childPosition) {
            return;
        }
        this.selectedChild = childPosition;
        StoreSecondaryClassificationBean groupItem = (StoreSecondaryClassificationBean) getGroup(selectedGroup);
        if (this.classListener != null && groupItem != null) {
            this.classListener.showThirdClass(childPosition, (StoreThirdClassificationBean) groupItem.getChildCategory().get(this.selectedChild));
        }
        notifyDataSetChanged();
    }

}
