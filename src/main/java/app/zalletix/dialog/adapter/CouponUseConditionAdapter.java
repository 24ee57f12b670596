/*
 * Shows categories as an expandable list in which each group's children come from its child
 * category list. A single group and child pair is highlighted. Callers choose that pair with
 * setSelectedGroup or setSelection; each call redraws every row. The row builders then compare
 * each position against the two stored indexes to pick the colours, the bold text and the child's
 * icon.
 */
package app.zalletix.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.entity.resulte.NewStoreClassificationEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class CouponUseConditionAdapter extends BaseExpandableListAdapter {
    /**
     * setGroups stores the caller's list itself rather than a copy, so changes to that list appear
     * after the next notify.
     */
    private List<NewStoreClassificationEntity> groups = new ArrayList<>();
    private Context context;
    /**
     * A value of -1 matches no position, so no group or child is highlighted until a selection is
     * set.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;

    public CouponUseConditionAdapter(Context context) {
        this.context = context;
    }

    public void setGroups(List<NewStoreClassificationEntity> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }
    public List<NewStoreClassificationEntity> getGroups(){
        return groups;
    }

    /**
     * This also resets the child to 0, so the first child of the new group becomes marked. For
     * example, setSelectedGroup(2) highlights group 2 and its child 0.
     */
    public void setSelectedGroup(int position) {
        selectedGroup = position;
        selectedChild = 0;
        notifyDataSetChanged();
    }

    public void setSelection(int groupPosition, int childPosition) {
        selectedGroup = groupPosition;
        selectedChild = childPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null counts as having zero children.
        if (groups.get(groupPosition).getChildCategory()!=null){
            return groups.get(groupPosition).getChildCategory().size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groups.get(groupPosition).getChildCategory()!=null){
            return groups.get(groupPosition).getChildCategory().get(childPosition);
        }else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the child's index, so children in different groups share ids;
        // hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row is inflated and its holder is stored in the tag; a reused row gets its holder
        // back from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_use_group, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder  = (GroupViewHolder) convertView.getTag();
        }

        holder.content.setText(groups.get(groupPosition).getName());
        // The selected group gets a white background with dark bold text. Every other group gets a
        // grey background with normal text, which resets styling left over on reused rows.
        if (groupPosition == selectedGroup) {
            holder.item.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.content.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.content.getPaint().setFakeBoldText(true);
        } else {
            holder.item.setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));
            holder.content.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.content.getPaint().setFakeBoldText(false);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_use_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // No null check is needed here, because getChildrenCount reports zero for a null child
        // list, so such a group shows no child rows.
        holder.content.setText(groups.get(groupPosition).getChildCategory().get(childPosition).getName());
        // Every row is restyled, so a recycled row shown in another group drops its old icon and
        // color.
        if (groupPosition==selectedGroup) {
            // A child is marked only when both indexes match. With selection (1,2), child 2 of
            // group 1 shows the icon, while child 2 of group 0 stays grey.
            if (childPosition == selectedChild) {
                holder.preIcon.setVisibility(View.VISIBLE);
                holder.content.setTextColor(context.getResources().getColor(R.color.support_color));
            }else{
                holder.preIcon.setVisibility(View.GONE);
                holder.content.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        }else{
            holder.preIcon.setVisibility(View.GONE);
            holder.content.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The fields are package-private so the companion binding class can assign them when
     * ButterKnife.bind runs.
     */
    class GroupViewHolder{
        @BindView(app.eldatix.wanjiahui.R.id.item)
        ConstraintLayout item;
        @BindView(R.id.content)
        TextView content;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ChildViewHolder{
        @BindView(app.eldatix.wanjiahui.R.id.item)
        ConstraintLayout item;
        @BindView(R.id.preIcon)
        ImageView preIcon;
        @BindView(R.id.content)
        TextView content;
        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
