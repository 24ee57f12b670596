/*
 * A bottom dialog for choosing one entry from a two-level list. The parent list picks a
 * PickItemGroup and the child list shows that group's PickItems. Callers fill it with
 * updateSections and set a selectionListener. Tapping a parent resets the child selection to 0 and
 * swaps in that group's children. Confirm reports both selected positions, read from the two
 * adapters that hold all selection state, and then closes the dialog.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.Unit;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.List;

/**
 * @des:  两级列表选择弹窗
 */
@Metadata
public final class MultiplePickDialog extends BaseDialog {
    private MultiplePickParentAdapter parentAdapter;
    private MultiplePickChildAdapter childAdapter;

    /**
     * Receives the parent position, then the child position, on confirm. It may stay null, in
     * which case confirm only closes the dialog.
     */
    private kotlin.jvm.functions.Function2<? super Integer, ? super Integer, Unit> selectionListener;
    public MultiplePickDialog(Context context) {
        super(context, R.style.dialog_bottom);
        setContentView(R.layout.layout_confirm_order_pick_time);

        // Touching outside closes the dialog, and the background behind it is dimmed to 0.6.
        setOutsideCancelable(true).setDimAmount(0.6f);

        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        // The height is two thirds of the screen height in pixels, rounded down. For example, a
        // 1920-pixel-tall display gives 1280.
        setLayoutParams(new ViewGroup.LayoutParams(-1, 2 * resources.getDisplayMetrics().heightPixels / 3));
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.gravity = 80;
            }
        }

        // Both setup steps look up views, so they must run after setContentView above.
        this.setupRecyclerViews();
        this.setupButtons();

    }


    public final kotlin.jvm.functions.Function2<Integer, Integer, Unit> getSelectionListener() {
        return (kotlin.jvm.functions.Function2<Integer, Integer, Unit>) this.selectionListener;
    }

    public final void setSelectionListener(kotlin.jvm.functions.Function2<? super Integer, ? super Integer, Unit> listener) {
        this.selectionListener = listener;
    }
    private void setupRecyclerViews() {
        // This callback reads the childAdapter field only when a parent row is tapped, and by then
        // the child adapter below has been created.
        this.parentAdapter = new MultiplePickParentAdapter(
                (kotlin.jvm.functions.Function2) new kotlin.jvm.functions.Function2() {
                    public final void invoke(int position, PickItemGroup data) {
                        Intrinsics.checkParameterIsNotNull(data, "data");
                        // The child selection is reset to 0 before the new items arrive, so the
                        // first child of the newly chosen group is shown as checked.
                        childAdapter.setSelectedPosition(0);
                        childAdapter.setItems(data.strategyContent2());
                    }

                    @Override
                    public Object invoke(Object position, Object data) {
                        invoke(((Number) position).intValue(), (PickItemGroup) data);
                        return Unit.INSTANCE;
                    }
                });
        // Child taps need no extra action, because the child adapter already records its own
        // selection.
        this.childAdapter = new MultiplePickChildAdapter((kotlin.jvm.functions.Function2) NoOpChildClick.INSTANCE);
        ((RecyclerView)findViewById(R.id.recyclerViewWeek))
                .addItemDecoration((RecyclerView.ItemDecoration) new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.tv_color_e0e0e0), 1, 1));
        RecyclerView recyclerViewWeek = (RecyclerView)findViewById(R.id.recyclerViewWeek);
        Intrinsics.checkExpressionValueIsNotNull(recyclerViewWeek, "recyclerViewWeek");
        recyclerViewWeek.setAdapter((RecyclerView.Adapter) parentAdapter);

        RecyclerView recyclerViewTimes = (RecyclerView)findViewById(R.id.recyclerViewTimes);
        Intrinsics.checkExpressionValueIsNotNull(recyclerViewTimes, "recyclerViewTimes");
        recyclerViewTimes.setAdapter((RecyclerView.Adapter) childAdapter);


    }

    private void setupButtons() {
       ((Button)findViewById(R.id.btnConfirm)).setOnClickListener(new View.OnClickListener() {
           @Override
            public final void onClick(View it) {
                kotlin.jvm.functions.Function2 selectionListener = getSelectionListener();
                if (selectionListener != null) {
                    // The result is discarded. The dialog closes whether or not a listener is set.
                    Unit result = (Unit) selectionListener.invoke(parentAdapter.getSelectedPosition(),
                        childAdapter.getSelectedPosition());
                }

                dismiss();
            }
        });
        ((ImageView)findViewById(R.id.imgClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Closing this way never calls the selection listener.
                dismiss();
            }
        });
    }
    public final void setDialogTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        TextView textView = (TextView)this.findViewById(R.id.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitle");
        textView.setText(title);
    }

    /**
     * An empty list leaves the dialog unchanged. Otherwise checkedParentId is used as an index
     * into the list, so it must be in range. Example: with three groups and the arguments 1 and 2,
     * the second group is highlighted and its children are shown with the third one checked.
     */
    public final void updateSections(List<? extends PickItemGroup> sectionParentList, final int checkedParentId, final int checkedChildId) {
        Intrinsics.checkParameterIsNotNull(sectionParentList, "sectionParentList");
        if (!sectionParentList.isEmpty()) {
            // The selections are set before setItems, so the full redraw that setItems triggers
            // already uses them.
            parentAdapter.setSelectedPosition(checkedParentId);
            childAdapter.setSelectedPosition(checkedChildId);
            parentAdapter.setItems((List<? extends PickItemGroup>) sectionParentList);
            childAdapter.setItems((List) ((PickItemGroup) sectionParentList.get(checkedParentId)).strategyContent2());
            return;
        }
    }

}
