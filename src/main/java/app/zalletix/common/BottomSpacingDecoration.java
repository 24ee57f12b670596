package app.zalletix.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.common.util.DimensionUtils;

@c.m
public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * The value is in dp and converted to px for each item.
     */
    int $dp;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        c.f.b.k.c(outRect, "outRect");
        c.f.b.k.c(view, "view");
        c.f.b.k.c(parent, "parent");
        c.f.b.k.c(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getAdapter() == null) {
            return;
        }
        outRect.bottom = DimensionUtils.dipToPx(this.$dp);
    }
}
