/*
 * Adds a fixed gap on one side of each list item and can paint a colour behind the whole list.
 * getItemOffsets chooses the gap for each item and sets it to zero for the last adapter position
 * unless skipLast is true. onDraw fills the canvas before the items are drawn whenever a colour is
 * set.
 */
package app.zalletix.common.base;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用分隔线，列表通用
 * 使用方法：setSkipLast()——方法设置false之后倒数第一个不偏移
 */
public class BaseDecoration extends RecyclerView.ItemDecoration {
    private boolean skipLast = false;         //为false时最后一项不偏移
    private int side = 3;               //偏移方向：0左 1右 2上 3下
    private int space = 15;             //偏移大小
    private int backgroundColor = 0;    //分割线背景色

    //构造-各参数
    public BaseDecoration(int side, int space) {
        this.side = side;
        this.space = space;
    }

    //最后一个是否偏移的设置
    public void setSkipLast(boolean skipLast) {
        this.skipLast = skipLast;
    }

    /** Whether the last item keeps its offset too. */
    public void setLastHaveOffsets(boolean lastHaveOffsets) {
        // Writes the same flag as setSkipLast and setIncludeEdge, so true keeps the gap on the
        // last item and false (the default) removes it.
        setSkipLast(lastHaveOffsets);
    }

    /** Whether the edge (the last item) keeps its offset too. */
    public void setIncludeEdge(boolean includeEdge) {
        setSkipLast(includeEdge);
    }

    //背景色的设置
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Works on a local copy so that zeroing the gap for the last item does not change the
        // field used for the other items.
        int space = this.space;
        //对于最后一项，判断是否偏移
        if (!skipLast && parent.getAdapter() != null && parent.getLayoutManager() != null)
            if (parent.getLayoutManager().getPosition(view) == parent.getAdapter().getItemCount() - 1)
                space = 0;

        // A side outside 0–3 matches no case, so outRect keeps the empty rect from the super call.
        // Example: side 3 with space 15 puts 15px below every item except the last.
        switch (side) {
            case 0:
                outRect.set(space, 0, 0, 0);
                break;
            case 2:
                outRect.set(0, space, 0, 0);
                break;
            case 1:
                outRect.set(0, 0, space, 0);
                break;
            case 3:
                outRect.set(0, 0, 0, space);
                break;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Zero means no colour. Any other value fills the entire canvas under the items, not only
        // the gaps.
        if (backgroundColor != 0)
            c.drawColor(backgroundColor);
    }

}
