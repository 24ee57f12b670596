/*
 * Shows a popup for choosing a category from a three-level tree of NewStoreClassificationEntity
 * items: the first two levels sit in an expandable list and the third in a vertical RecyclerView.
 * Clicking a group or a child marks it in the condition adapter and refills the third list from
 * that entry's children. When the chosen entry has no deeper level, its name and category code go
 * to the TwoStringCallback instead. initViews must have built both adapters before setCategories
 * or setCategorySelectListener is called, and onGroupExpand keeps at most one group open.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.dialog.adapter.CouponUseConditionAdapter;
import app.zalletix.dialog.adapter.CouponUseThirdAdapter;
import app.zalletix.entity.resulte.NewStoreClassificationEntity;
import app.zalletix.listener.TwoStringCallback;
import app.draleria.bussinessutils.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public final class CouponUsePopup extends BasePopupWindow implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener {
    /**
     * Holds the first and second levels; its groups list is the source that updateThirdLevel reads
     * from.
     */
    private CouponUseConditionAdapter couponUseConditionAdapter;
    /**
     * Shows the third level and receives the same listener as this popup.
     */
    private CouponUseThirdAdapter couponUseThirdAdapter;
    private ExpandableListView expandableListView;
    private TwoStringCallback categorySelectListener;
    private final Activity activity;

    public CouponUsePopup(Activity activity) {
        super(activity, R.layout.pop_coupon_use_condition, 0, false);
        this.activity = activity;
    }

    public final void setCategorySelectListener(TwoStringCallback categorySelectListener) {
        this.categorySelectListener = categorySelectListener;
        // Uses the third-level adapter, which initViews creates, so this call needs initViews to
        // have run first.
        couponUseThirdAdapter.setCategorySelectListener(categorySelectListener);
    }

    @Override
    public void initViews() {
        expandableListView = (ExpandableListView) getContentView().findViewById(R.id.expandableListView);
        RecyclerView thirdRecyclerView = (RecyclerView) getContentView().findViewById(R.id.thirdRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        thirdRecyclerView.setLayoutManager(layoutManager);
        couponUseThirdAdapter = new CouponUseThirdAdapter();
        thirdRecyclerView.setAdapter(couponUseThirdAdapter);
        couponUseConditionAdapter = new CouponUseConditionAdapter(context);
        expandableListView.setAdapter((ExpandableListAdapter) couponUseConditionAdapter);
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
        // Because this popup handles group clicks, onGroupClick replaces the list's default expand
        // and collapse.
        expandableListView.setOnGroupExpandListener(this);
    }

    public final void setCategories(List<NewStoreClassificationEntity> list) {
        couponUseConditionAdapter.setGroups(list);
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View v, int groupPosition, long id) {
        // Returning true below consumes the click, so expanding and collapsing happen only here,
        // and the expansion is not animated.
        if (!expandableListView.isGroupExpanded(groupPosition)) {
            expandableListView.expandGroup(groupPosition, false);
            couponUseConditionAdapter.setSelectedGroup(groupPosition);
            // A freshly opened group shows its first child's third level: for a group whose
            // children are [A, B], A's children fill the right list, and if A has none its name
            // and code are reported at once.
            updateThirdLevel(groupPosition, 0);
        } else {
            // Collapsing leaves the selection and the third-level list as they were.
            expandableListView.collapseGroup(groupPosition);
        }
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        couponUseConditionAdapter.setSelection(groupPosition, childPosition);
        updateThirdLevel(groupPosition, childPosition);
        // Returning false lets the list go on with its default child-click handling.
        return false;
    }

    // Fills the third level for the selected entry; an entry without a deeper level is reported to the listener
    private final void updateThirdLevel(int groupPosition, int childPosition) {
        List<NewStoreClassificationEntity> second = couponUseConditionAdapter.getGroups().get(groupPosition).getChildCategory();
        List<NewStoreClassificationEntity> third;
        if (second != null && !second.isEmpty()) {
            // childPosition must be a valid index into the second level; from onGroupClick it is
            // 0, which the non-empty check above keeps in range.
            third = second.get(childPosition).getChildCategory();
            if (third == null || third.isEmpty()) {
                if (categorySelectListener != null) {
                    categorySelectListener.onResult(second.get(childPosition).getName(),
                            second.get(childPosition).getCategoryCode());
                }
            }
        } else {
            // A group with no second level falls back to its next-category list as the third
            // level.
            third = couponUseConditionAdapter.getGroups().get(groupPosition).getNextCategory();
            if (third == null || third.isEmpty()) {
                if (categorySelectListener != null) {
                    categorySelectListener.onResult(couponUseConditionAdapter.getGroups().get(groupPosition).getName(),
                            couponUseConditionAdapter.getGroups().get(groupPosition).getCategoryCode());
                }
            }
        }
        // An empty list rather than null is passed, so the third list still gets a list when there
        // is nothing deeper.
        if (third == null || third.isEmpty()) {
            couponUseThirdAdapter.setItems(new ArrayList<NewStoreClassificationEntity>());
        } else {
            couponUseThirdAdapter.setItems(third);
        }
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        ExpandableListAdapter expandableListAdapter = expandableListView.getExpandableListAdapter();
        int groupCount = expandableListAdapter.getGroupCount();
        // Collapsing every other group keeps at most one expanded; this also runs for the
        // expansion started in onGroupClick.
        for (int i = 0; i < groupCount; i++) {
            if (i != groupPosition) {
                expandableListView.collapseGroup(i);
            }
        }
    }

    @Override
    public void initEvents() {
    }
}
