package app.zalletix.zpage.confirmorder.pick.base;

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

import c.f.b.k;
import c.f.b.l;
import c.m;
import c.y;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.List;

/**
 * Bottom-sheet picker with a left list of sections and a right list of the selected section's
 * items. Confirm reports both selected indices.
 */
@m
public final class PickDialog extends BaseDialog {
    private PickDialogLeftAdapter leftAdapter;
    private final c.f.a.m<Integer, Integer, y> onConfirm;
    private PickDialogRightAdapter rightAdapter;

    public static final PickDialogRightAdapter rightAdapterOf(PickDialog pickDialog) {
        PickDialogRightAdapter pickDialogRightAdapter = pickDialog.rightAdapter;
        if (pickDialogRightAdapter == null) {
            k.b("rightAdapter");
        }
        return pickDialogRightAdapter;
    }

    public static final PickDialogLeftAdapter leftAdapterOf(PickDialog pickDialog) {
        PickDialogLeftAdapter pickDialogLeftAdapter = pickDialog.leftAdapter;
        if (pickDialogLeftAdapter == null) {
            k.b("leftAdapter");
        }
        return pickDialogLeftAdapter;
    }

    public final c.f.a.m<Integer, Integer, y> getOnConfirm() {
        return this.onConfirm;
    }

    /**
     * onConfirm may be null; confirm then just dismisses. Adapters must exist before setSections
     * is called, so the constructor builds them.
     */
    public PickDialog(Context context, c.f.a.m<? super Integer, ? super Integer, y> onConfirm) {
        super(context, R.style.dialog_bottom);
        k.c(context, "context");
        this.onConfirm = (c.f.a.m<Integer, Integer, y>) onConfirm;
        setContentView(R.layout.layout_confirm_order_pick_time);
        b(true).a(0.6f);
        Resources resources = context.getResources();
        k.a((Object) resources, "context.resources");
        // Full width (-1) by two thirds of the screen height; a 1920-pixel screen gives 1920*2/3 =
        // 1280 pixels.
        a(new ViewGroup.LayoutParams(-1, (resources.getDisplayMetrics().heightPixels * 2) / 3));
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes2 = window.getAttributes();
            if (attributes2 != null) {
                // 80 is Gravity.BOTTOM, which anchors the dialog to the bottom edge.
                attributes2.gravity = 80;
            }
        }
        // The adapters must be created before the listeners run, since the confirm listener reads
        // both selected indices.
        initAdapters();
        bindClickListeners();
    }

    private final void initAdapters() {
        // Selecting a day resets the time list to that day's entries
        @m
        final class SectionClick extends l implements c.f.a.m {
            @Override
            public Object invoke(Object o, Object o1) {
                invoke(((Number) o).intValue(), (PickSection) o1);
                return y.a;
            }

            public final void invoke(int i, PickSection data) {
                k.c(data, "data");
                // The right index is reset before the new items arrive, so a stale index from the
                // previous section never marks a row.
                PickDialog.rightAdapterOf(PickDialog.this).setSelectedIndex(0);
                PickDialog.rightAdapterOf(PickDialog.this).setItems(data.getChildList());
            }

            SectionClick() {
                super(2);
            }
        }
        this.leftAdapter = new PickDialogLeftAdapter((c.f.a.m) new SectionClick());
        // Right-column clicks only move the selection; the chosen index is read at confirm time.
        this.rightAdapter = new PickDialogRightAdapter((c.f.a.m) PickDialogNoOp.INSTANCE);
        ((RecyclerView) findViewById(R.id.recyclerViewWeek)).addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.tv_color_e0e0e0), 1, 1));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewWeek);
        k.a((Object) recyclerView, "recyclerViewWeek");
        PickDialogLeftAdapter pickDialogLeftAdapter = this.leftAdapter;
        if (pickDialogLeftAdapter == null) {
            k.b("leftAdapter");
        }
        recyclerView.setAdapter(pickDialogLeftAdapter);
        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.recyclerViewTimes);
        k.a((Object) recyclerView2, "recyclerViewTimes");
        PickDialogRightAdapter pickDialogRightAdapter = this.rightAdapter;
        if (pickDialogRightAdapter == null) {
            k.b("rightAdapter");
        }
        recyclerView2.setAdapter(pickDialogRightAdapter);
    }

    private final void bindClickListeners() {
        ((Button) findViewById(R.id.btnConfirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                c.f.a.m<Integer, Integer, y> confirm = PickDialog.this.getOnConfirm();
                if (confirm != null) {
                    // Passes the left and right selected indices, in that order; these are
                    // positions in the lists last given to setSections and setItems.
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

    public final void setTitle(String title) {
        k.c(title, "title");
        TextView textView = (TextView) findViewById(R.id.tvTitle);
        k.a((Object) textView, "tvTitle");
        textView.setText(title);
    }

    /**
     * Requires at least one section, because section 0's children fill the right list. Both
     * indices are reset to 0 before the data is replaced, so the first row in each column starts
     * out selected.
     */
    public final void setSections(List<? extends PickSection> list) {
        k.c(list, "sectionLeftList");
        PickDialogLeftAdapter pickDialogLeftAdapter = this.leftAdapter;
        if (pickDialogLeftAdapter == null) {
            k.b("leftAdapter");
        }
        pickDialogLeftAdapter.setSelectedIndex(0);
        PickDialogRightAdapter pickDialogRightAdapter = this.rightAdapter;
        if (pickDialogRightAdapter == null) {
            k.b("rightAdapter");
        }
        pickDialogRightAdapter.setSelectedIndex(0);
        PickDialogLeftAdapter pickDialogLeftAdapter2 = this.leftAdapter;
        if (pickDialogLeftAdapter2 == null) {
            k.b("leftAdapter");
        }
        pickDialogLeftAdapter2.setSections(list);
        PickDialogRightAdapter pickDialogRightAdapter2 = this.rightAdapter;
        if (pickDialogRightAdapter2 == null) {
            k.b("rightAdapter");
        }
        pickDialogRightAdapter2.setItems(list.get(0).getChildList());
    }
}
