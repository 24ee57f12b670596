/*
 * Bottom-anchored, full-width share dialog that places every platform item in a single horizontal
 * row of equal-weight cells. The constructor builds the window and wires the close icon to dismiss
 * the dialog. onDataCreate inflates one item per ItemData, and onResume shows the dialog. Tapping
 * an item dismisses the dialog and then passes its platform to onPlatformClick.
 */
package app.draleria.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.draleria.umengcenter.R;

import java.util.List;

/**
 * 其它样式的分享对话框
 */

public class OtherShareDialog extends BaseShareUi {
    private Dialog mShareWindow;
    private Context mContext;


    public OtherShareDialog(final Context context, ItemDataGenerator itemDataGenerator) {
        super(itemDataGenerator);
        this.mContext = context;
        mShareWindow = new Dialog(context, R.style.dialog_bottom);
        mShareWindow.getWindow().setGravity(Gravity.BOTTOM);
        mShareWindow.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mShareWindow.setContentView(R.layout.dialog_other_share);

        Window dialogWindow = mShareWindow.getWindow();
        /*
         * 获取窗体的属性
         */
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        /*
         * 获取屏幕的宽和高
         */
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸


        // Full screen width in pixels, applied to the window by the setAttributes call that
        // follows.
        lp.width = d.widthPixels; // 宽度为屏幕宽度
        mShareWindow.getWindow().setAttributes(lp);   //此处可以重新设置弹框的大小
        ImageView ivCancel = (ImageView) mShareWindow.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareWindow.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        mShareWindow.show();
    }

    @Override
    protected void onDataCreate(List<ItemData> itemDatas) {
        LinearLayout llItemContainer = (LinearLayout) mShareWindow.findViewById(R.id.ll_item_container);
        // Each item gets zero width and weight 1, so n items split the row into n equal columns;
        // with 4 items, each takes a quarter. Items are appended to whatever the container already
        // holds.
        for (final ItemData d : itemDatas) {
            View item = View.inflate(mContext, R.layout.item_share, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    0, // 设置的宽度为0，实际宽度由weight决定
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            lp.weight = 1.0F;
            item.setLayoutParams(lp);
            TextView tv = (TextView) item.findViewById(R.id.tv_item_name);
            tv.setText(d.title);
            ImageView iv = (ImageView) item.findViewById(R.id.iv_item_icon);
            // Only iconRes is used here; the icon drawable field is never read.
            iv.setImageResource(d.iconRes);
            llItemContainer.addView(item);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the dialog before passing this item's platform to the base class.
                    mShareWindow.dismiss();
                    onPlatformClick(d.platform);
                }
            });
        }
    }
}
