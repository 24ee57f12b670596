/*
 * Shows share items in a full-width bottom Dialog as a grid of four columns, with a thin divider
 * between rows. The dialog and its header are built once in the constructor; setItems then calls
 * layoutItems to add the rows and show to display the dialog. Tapping an item dismisses the dialog
 * and reports the item's platform through notifyItemClicked, while the cancel icon only dismisses.
 */
package app.draleria.umengcenter.panel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.draleria.bussinessutils.utils.DimensUtil;
import app.draleria.umengcenter.R;

import java.util.List;

/**
 * Desc: Dialog分享面板
 */
public class DialogSharePanel extends BaseSharePanel {
    protected Context context;
    private Dialog dialog;
    private int mode = 0;
    private RelativeLayout headContainer;

    public DialogSharePanel(Context context, ItemResolver resolver) {
        super(resolver);
        this.context = context;
        // initViews runs inside the constructor and calls getBackgroundRes and getTextColorRes, so
        // overrides of those run before a subclass's own fields are set and must not rely on them.
        initViews();
    }

    private void initViews() {
        dialog = new Dialog(context, R.style.dialog_bottom);
        // Bottom gravity together with the full screen width set below makes the dialog span the
        // bottom edge of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(getBackgroundRes());

        dialog.setContentView(R.layout.dialog_default_share);
        dialog.findViewById(R.id.ll_top_bg);
        ImageView cancelImage = dialog.findViewById(R.id.iv_cancel);
        TextView headTextView = dialog.findViewById(R.id.tv_title);
        headTextView.setTextColor(ContextCompat.getColor(context, getTextColorRes()));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        params.width = width;
        dialog.getWindow().setAttributes(params);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        headContainer = dialog.findViewById(R.id.default_share_head_container);
    }

    @Override
    protected void show() {
        dialog.show();
    }

    @Override
    protected void layoutItems(List<ShareItem> items) {
        //布局item
        LinearLayout itemContainer = dialog.findViewById(R.id.ll_item_container);

        // Ceiling of size / 4, e.g. 6 items give 2 rows and 8 items give 2; an empty list gives no
        // rows.
        int rows = (items.size() % 4 == 0) ? (items.size() / 4) : (items.size() /4 + 1);
        int frameCount = 0;
        for (int i = 0; i < rows; i++) {
            LinearLayout row = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(params);
            // Rows after the first get a 0.5dp divider with a 15dp top margin and 10dp side
            // margins, and the row itself a 15dp top margin.
            if (i != 0) {
                View view = new View(context);
                LinearLayout.LayoutParams v_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensUtil.dpToPixels(context, 0.5f));
                v_params.topMargin = DimensUtil.dpToPixels(context, 15f);
                v_params.leftMargin = DimensUtil.dpToPixels(context, 10f);
                v_params.rightMargin = DimensUtil.dpToPixels(context, 10f);
                view.setLayoutParams(v_params);
                itemContainer.addView(view);
                // params is the same object already set on the row, so this margin still takes
                // effect.
                params.topMargin = DimensUtil.dpToPixels(context, 15f);
            }
            // Rows are appended to the container, which is not cleared first.
            itemContainer.addView(row);
            // Only the last row can be short, e.g. with 6 items the second row has 6 - 4 = 2
            // filled cells.
            int cols = (i == rows - 1) ? items.size() - i * 4 : 4;
            // Four equal-weight cells are created in every row, so a short last row keeps the same
            // column widths and leaves empty frames on the right.
            for (int j = 0; j < 4; j++) {
                FrameLayout frame = new FrameLayout(context);
                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                frame.setLayoutParams(frameParams);
                if (j < cols) {
                    View areaItems = View.inflate(context, R.layout.layout_base_share_item, null);
                    ImageView icon = areaItems.findViewById(R.id.iv_item_icon);
                    TextView labelText = areaItems.findViewById(R.id.tv_item_name);
                    // frameCount runs across rows and gives the flat index into items.
                    final ShareItem item = items.get(frameCount);
                    labelText.setText(item.label);
                    if (item.iconRes > 0) {
                        icon.setImageResource(item.iconRes);
                    } else {
                        icon.setImageDrawable(item.icon);
                    }

                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    areaItems.setLayoutParams(params1);
                    frame.addView(areaItems);
                    areaItems.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the listener runs.
                            dialog.dismiss();
                            notifyItemClicked(item.platform);
                        }
                    });
                    frameCount++;
                }
                row.addView(frame);
            }
        }
    }


    /**
     * Used as the window background during construction; transparent lets the layout's own
     * background show.
     */
    public int getBackgroundRes() {
        return android.R.color.transparent;
    }
}
