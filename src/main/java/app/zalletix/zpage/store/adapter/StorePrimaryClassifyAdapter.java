/*
 * Drives a two-level expandable category menu for a store: the first-level groups come from the
 * list given to the constructor, and their child categories form the second level. One group and
 * one child are tracked as selected. The selected group is drawn highlighted, its direct
 * neighbours get corner backgrounds, and the selected child gets its own layout. Group and child
 * clicks change the selection through setGroupSelected and setChildSelected, which call
 * OnClassSelectedListener so the host can load goods and show third-level categories. Each click
 * is also recorded as a category_id_click event through ZhugeSDK.
 */
package app.zalletix.zpage.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.StorePrimaryClassificationBean;
import app.zalletix.entity.resulte.StoreSecondaryClassificationBean;
import app.zalletix.entity.resulte.StoreThirdClassificationBean;
import app.draleria.bussinessutils.utils.MapFactory;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own group and child click listener, so the host must register this adapter on the
 * ExpandableListView for the selection logic to run.
 */
public class StorePrimaryClassifyAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 记录子源选择
     */
    private int childSelected = 0;

    /**
     * 记录父源选择
     */
    private int groupSelected = 0;

    /**
     * 分类监听器
     */
    private OnClassSelectedListener onClassSelectedListener;//分类监听器

    /**
     * 分级 分类列表
     */
    private List<StorePrimaryClassificationBean> totalList;


    /**
     * isHasThirdLevel  是否有三级分类
     */
    private boolean isHasThirdLevel = false;

    /**
     * 系统自带的界面渲染类
     */
    private LayoutInflater inflater;

    /**
     * 构造方法
     * @param context   上下文
     * @param totalList 数据List
     */
    public StorePrimaryClassifyAdapter(Context context, List<StorePrimaryClassificationBean> totalList) {
        this.mContext = context;
        // The list is kept by reference, so setData's clear and addAll modify the caller's list.
        // That list must be non-null and modifiable for setData to work.
        this.totalList = totalList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 获取子
     * @return  返回子
     */
    public int getChildSelected() {
        // Holds -1 after a group change until a child is picked; see setGroupSelected.
        return childSelected;
    }

    /**
     * 获取父
     * @return  返回父
     */
    public int getGroupSelected() {
        return groupSelected;
    }

    /**
     * 设置分类监听器
     * @param onClassSelectedListener 分类监听器
     */
    public void setOnClassSelectedListener(OnClassSelectedListener onClassSelectedListener) {
        this.onClassSelectedListener = onClassSelectedListener;
    }




    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so nothing is drawn.
        return totalList == null ? 0 : totalList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null counts as having no children, and getGroupView then
        // uses the single selected layout for it.
        return totalList == null ? 0 : (totalList.get(groupPosition).getChildCategory() == null ? 0 : totalList.get(groupPosition).getChildCategory().size());
    }

    @Override
    public Object getGroup(int groupPosition) {
        return totalList == null ? null : totalList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return totalList == null ? null : (totalList.get(groupPosition).getChildCategory() == null ? 0 : totalList.get(groupPosition).getChildCategory().get(childPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so with hasStableIds true an id identifies a slot, not a
        // particular category, across setData calls.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_platform_classify_activity_primary, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StorePrimaryClassificationBean bean = (StorePrimaryClassificationBean) getGroup(groupPosition);
        // The three paddings are 10dp, 15dp and 7.5dp converted to pixels for the screen density.
        int paddingNormal = DensityUtil.dp2px(10);
        int paddFifteen = DensityUtil.dp2px(15);
        int paddingHalf = DensityUtil.dp2px(7.5f);
        // Three layouts share this row: rl_select for a selected group that has children (with
        // name and icon, and a smaller bottom padding so the children sit close below),
        // rl_select_only for a selected group with no children, and rl_normal for every other
        // group.
        if (groupPosition == groupSelected) {
            holder.rl_normal.setVisibility(View.GONE);
            if (getChildrenCount(groupPosition) > 0) {
                holder.rl_select_only.setVisibility(View.GONE);
                holder.rl_select.setVisibility(View.VISIBLE);
                holder.name_select.setText(bean.getName());
                holder.name_select.setTextColor(mContext.getResources().getColor(R.color.classification_bt));
                holder.icon_select.setVisibility(View.VISIBLE);
                holder.rl_select.setPadding(0, paddingNormal, 0, paddingHalf);
            } else {
                holder.rl_select_only.setVisibility(View.VISIBLE);
                holder.rl_select.setVisibility(View.GONE);
                holder.name_select.setTextColor(Color.parseColor("#666666"));
                holder.name_select_only.setText(bean.getName());
                holder.rl_select_only.setPadding(0, paddingNormal, 0, paddingNormal);
            }
        } else {
            holder.rl_normal.setVisibility(View.VISIBLE);
            // Only rows directly beside the selection get corner drawables. With groupSelected 3,
            // row 2 gets the right-bottom shape, row 4 gets the right-top shape, and rows 1 and 5
            // get the flat f5f5f5 colour.
            if (groupPosition < groupSelected) {
                if ((groupSelected - groupPosition) == 1) {
                    holder.rl_normal.setBackground(mContext.getResources().getDrawable(R.drawable.classify_item_right_bottom));}
                else {
                    holder.rl_normal.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5f5f5));
                }
            } else {
                if ((groupPosition - groupSelected) == 1) {
                    holder.rl_normal.setBackground(mContext.getResources().getDrawable(R.drawable.classify_item_right_top));}
                else {
                    holder.rl_normal.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5f5f5));
                }
            }
            // Both selected layouts are hidden explicitly because a recycled convertView may still
            // show them from an earlier selected row.
            holder.rl_select_only.setVisibility(View.GONE);
            holder.rl_select.setVisibility(View.GONE);
            holder.name_normal.setText(bean.getName());
            holder.rl_normal.setPadding(0, paddFifteen, 0, paddFifteen);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_platform_classify_activity_secondary, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Reads the child straight from totalList without getChild's null checks, so it relies on
        // getChildrenCount having counted this child.
        StoreSecondaryClassificationBean bean = (StoreSecondaryClassificationBean) ((totalList.get(groupPosition)).getChildCategory()).get(childPosition);
        int paddingNormal = DensityUtil.dp2px(10);
        int paddingHalf = DensityUtil.dp2px(7.5f);
        int paddFifteen = DensityUtil.dp2px(15);
        // In a group with exactly one child, every part of the row is hidden, so that child has no
        // visible entry.
        if (totalList.get(groupPosition).getChildCategory().size() == 1) {
            holder.llSelecrt.setVisibility(View.GONE);
            holder.llNormal.setVisibility(View.GONE);
            holder.tvLine.setVisibility(View.GONE);
        } else {
            holder.tvLine.setVisibility(View.GONE);

            // A child is drawn as selected only when its group is also the selected group, so the
            // same child index in another expanded group is drawn as normal.
            if ((groupPosition == groupSelected) && (childPosition == childSelected)) {
                holder.llSelecrt.setVisibility(View.VISIBLE);
                holder.llNormal.setVisibility(View.GONE);
                holder.name_select.setText(bean.getName());
                // The last child gets a 10dp bottom padding instead of 7.5dp to close off the
                // group. With three children, for example, index 2 gets the larger gap.
                if (childPosition == (getChildrenCount(groupPosition) - 1)) {
                    holder.llSelecrt.setPadding(0, paddingHalf, 0, paddingNormal);
                } else {
                    holder.llSelecrt.setPadding(0, paddingHalf, 0, paddingHalf);
                }
            } else {
                holder.llSelecrt.setVisibility(View.GONE);
                holder.llNormal.setVisibility(View.VISIBLE);
                holder.name_normal.setText(bean.getName());
                if (childPosition == (getChildrenCount(groupPosition) - 1)) {
                    holder.llNormal.setPadding(0, paddingHalf, 0, paddingNormal);
                } else {
                    holder.llNormal.setPadding(0, paddingHalf, 0, paddingHalf);
                }
            }


        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child accepts clicks, which lets onChildClick fire.
        return true;
    }

    /**
     * Holds the group row's views, found once when the row is inflated and then reused through the
     * view tag.
     */
    class ViewHolder {
        private RelativeLayout rl_normal, rl_select_only;
        private TextView name_normal, name_select, name_select_only,icon_select_only;
        private LinearLayout rl_select;
        private ImageView icon_select;

        public ViewHolder(View view) {
            rl_normal = (RelativeLayout) view.findViewById(R.id.rl_item_platform_classify_activity_primary_normal);
            name_normal = (TextView) view.findViewById(R.id.tv_item_platform_classify_activity_primary_name_normal);
            rl_select = (LinearLayout) view.findViewById(R.id.rl_item_platform_classify_activity_primary_select);
            name_select = (TextView) view.findViewById(R.id.tv_item_platform_classify_activity_primary_name_select);
            icon_select = (ImageView) view.findViewById(R.id.tv_item_platform_classify_activity_primary_tag_select);
            rl_select_only = (RelativeLayout) view.findViewById(R.id.rl_item_platform_classify_activity_primary_select_only);
            name_select_only = (TextView) view.findViewById(R.id.tv_item_platform_classify_activity_primary_name_select_only);
        }
    }
    /**
     * Holds the child row's views, found once at inflation and reused through the view tag.
     */
    class ChildViewHolder {

        private TextView name_select, name_normal;
        private ImageView icon_select;
        private LinearLayout llSelecrt;
        private LinearLayout llNormal;
        private TextView tvLine;

        public ChildViewHolder(View view) {
            name_select = (TextView) view.findViewById(R.id.tv_item_platform_classify_activity_secondary_tagName_select);
            icon_select = (ImageView) view.findViewById(R.id.tv_item_platform_classify_activity_secondary_tagIcon_select);
            name_normal = (TextView) view.findViewById(R.id.tv_item_platform_classify_activity_secondary_tagName_normal);
            llSelecrt = (LinearLayout) view.findViewById(R.id.ll_item_platform_classify_activity_secondary_select);
            llNormal = (LinearLayout) view.findViewById(R.id.ll_item_platform_classify_activity_secondary_normal);
            tvLine = (TextView) view.findViewById(R.id.tv_item_platform_classify_line);
        }
    }

    /**
     * 更新数据
     * @param primaryList   分类数据
     */
    public void setData(List<StorePrimaryClassificationBean> primaryList) {
        // Replaces the contents of the list given to the constructor, keeping groupSelected and
        // childSelected unchanged.
        totalList.clear();
        totalList.addAll(primaryList);
        notifyDataSetChanged();
    }

    /**
     * 获取二级下的三级分类
     */
    public List<StoreThirdClassificationBean> getChildTab() {
        // Needs a current child selection: after a group change childSelected is -1 until a child
        // is picked, and List.get(-1) throws.
        StoreSecondaryClassificationBean bean = (StoreSecondaryClassificationBean) totalList.get(groupSelected).getChildCategory().get(childSelected);
        return bean.getChildCategory();
    }

    /**
     * 点击两级分类的监听器
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // On a group switch, childSelected is set to -1 first so that setChildSelected sees a
        // change and calls the listener even when the index matches. For example, picking child 0
        // of group 1 right after child 0 of group 2 still loads goods.
        if (groupPosition != groupSelected) {
            groupSelected = groupPosition;
            childSelected = -1;
        }
        setChildSelected(childPosition, true);
        childSelected = childPosition;
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("分类对应ID", ((StoreSecondaryClassificationBean)this.totalList.get(groupPosition).getChildCategory().get(childPosition)).getCategoryCode());
        map.put("分类对应名称", ((StoreSecondaryClassificationBean)this.totalList.get(groupPosition).getChildCategory().get(childPosition)).getName());
        ZhugeSDK.getInstance().track(this.mContext, "category_id_click", map);
        // Returning false leaves the ExpandableListView to carry on with its default child-click
        // handling.
        return false;
    }

    /**
     * 对第一级分类进行重点数据统计好和监听
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View v, int groupPosition, long id) {
        // Only a collapsed group is expanded and selected. Clicking a group that is already
        // expanded leaves selection and expansion unchanged, but the click is still tracked.
        boolean isExpanded = expandableListView.isGroupExpanded(groupPosition);
        if (!isExpanded) {
            expandableListView.expandGroup(groupPosition, false);
            // isExpanded is false at this point, so setGroupSelected also selects the group's
            // first child.
            setGroupSelected(groupPosition, isExpanded);
        }
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("分类对应ID", ((StorePrimaryClassificationBean)this.totalList.get(groupPosition)).getCategoryCode());
        map.put("分类对应名称", ((StorePrimaryClassificationBean)this.totalList.get(groupPosition)).getName());
        ZhugeSDK.getInstance().track(this.mContext, "category_id_click", map);

        // Returning true marks the click as handled, so the list does not toggle the group itself
        // and this handler never collapses a group.
        return true;
    }

    /**
     * 设置默认选择一级分类
     * @param index     索引   0
     * @param isExpand  是否展开  false
     */
    public void setGroupSelected(int index, boolean isExpand) {
        groupSelected = index;
        int subMenuCount = getChildrenCount(index);
        StorePrimaryClassificationBean mGroup = (StorePrimaryClassificationBean) getGroup(index);
        String categoryType = mGroup.getCategoryType();
        // Reset to -1 so that the following setChildSelected(0, true) sees a change and calls the
        // listener, even if child 0 was selected in the previous group.
        childSelected = -1;
        // A group with no children loads its own goods through onLoadFirstClassGoods. A group with
        // children picks its first child only when isExpand is false; otherwise childSelected
        // stays -1.
        if (subMenuCount == 0) {
            if (this.onClassSelectedListener != null) {
                this.onClassSelectedListener.onLoadFirstClassGoods(mGroup, categoryType);
            }
        } else {
            if (!isExpand) {
                if ((this.onClassSelectedListener != null)) {
                    // The child list is non-null here, because subMenuCount above 0 means
                    // getChildCategory returned a non-empty list.
                    StoreSecondaryClassificationBean mChild = (StoreSecondaryClassificationBean) mGroup.getChildCategory().get(0);
                    if (mChild != null) {
                        // setChildSelected also calls showThirdClass for this same child with the
                        // same arguments, so the listener receives showThirdClass twice on this
                        // path.
                        setChildSelected(0, true);
                        String twoLevelCode = mChild.getCategoryCode();
                        this.onClassSelectedListener.showThirdClass(categoryType, twoLevelCode, mChild.getChildCategory());
                    }
                }
            }
        }
    }

    /**
     * 设置默认选择二级分类
     * @param index     二级分类的索引
     * @param isLoad    刷新数据
     */
    public void setChildSelected(int index, boolean isLoad) {
        // When index already equals childSelected, nothing happens, not even a redraw. Callers set
        // childSelected to -1 beforehand to force the callbacks.
        if (childSelected != index) {
            childSelected = index;
            // Uses the current groupSelected, so a group must be selected before a child index is
            // applied.
            StorePrimaryClassificationBean group = (StorePrimaryClassificationBean) getGroup(groupSelected);
            String firstCategoryType = group.getCategoryType();
            String firsCategoryCode = group.getCategoryCode();
            StoreSecondaryClassificationBean bean = (StoreSecondaryClassificationBean) group.getChildCategory().get(index);
            // isLoad is passed unchanged as the listener's isShowTipLayout argument.
            if (this.onClassSelectedListener != null && bean!=null) {
                String secondCategoryCode = bean.getCategoryCode();
                //刷新三级分类和加载对应的二级下的商品
                this.onClassSelectedListener.onLoadSecondClassGoods(firstCategoryType, secondCategoryCode, firsCategoryCode, isLoad);
                this.onClassSelectedListener.showThirdClass(firstCategoryType, secondCategoryCode, bean.getChildCategory());
            }
            // Redraws every row so the new selected child appears, even when no listener is set.
            notifyDataSetChanged();
        }
    }

    /**
     * 分级分类选择回调接口
     */
    public interface OnClassSelectedListener {
        /**
         * 加载该分类下的二级分类（如果该分类也属于二级分类，则加载该分类下的商品，否则加载该分类下的所有二级分类的商品）
         * @param firstGroup    一级
         * @param firstCategoryType 一级的类型
         */
        void onLoadFirstClassGoods(StorePrimaryClassificationBean firstGroup, String firstCategoryType);

        /**
         * 加载二级分类对应的商品
         * @param firstCategoryType 一级分类类型
         * @param secondLevelId     二级分类cid
         * @param firsCategoryCode  一级分类cid
         * @param isShowTipLayout   是否点击刷新
         */
        void onLoadSecondClassGoods(String firstCategoryType, String secondLevelId, String firsCategoryCode, boolean isShowTipLayout);

        /**
         * 更新三级分类
         * @param firstCategoryType 一级分类类型
         * @param secondLevelId     二级分类cid
         * @param lstChild          三级分类list
         */
        void showThirdClass(String firstCategoryType, String secondLevelId, List<StoreThirdClassificationBean> lstChild);
    }


}
