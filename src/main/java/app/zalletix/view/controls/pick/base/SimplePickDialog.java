/*
 * Bottom-sheet dialog that shows a titled, single-choice list through SimplePickAdapter, with a
 * confirm button and a close icon. The adapter gets a no-op click handler, so tapping rows only
 * moves the adapter's selection. The chosen index reaches the caller only when confirm is pressed,
 * through onConfirm. setItems must run before selectItem, and it resets the selection to the first
 * row. selectItem and selectPosition move the highlight from code and redraw the old and new rows.
 */
package app.zalletix.view.controls.pick.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

@Metadata
public final class SimplePickDialog extends BaseDialog {
    private SimplePickAdapter adapter;
    /**
     * The list exactly as the caller passed it, kept for selectItem's search. The adapter holds
     * its own copy for display.
     */
    private List<? extends Object> items;
    /**
     * Optional; when null, confirm only dismisses.
     */
    private Function1<? super Integer, Unit> onConfirm;

    public final Function1<Integer, Unit> getOnConfirm() {
        return (Function1<Integer, Unit>) this.onConfirm;
    }

    public final void setOnConfirm(Function1<? super Integer, Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }

    /**
     * The content view must be set before setupRecyclerView, setupButtons and the title lookup,
     * because all of them find views in it.
     */
    public SimplePickDialog(Context context, String title) {
        super(context, R.style.dialog_bottom);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(title, "title");
        setContentView(R.layout.layout_switch_delivery_way);
        setOutsideCancelable(true).setDimAmount(0.6f);
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        // The window height is two thirds of the screen height, using integer division. Example:
        // 1920 px gives 3840 / 3 = 1280 px.
        int i = (resources.getDisplayMetrics().heightPixels * 2) / 3;
        setWindowLayoutParams(new ViewGroup.LayoutParams(-1, i));
        Window window = getWindow();
        if (!(window == null || window.getAttributes() == null)) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = 80;
        }
        setupRecyclerView();
        setupButtons();
        TextView textView = (TextView) findViewById(R.id.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitle");
        textView.setText(title);
    }

    private final void setupRecyclerView() {
        // Built before any setItems call, so the adapter field is set for the rest of the dialog's
        // life. The uninitialized checks after this point only guard the Kotlin property contract.
        this.adapter = new SimplePickAdapter(SimplePickDialogNoopListener.INSTANCE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        SimplePickAdapter simplePickAdapter = this.adapter;
        if (simplePickAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterSimple");
        }
        recyclerView.setAdapter(simplePickAdapter);
    }

    private final void setupButtons() {
        ((Button) findViewById(R.id.btnConfirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback receives the adapter's selected index, which is 0 if nothing was
                // picked. It can still be 0 when the list is empty. The dialog is dismissed
                // whether or not a callback is set.
                Function1<Integer, Unit> callback = getOnConfirm();
                if (callback != null) {
                    SimplePickAdapter simplePickAdapter = adapter;
                    if (simplePickAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterSimple");
                    }
                    callback.invoke(simplePickAdapter.getSelectedPosition());
                }
                dismiss();
            }
        });
        ((ImageView) findViewById(R.id.imgClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Requires a prior setItems, otherwise the missing list throws
     * UninitializedPropertyAccessException.
     */
    public final void selectItem(Object item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        List<? extends Object> list = items;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }
        // Linear search using equals with null safety, stopping at the first match. Example: items
        // [A, B, C], selected 0, selectItem(C) gives index 2; selection becomes 2 and rows 2 and 0
        // are refreshed.
        Iterator<? extends Object> iterator = list.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (Intrinsics.areEqual(iterator.next(), item)) {
                break;
            }
            index++;
        }
        Integer foundIndex = Integer.valueOf(index);
        if (!(foundIndex.intValue() != -1)) {
            foundIndex = null;
        }
        // If the item is not in the list, the index stays -1 and the selection is left unchanged.
        if (foundIndex != null) {
            int newPosition = foundIndex.intValue();
            SimplePickAdapter simplePickAdapter = this.adapter;
            if (simplePickAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapterSimple");
            }
            // The old index is read before it is overwritten, so its row can be redrawn unchecked.
            int selectedPosition = simplePickAdapter.getSelectedPosition();
            SimplePickAdapter simplePickAdapter2 = this.adapter;
            if (simplePickAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapterSimple");
            }
            simplePickAdapter2.setSelectedPosition(newPosition);
            SimplePickAdapter simplePickAdapter3 = this.adapter;
            if (simplePickAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapterSimple");
            }
            simplePickAdapter3.notifyItemChanged(newPosition, 0);
            SimplePickAdapter simplePickAdapter4 = this.adapter;
            if (simplePickAdapter4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapterSimple");
            }
            simplePickAdapter4.notifyItemChanged(selectedPosition, 0);
        }
    }

    /**
     * Stores the given position as it is and refreshes it and the previous one; the caller must
     * keep it within the list's range.
     */
    public final void selectPosition(int position) {
        SimplePickAdapter simplePickAdapter = this.adapter;
        if (simplePickAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterSimple");
        }
        int selectedPosition = simplePickAdapter.getSelectedPosition();
        SimplePickAdapter simplePickAdapter2 = this.adapter;
        if (simplePickAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterSimple");
        }
        simplePickAdapter2.setSelectedPosition(position);
        SimplePickAdapter simplePickAdapter3 = this.adapter;
        if (simplePickAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterSimple");
        }
        simplePickAdapter3.notifyItemChanged(position, 0);
        SimplePickAdapter simplePickAdapter4 = this.adapter;
        if (simplePickAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterSimple");
        }
        simplePickAdapter4.notifyItemChanged(selectedPosition, 0);
    }

    public final void setItems(List<? extends Object> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.items = list;
        SimplePickAdapter simplePickAdapter = this.adapter;
        if (simplePickAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterSimple");
        }
        // The reset comes before adapter.setItems, so the notifyDataSetChanged triggered there
        // already draws row 0 as selected.
        simplePickAdapter.setSelectedPosition(0);
        SimplePickAdapter simplePickAdapter2 = this.adapter;
        if (simplePickAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterSimple");
        }
        simplePickAdapter2.setItems(list);
    }
}
