/*
 * Shows first-level categories as groups and their second-level categories as children, and tracks
 * one selected group and one selected child. Taps arrive through onGroupClick and onChildClick.
 * Both record a tracking event and go through onGroupSelected or selectChild, which ask the
 * listener for goods and call notifyDataSetChanged, so the rows redraw with the new highlight.
 * Group rows directly above and below the selected one get a rounded background on the side that
 * faces it. getThirdClassList reads the third-level list under the current selection, so both
 * indices must point at existing items.
 */
package app.zalletix.zpage.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import app.zalletix.R;
import app.zalletix.entity.resulte.StorePrimaryClassificationBean;
import app.zalletix.entity.resulte.StoreSecondaryClassificationBean;
import app.zalletix.entity.resulte.StoreThirdClassificationBean;
import app.zalletix.zpage.store.fragment.StoreClassifyFragment;

import java.util.List;

/**
 * Primary adapter
 */
public class PrimaryClassifyAdapter extends ExpandableClassifyAdapter<StorePrimaryClassificationBean> {

    /**
     * Index into the selected group's children. -1 means no child is chosen, which lets the next
     * selectChild call for any index go ahead.
     */
    private int selectedChild = 0;
    private int selectedGroup = 0;

    /**
     * The adapter keeps the caller's list reference, not a copy, so the clear and addAll in
     * replaceData change the caller's list as well.
     */
    public PrimaryClassifyAdapter(Context context, List<StorePrimaryClassificationBean> data) {
        super(context);
        this.data = data;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero when there is no data or the group has no child list. Whenever data is non-null,
        // groupPosition must be a valid index.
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
            convertView = inflater.inflate(R.layout.item_platform_classify_activity_primary, parent, false);
            holder = new PrimaryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PrimaryViewHolder) convertView.getTag();
        }
        StorePrimaryClassificationBean itemBean = (StorePrimaryClassificationBean) getGroup(groupPosition);

        // Selected group: the normal row is hidden, and one of two selected layouts is chosen by
        // whether the group has children. The tag icon only appears in the layout for groups with
        // children.
        if (groupPosition == selectedGroup) {
            holder.normalLayout.setVisibility(View.GONE);
            if (getChildrenCount(groupPosition) > 0) {
                /*设置二级分类显示布局*/
                holder.selectOnlyLayout.setVisibility(View.GONE);
                holder.selectLayout.setVisibility(View.VISIBLE);

                holder.nameSelect.setText(itemBean.getName());
                holder.nameSelect.setTextColor(context.getResources().getColor(R.color.classification_bt));
                holder.tagSelect.setVisibility(View.VISIBLE);

                // The bottom gap is itemPadding rather than edgePadding, the same top gap that
                // child rows use.
                holder.selectLayout.setPadding(0, edgePadding, 0, itemPadding);

            } else {
                /*设置二级分类没有被显示 的布局*/
                holder.selectOnlyLayout.setVisibility(View.VISIBLE);
                holder.selectLayout.setVisibility(View.GONE);
                holder.nameSelect.setTextColor(Color.parseColor("#666666"));
                holder.nameSelectOnly.setText(itemBean.getName());
                holder.selectOnlyLayout.setPadding(0, edgePadding, 0, edgePadding);
            }
        } else {
            // Unselected row. The row just above the selected one gets the right-bottom drawable,
            // the row just below gets the right-top drawable, and all others get the flat f5f5f5
            // colour. For example, with selectedGroup 3: row 2 is right-bottom, row 4 is
            // right-top, and rows 0, 1 and 5 are flat. Each branch sets the background, because a
            // recycled row may still carry the drawable from its last position.
            holder.normalLayout.setVisibility(View.VISIBLE);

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
            convertView = inflater.inflate(R.layout.item_platform_classify_activity_secondary, parent, false);
            holder = new SecondaryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SecondaryViewHolder) convertView.getTag();
        }
        // The cast relies on the group's child list holding StoreSecondaryClassificationBean
        // items.
        StoreSecondaryClassificationBean itemBean = (StoreSecondaryClassificationBean) data.get(groupPosition).getChildCategory().get(childPosition);

        // A group with exactly one child hides every part of that child row, so a lone
        // second-level class gets no visible entry.
        if (data.get(groupPosition).getChildCategory().size() == 1) {
            holder.selectLayout.setVisibility(View.GONE);
            holder.normalLayout.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.GONE);
            // Only a child in the selected group at the selected index uses the select layout.
            // Every other child uses the normal layout.
            if (groupPosition == selectedGroup && childPosition == selectedChild) {
                holder.selectLayout.setVisibility(View.VISIBLE);
                holder.normalLayout.setVisibility(View.GONE);
                holder.nameSelect.setText(itemBean.getName());
                // The last child gets edgePadding at the bottom to close the group's block. For
                // example, with 4 children, index 3 gets itemPadding above and edgePadding below.
                if (childPosition == getChildrenCount(groupPosition) - 1) {
                    holder.selectLayout.setPadding(0, itemPadding, 0, edgePadding);
                } else {
                    holder.selectLayout.setPadding(0, itemPadding, 0, itemPadding);
                }
            } else {
                holder.selectLayout.setVisibility(View.GONE);
                holder.normalLayout.setVisibility(View.VISIBLE);
                holder.nameNormal.setText(itemBean.getName());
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
     * 更新一级分类数据
     **/
    public void replaceData(List<StorePrimaryClassificationBean> list_all_data) {
        // Refills the same list object and leaves selectedGroup and selectedChild untouched, so
        // they now index into the new rows.
        data.clear();
        data.addAll(list_all_data);
        notifyDataSetChanged();

    }

    /**
     * 获取当前三级分类 list
     */
    public List<StoreThirdClassificationBean> getThirdClassList() {
        // Valid only while selectedChild is a real index into the selected group's children, not
        // -1.
        return data.get(selectedGroup).getChildCategory().get(selectedChild).getChildCategory();
    }


    /**
     * A tap in another group moves selectedGroup and resets selectedChild to -1, so selectChild
     * does not skip a child at the same index as before. Returning false tells ExpandableListView
     * the click was not consumed here.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (groupPosition != selectedGroup) {
            selectedGroup = groupPosition;
            selectedChild = -1;
        }
        selectChild(childPosition, true);
        this.selectedChild = childPosition;
        StoreClassifyFragment.trackEvent(data.get(groupPosition).getChildCategory().get(childPosition).getCategoryCode(), data.get(groupPosition).getChildCategory().get(childPosition).getName());
        return false;
    }

    /**
     * Opening a group selects it with needShow false, which loads goods. Collapsing leaves the
     * selection as it was. Returning true consumes the click, so ExpandableListView does not
     * toggle the group a second time.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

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
        // A group without children asks the listener for that group's own goods. A group with
        // children instead selects its first child, and that child's goods are loaded. With
        // needShow true, a group with children only moves the selection indices and loads nothing.
        selectedGroup = groupPosition;
        int childCount = getChildrenCount(groupPosition);
        StorePrimaryClassificationBean groupItem = (StorePrimaryClassificationBean) getGroup(groupPosition);
        String classType = groupItem.getCategoryType();
        // Reset to -1 so that the selectChild(0, true) below always passes its same-index check.
        selectedChild = -1;
        if (childCount == 0) {
            //一级分类下没有二级分类，直接用一级分类加载数据
            if (listener != null) {
                listener.onLoadFirstClassGoods(groupItem, classType);

            }
        } else {
            //一级分类下拥有二级分类，默认加载一级下的第一个二级分类数据
            if (!needShow && listener != null) {
                StoreSecondaryClassificationBean secondItem = (StoreSecondaryClassificationBean) groupItem.getChildCategory().get(0);
                if (secondItem != null) {
                    // Reached only when a listener is set, so with no listener the first child is
                    // not highlighted.
                    selectChild(0, true);
                }
            }
        }
    }

    /**
     * A repeat of the current child is ignored. Otherwise the parent's type and code, together
     * with the child's code, go to onLoadSecondClassGoods, with fromUser passed as the needShow
     * flag, and then the rows redraw. selectedGroup must already point at the child's group.
     */
    public void selectChild(int childPosition, boolean fromUser) {
        if (this.selectedChild == childPosition) {
            return;
        }
        this.selectedChild = childPosition;
        StorePrimaryClassificationBean groupItem = (StorePrimaryClassificationBean) getGroup(selectedGroup);
        String classType = groupItem.getCategoryType();
        // The parent's category code, not its name, fills the listener's firstClassName argument.
        String groupName = groupItem.getCategoryCode();

        StoreSecondaryClassificationBean childItem = (StoreSecondaryClassificationBean) groupItem.getChildCategory().get(childPosition);

        if (listener != null && childItem != null) {
            String childName = childItem.getCategoryCode();

            listener.onLoadSecondClassGoods(classType, childName, groupName, fromUser);
        }
        notifyDataSetChanged();
    }

}
