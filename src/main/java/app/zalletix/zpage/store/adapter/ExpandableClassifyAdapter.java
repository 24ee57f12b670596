/*
 * Holds the shared state for two-level category lists shown in an ExpandableListView: the backing
 * list of groups, an inflater, a selection listener and three pixel paddings computed once in the
 * constructor. Subclasses supply the child counts, the child objects and the row views. They also
 * act as the list's group and child click listeners, so the adapter that draws the rows handles
 * their taps too. Selection changes reach the host through OnClassSelectedListener. The two nested
 * holders cache the views of a group row and a child row, so recycled rows skip repeated lookups.
 */
package app.zalletix.zpage.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.entity.resulte.StorePrimaryClassificationBean;
import app.zalletix.entity.resulte.StoreThirdClassificationBean;

import java.util.List;

/**
 * 可展开 ListView基类
 */
public abstract class ExpandableClassifyAdapter<T> extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener {

    /**
     * The group list. Subclasses assign it after calling the constructor. getGroupCount and
     * getGroup treat null as an empty list.
     */
    protected List<T> data;
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Set through setOnClassSelectedListener and null until then, so each caller checks it before
     * firing a callback.
     */
    protected OnClassSelectedListener listener;
    /**
     * ExpandableListView 布局边缘距离
     */
    protected int edgePadding;
    /**
     * 一级分类距离上下的间隔
     */
    protected int groupPadding;
    /**
     * 二级分类距离上下的间隔
     */
    protected int itemPadding;


    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The position is the id, so after the data changes an id names a slot in the list, not a
     * particular category.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data == null ? null : data.get(groupPosition);
    }

    /**
     * BaseExpandableListAdapter combines this with the group id, so child ids only need to be
     * unique within one group.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The context must be non-null, because the inflater is fetched from it at once. The three
     * paddings are converted from dip to pixels through DimensionUtils.dipToPx here rather than on
     * every bind.
     */
    public ExpandableClassifyAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        edgePadding = DimensionUtils.dipToPx(10.0F);
        groupPadding = DimensionUtils.dipToPx(15.0F);
        itemPadding = DimensionUtils.dipToPx(7.5F);
    }

    /**
     * Callbacks that subclasses fire when the selection changes. The first is for a group that has
     * no children. The second carries a class type, a second-level code and a parent code. The
     * third carries a third-level item with its position.
     */
    public interface OnClassSelectedListener {
        void onLoadFirstClassGoods(StorePrimaryClassificationBean classification, String classType);

        void onLoadSecondClassGoods(String classType, String secondClassCode, String firstClassName, boolean needShow);

        void showThirdClass(int position, StoreThirdClassificationBean item);
    }

    /**
     * Subclasses may override this to keep the listener elsewhere. SecondClassifyAdapter does, so
     * the base field stays null in that adapter.
     */
    public void setOnClassSelectedListener(OnClassSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 分类选择回调方法
     */
    public void onGroupSelected(int groupPosition, boolean needShow) {
    }

    /**
     * 一级ViewHolder
     */
    class PrimaryViewHolder {
        public View rootView;
        /*没有被选择时的布局*/
        public RelativeLayout normalLayout;
        public TextView nameNormal;
        /*被选择时的布局*/
        public LinearLayout selectLayout;
        public ImageView tagSelect;
        public TextView nameSelect;
        /*二级分类没有被显示 的布局*/
        public RelativeLayout selectOnlyLayout;
        /*二级分类没有被显示 的布局 name*/
        public TextView nameSelectOnly;

        /**
         * Looks up each sub-view once by id from a row inflated from one of the primary-style
         * layouts. The holder is then stored as the row's tag, so getGroupView can reuse it when
         * the row is recycled.
         */
        public PrimaryViewHolder(View rootView) {
            this.rootView = rootView;
            normalLayout = (RelativeLayout) rootView.findViewById(R.id.rl_item_platform_classify_activity_primary_normal);
            nameNormal = (TextView) rootView.findViewById(R.id.tv_item_platform_classify_activity_primary_name_normal);
            selectLayout = (LinearLayout) rootView.findViewById(R.id.rl_item_platform_classify_activity_primary_select);
            nameSelect = (TextView) rootView.findViewById(R.id.tv_item_platform_classify_activity_primary_name_select);
            tagSelect = (ImageView) rootView.findViewById(R.id.tv_item_platform_classify_activity_primary_tag_select);
            selectOnlyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_item_platform_classify_activity_primary_select_only);
            nameSelectOnly = (TextView) rootView.findViewById(R.id.tv_item_platform_classify_activity_primary_name_select_only);

        }
    }

    /**
     * 二级ViewHolder
     */
    class SecondaryViewHolder {
        public View rootView;
        public TextView nameSelect;
        public ImageView iconSelect;
        public TextView nameNormal;
        public LinearLayout normalLayout;
        public LinearLayout selectLayout;
        public TextView lineView;

        /**
         * Same caching as the group holder, for child rows inflated from one of the
         * secondary-style layouts. lineView is hidden on every bind that reaches it.
         */
        public SecondaryViewHolder(View rootView) {
            this.rootView = rootView;
            nameSelect = (TextView) rootView.findViewById(R.id.tv_item_platform_classify_activity_secondary_tagName_select);
            iconSelect = (ImageView) rootView.findViewById(R.id.tv_item_platform_classify_activity_secondary_tagIcon_select);
            nameNormal = (TextView) rootView.findViewById(R.id.tv_item_platform_classify_activity_secondary_tagName_normal);
            selectLayout = (LinearLayout) rootView.findViewById(R.id.ll_item_platform_classify_activity_secondary_select);
            normalLayout = (LinearLayout) rootView.findViewById(R.id.ll_item_platform_classify_activity_secondary_normal);
            lineView = (TextView) rootView.findViewById(R.id.tv_item_platform_classify_line);
        }
    }
}
