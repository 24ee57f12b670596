// Stand-in for hongyangAndroid FlowLayout (com.zhy.view.flowlayout), not served.
// A FlowLayout of the adapter's tag views; a tap reports the tag and toggles its selection.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No max_select attribute is read from XML in this stub, so mSelectedMax stays -1 (no limit)
     * until setMaxSelectCount; the library takes it from the layout.
     */
    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /**
     * The library's TagFlowLayout clears the current selection when it already holds more than
     * count tags; this stub keeps them.
     */
    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // A tag view with no layout params gets plain wrap-content params here, while the
            // library wraps each tag in a checkable container with default margins of about 5dp.
            addView(tagView);
            if (preChecked.contains(i) || mTagAdapter.setSelected(i, mTagAdapter.getItem(i))) {
                mSelectedView.add(i);
                // This stub sets the selected state on the tag view itself, so drawables keyed on
                // state_checked, which the library's checkable wrapper passes down, do not react.
                tagView.setSelected(true);
                mTagAdapter.onSelected(i, tagView);
            }
            final int position = i;
            tagView.setClickable(true);
            tagView.setOnClickListener(v -> {
                toggle(v, position);
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
            });
        }
    }

    private void toggle(View view, int position) {
        if (mSelectedMax == 0) return;
        if (view.isSelected()) {
            view.setSelected(false);
            mSelectedView.remove(position);
            mTagAdapter.unSelected(position, view);
        } else {
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                int pre = mSelectedView.iterator().next();
                View preView = getChildAt(pre);
                preView.setSelected(false);
                mTagAdapter.unSelected(pre, preView);
                mSelectedView.clear();
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            view.setSelected(true);
            mSelectedView.add(position);
            mTagAdapter.onSelected(position, view);
        }
        if (mOnSelectListener != null) mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }
}
