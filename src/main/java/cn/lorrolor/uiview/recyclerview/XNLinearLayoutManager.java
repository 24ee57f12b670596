/*
 * Wraps onLayoutChildren in a catch for IndexOutOfBoundsException and prints the stack trace.
 */
package cn.lorrolor.uiview.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat list's layout manager: a LinearLayoutManager that drops the inconsistency error a
 * list changed from another thread raises during layout instead of crashing the chat.
 */
public class XNLinearLayoutManager extends LinearLayoutManager {

    public XNLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
