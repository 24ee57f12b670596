/*
 * Bottom dialog that lets the user choose a PickSection from a left list and then one of that
 * section's PickItem children from a right list. The constructor sets the layout, size and gravity
 * before it builds the adapters and wires the buttons, because those steps look up views in the
 * content view. Callers then fill the lists with setSections and may call setTitle. Clicking a
 * left row replaces the right list and resets its selection. The confirm button reports both
 * selected indices to onConfirm and dismisses, while the close icon only dismisses.
 */
package app.zalletix.zpage.confirmorder.pick.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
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
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import kotlin.Unit;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.List;

@Metadata
public final class PickDialog extends BaseDialog {
    /**
     * Assigned in initAdapters. Before that, leftAdapterOf and every guarded read throw
     * UninitializedPropertyAccessException.
     */
    private PickDialogLeftAdapter leftAdapter;
    /**
     * Receives (left index, right index) on confirm. It may be null, since the constructor does
     * not check it and the confirm handler tests for null.
     */
    private final kotlin.jvm.functions.Function2<Integer, Integer, Unit> onConfirm;
    private PickDialogRightAdapter rightAdapter;

    /**
     * Static accessor for the nested listeners; throws if it is reached before initAdapters has
     * run.
     */
    public static final PickDialogRightAdapter rightAdapterOf(PickDialog pickDialog) {
        PickDialogRightAdapter pickDialogRightAdapter = pickDialog.rightAdapter;
        if (pickDialogRightAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rightAdapter");
        }
        return pickDialogRightAdapter;
    }

    public static final PickDialogLeftAdapter leftAdapterOf(PickDialog pickDialog) {
        PickDialogLeftAdapter pickDialogLeftAdapter = pickDialog.leftAdapter;
        if (pickDialogLeftAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftAdapter");
        }
        return pickDialogLeftAdapter;
    }

    public final kotlin.jvm.functions.Function2<Integer, Integer, Unit> getOnConfirm() {
        return this.onConfirm;
    }

    public PickDialog(Context context, kotlin.jvm.functions.Function2<? super Integer, ? super Integer, Unit> onConfirm) {
        super(context, R.style.dialog_bottom);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.onConfirm = (kotlin.jvm.functions.Function2<Integer, Integer, Unit>) onConfirm;
        setContentView(R.layout.layout_confirm_order_pick_time);
        setOutsideCancelable(true).setDimAmount(0.6f);
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        // Full width by two thirds of the screen height; a 1920-pixel screen gives 1920*2/3 =
        // 1280 pixels.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (resources.getDisplayMetrics().heightPixels * 2) / 3));
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // Anchors the dialog to the bottom edge.
                attributes.gravity = Gravity.BOTTOM;
            }
        }
        initAdapters();
        bindClickListeners();
    }

    /**
     * Builds both adapters before attaching either, so the right adapter already exists by the
     * time a left click can reach SectionClick.
     */
    private final void initAdapters() {
        // Selecting a day resets the time list to that day's entries
        @Metadata
        final class SectionClick extends Lambda implements kotlin.jvm.functions.Function2 {
            @Override
            public Object invoke(Object position, Object section) {
                invoke(((Number) position).intValue(), (PickSection) section);
                return Unit.INSTANCE;
            }

            /**
             * Setting the right selection to 0 before loading the new children keeps the confirmed
             * index inside a non-empty new list. Without it, a previous index such as 4 would
             * survive into a section that has only 2 children.
             */
            public final void invoke(int position, PickSection data) {
                Intrinsics.checkParameterIsNotNull(data, "data");
                PickDialog.rightAdapterOf(PickDialog.this).setSelectedIndex(0);
                PickDialog.rightAdapterOf(PickDialog.this).setItems(data.getChildList());
            }

            SectionClick() {
                super(2);
            }
        }
        this.leftAdapter = new PickDialogLeftAdapter((kotlin.jvm.functions.Function2) new SectionClick());
        // Right-list clicks go to a callback that ignores them, and that list's choice is read
        // only through getSelectedIndex on confirm.
        this.rightAdapter = new PickDialogRightAdapter((kotlin.jvm.functions.Function2) PickDialogNoOp.INSTANCE);
        ((RecyclerView) findViewById(R.id.recyclerViewWeek)).addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.tv_color_e0e0e0), 1, 1));
        RecyclerView weekRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewWeek);
        Intrinsics.checkExpressionValueIsNotNull(weekRecyclerView, "recyclerViewWeek");
        PickDialogLeftAdapter pickDialogLeftAdapter = this.leftAdapter;
        if (pickDialogLeftAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftAdapter");
        }
        weekRecyclerView.setAdapter(pickDialogLeftAdapter);
        RecyclerView timesRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewTimes);
        Intrinsics.checkExpressionValueIsNotNull(timesRecyclerView, "recyclerViewTimes");
        PickDialogRightAdapter pickDialogRightAdapter = this.rightAdapter;
        if (pickDialogRightAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rightAdapter");
        }
        timesRecyclerView.setAdapter(pickDialogRightAdapter);
    }

    private final void bindClickListeners() {
        ((Button) findViewById(R.id.btnConfirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                kotlin.jvm.functions.Function2<Integer, Integer, Unit> confirm = PickDialog.this.getOnConfirm();
                if (confirm != null) {
                    // Both indices are read at click time; for example, the second left row and
                    // the first right row give invoke(1, 0). The dialog is dismissed whether or
                    // not onConfirm is set.
                    confirm.invoke(PickDialog.leftAdapterOf(PickDialog.this).getSelectedIndex(), PickDialog.rightAdapterOf(PickDialog.this).getSelectedIndex());
                }
                PickDialog.this.dismiss();
            }
        });
        ((ImageView) findViewById(R.id.imgClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PickDialog.this.dismiss();
            }
        });
    }

    /**
     * Writes straight into tvTitle, which can be found because setContentView ran in the
     * constructor.
     */
    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        TextView textView = (TextView) findViewById(R.id.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitle");
        textView.setText(title);
    }

    /**
     * Resets both selections to 0, gives the sections to the left adapter, and shows the first
     * section's children on the right. The list must hold at least one section, because
     * list.get(0) throws IndexOutOfBoundsException on an empty list.
     */
    public final void setSections(List<? extends PickSection> list) {
        Intrinsics.checkParameterIsNotNull(list, "sectionLeftList");
        PickDialogLeftAdapter pickDialogLeftAdapter = this.leftAdapter;
        if (pickDialogLeftAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftAdapter");
        }
        pickDialogLeftAdapter.setSelectedIndex(0);
        PickDialogRightAdapter pickDialogRightAdapter = this.rightAdapter;
        if (pickDialogRightAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rightAdapter");
        }
        pickDialogRightAdapter.setSelectedIndex(0);
        PickDialogLeftAdapter pickDialogLeftAdapter2 = this.leftAdapter;
        if (pickDialogLeftAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftAdapter");
        }
        pickDialogLeftAdapter2.setSections(list);
        PickDialogRightAdapter pickDialogRightAdapter2 = this.rightAdapter;
        if (pickDialogRightAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rightAdapter");
        }
        // Only the first section's children appear until a left row is clicked, which matches the
        // left selection of 0.
        pickDialogRightAdapter2.setItems(list.get(0).getChildList());
    }
}
