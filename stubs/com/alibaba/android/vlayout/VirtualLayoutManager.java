// Stand-in for Alibaba vlayout (com.alibaba.android.vlayout), not served: lays a list of layout
// helpers out on a grid whose spans each helper's items share, with their gaps and paddings as
// item offsets.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VirtualLayoutManager extends GridLayoutManager {
    /** Divisible by every column count the helpers use (1 to 6, 8, 10, 12). */
    public static final int TOTAL_SPANS = 120;
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private List<LayoutHelper> layoutHelpers = new ArrayList<>();
    private final RecyclerView.ItemDecoration offsets = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            LayoutHelper helper = findLayoutHelperByPosition(position);
            if (helper != null) helper.getItemOffsets(outRect, position);
        }
    };

    public VirtualLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public VirtualLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public VirtualLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, TOTAL_SPANS, orientation, reverseLayout);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper helper = findLayoutHelperByPosition(position);
                return helper == null ? TOTAL_SPANS : Math.max(1, Math.min(TOTAL_SPANS, helper.getSpanSize(position, TOTAL_SPANS)));
            }
        });
    }

    public void setLayoutHelpers(List<LayoutHelper> helpers) {
        this.layoutHelpers = helpers == null ? new ArrayList<>() : new ArrayList<>(helpers);
        getSpanSizeLookup().invalidateSpanIndexCache();
        requestLayout();
    }

    public List<LayoutHelper> getLayoutHelpers() {
        return layoutHelpers;
    }

    public LayoutHelper findLayoutHelperByPosition(int position) {
        for (LayoutHelper helper : layoutHelpers) {
            if (helper.isInRange(position)) return helper;
        }
        return null;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(offsets);
        view.addItemDecoration(offsets);
    }

    /**
     * The offset is ignored in this stub and changes nothing, whereas vlayout keeps it as an extra
     * distance outside the visible area within which views are laid out before being recycled.
     */
    public void setRecycleOffset(int offset) {
    }
}
