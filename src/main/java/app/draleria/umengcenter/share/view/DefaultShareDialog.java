/*
 * Bottom-anchored share dialog that lays out share entries in a grid of four per row. The
 * constructors build the Dialog and wire its cancel button once. BaseShareUi.show then calls
 * onDataCreate, which fills the item container with rows, and onResume, which shows the dialog.
 * Tapping an entry dismisses the dialog before reporting its platform through onPlatformClick.
 * getHeadContainer exposes the header RelativeLayout that init looks up.
 */
package app.draleria.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.draleria.bussinessutils.utils.DimensUtil;
import app.draleria.umengcenter.R;

import java.util.List;

/**
 * 默认的分享弹窗
 */

public class DefaultShareDialog extends BaseShareUi {
    protected Context context;
    private Dialog shareWindow;
    private  int bgColor = 0;
    private RelativeLayout headContainer;

    /**
     * Implicitly uses BaseShareUi's no-argument constructor, so entries come from
     * DefaultItemDataGenerator.
     */
    public DefaultShareDialog(Context context) {
        this.context = context;
        init();
    }

    public DefaultShareDialog(Context context, ItemDataGenerator itemDataGenerator) {
        super(itemDataGenerator);
        this.context = context;
        init();
    }

    /**
     * Window background resource used by init. Because init runs from the constructor, a subclass
     * override is called before that subclass's own fields are assigned.
     */
    public int getBackground() {
        return android.R.color.transparent;
    }

    /**
     * Builds the dialog once per instance: bottom gravity, layout inflation, tip colour from
     * getTipColorResource, and a close handler on the cancel icon.
     */
    private void init(){
        this.shareWindow = new Dialog(context, R.style.dialog_bottom);
        this.shareWindow.getWindow().setGravity(Gravity.BOTTOM);
        shareWindow.getWindow().setBackgroundDrawableResource(getBackground());
        this.shareWindow.setContentView(R.layout.dialog_default_share);
        shareWindow.findViewById(R.id.ll_top_bg);
        ImageView cancel = (ImageView) shareWindow.findViewById(R.id.iv_cancel);
        TextView tipTitle = (TextView) shareWindow.findViewById(R.id.tv_title);
        tipTitle.setTextColor(ContextCompat.getColor(context, getTipColorResource()));
        WindowManager.LayoutParams layoutParams = shareWindow.getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Stretches the window to the full screen width in pixels, read from the context's display
        // metrics.
        layoutParams.width = dm.widthPixels;
        shareWindow.getWindow().setAttributes(layoutParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWindow.dismiss();
            }
        });
        headContainer = (RelativeLayout) shareWindow.findViewById(R.id.default_share_head_container);
    }


    public RelativeLayout getHeadContainer() {
        return headContainer;
    }

    @Override
    protected void onResume() {
        shareWindow.show();
    }

    public void setBgOfContentView(int bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    protected void onDataCreate(final List<ItemData> itemDatas) {
        LinearLayout llItemContainer = (LinearLayout) shareWindow.findViewById(R.id.ll_item_container);
        int rowNum;
        // Row count is the item count divided by four, rounded up. 6 items give 6 / 4 + 1 = 2 rows
        // and 8 give exactly 2. An empty list gives 0, so nothing is added.
        if (itemDatas.size() % 4 == 0) {
            rowNum = itemDatas.size() / 4;
        } else {
            rowNum = itemDatas.size() / 4 + 1;
        }
        // p indexes itemDatas across all rows and only advances when a cell is filled, so entries
        // stay in list order.
        int p = 0;
        for(int i = 0; i<rowNum; i++){
            LinearLayout llRow = new LinearLayout(context);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llRow.setOrientation(LinearLayout.HORIZONTAL);
            llRow.setLayoutParams(params1);
            // Rows after the first get a 0.5 dp divider with a 15 dp top margin and 10 dp side
            // margins. params1 is the object already attached to llRow, so the 15 dp top margin
            // set afterwards still applies.
            if(i != 0){
                View rowDiv = new View(context);
                LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtil.dpToPixels(context, 0.5f));
                params0.topMargin = DimensUtil.dpToPixels(context, 15f);
                params0.leftMargin = DimensUtil.dpToPixels(context, 10f);
                params0.rightMargin = DimensUtil.dpToPixels(context, 10f);
                rowDiv.setLayoutParams(params0);
                llItemContainer.addView(rowDiv);
                params1.topMargin = DimensUtil.dpToPixels(context, 15f);
            }

            llItemContainer.addView(llRow);

            int len;
            // Only the last row can be partial: with 6 items the second row gets 6 - 1 * 4 = 2
            // entries.
            if(i == rowNum - 1){
                len = itemDatas.size() - i*4;
            }else {
                len = 4;
            }
            // All four cells are always created with weight 1. A partial last row therefore keeps
            // its entries at the same widths and columns as full rows, with empty cells filling
            // the rest.
            for(int j = 0; j < 4; j++){
                FrameLayout flItem = new FrameLayout(context);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                flItem.setLayoutParams(params2);
                if(j < len){
                    View item = View.inflate(context, R.layout.layout_base_share_item, null);
                    ImageView ivIcon = (ImageView) item.findViewById(R.id.iv_item_icon);
                    TextView tvName = (TextView) item.findViewById(R.id.tv_item_name);
                    final ItemData itemData = itemDatas.get(p);
                    tvName.setText(itemData.title);
                    // An iconRes of 0 or less means the generator supplied a Drawable in icon
                    // instead.
                    if(itemData.iconRes > 0){
                        ivIcon.setImageResource(itemData.iconRes);
                    }else {
                        ivIcon.setImageDrawable(itemData.icon);
                    }
                    FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    item.setLayoutParams(params3);
                    flItem.addView(item);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before the listener runs.
                            shareWindow.dismiss();
                            onPlatformClick(itemData.platform);
                        }
                    });
                    p++;
                }
                llRow.addView(flItem);
            }


        }

    }

}
