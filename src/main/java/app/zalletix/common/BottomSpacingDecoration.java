/*
 * Item decoration that puts a bottom gap of dp density-independent pixels under every RecyclerView
 * item, converted to pixels on each layout pass and applied only while the list has an adapter.
 */
package app.zalletix.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.common.util.DimensionUtils;

@kotlin.Metadata
public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Defaults to 0, so the gap stays zero until something in this package assigns it.
     */
    int dp;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parent, "parent");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // The super call has already zeroed every side, so an adapter-less list gets no gap.
        if (parent.getAdapter() == null) {
            return;
        }
        outRect.bottom = DimensionUtils.dipToPx(this.dp);
    }
}
