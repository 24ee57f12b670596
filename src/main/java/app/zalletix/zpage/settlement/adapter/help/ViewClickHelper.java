/*
 * Binds click handling to registered child views of a RecyclerView view holder. addClickIds
 * collects view ids, and bindClickListeners attaches a click listener to each of them found in
 * itemView. A click forwards the clicked view and the bound position to the current listener.
 */
package app.zalletix.zpage.settlement.adapter.help;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.Unit;

import java.util.LinkedHashSet;

/**
 * <p>为 ViewHolder 中登记过 id 的子 View 绑定点击事件，点击时回调 listener（View, position）。</p>
 * */
@Metadata
public final class ViewClickHelper {
    /**
     * A LinkedHashSet keeps ids in registration order and ignores duplicates.
     */
    private final LinkedHashSet<Integer> clickableIds = new LinkedHashSet<>();
    private kotlin.jvm.functions.Function2<? super View, ? super Integer, Unit> listener;

    public final kotlin.jvm.functions.Function2<View, Integer, Unit> getListener() {
        return (kotlin.jvm.functions.Function2<View, Integer, Unit>) listener;
    }

    public final void setListener(kotlin.jvm.functions.Function2<? super View, ? super Integer, Unit> listener) {
        this.listener = listener;
    }

    public final void addClickIds(@IdRes int... viewIds) {
        Intrinsics.checkParameterIsNotNull(viewIds, "viewIds");

        // Ids only accumulate; nothing here removes one once added.
        for (int length = viewIds.length, index = 0; index < length; ++index) {
            int it = viewIds[index];
            this.clickableIds.add(it);
        }

    }

    /**
     * Must be called on each bind: the position is captured at this moment, and each call replaces
     * any earlier OnClickListener on these views.
     */
    public final void bindClickListeners(RecyclerView.ViewHolder viewHolder, final int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");

        Iterable ids = (Iterable) this.clickableIds;

        for (Object element : ids) {
            int viewId = (Integer) element;
            final View view = viewHolder.itemView.findViewById(viewId);
            // Ids missing from this item's layout are skipped silently.
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }

                view.setOnClickListener((new View.OnClickListener() {
                    public final void onClick(View it) {
                        // The listener is read at click time, so a listener set after binding
                        // still takes effect, and clicks do nothing while it is null.
                        kotlin.jvm.functions.Function2 listener = ViewClickHelper.this.getListener();
                        if (listener != null) {
                            listener.invoke(view, position);
                        }

                    }
                }));
            }
        }

    }
}
