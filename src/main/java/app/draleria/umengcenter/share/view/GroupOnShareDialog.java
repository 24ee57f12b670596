/*
 * Builds a bottom-anchored, full-width share dialog for a successful group-buy, lays the platform
 * items out in rows of five, and shows tip text supplied by the caller. The constructor inflates
 * the layout and colours the title and button from BaseShareUi's style getters. onDataCreate fills
 * the item container, and onResume shows the dialog. Tapping a platform dismisses the dialog and
 * then passes its platform to onPlatformClick, while the cancel button and the success area only
 * dismiss. mShareWindow is created once and shared by every method, so setTipInfo can be called
 * any time after construction.
 */
package app.draleria.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.draleria.bussinessutils.utils.DimensUtil;
import app.draleria.umengcenter.R;

import java.util.List;

//拼团成功，弹出的对话框
public class GroupOnShareDialog extends BaseShareUi {

    /**
     * Created in the constructor and never replaced; every view lookup and every show and dismiss
     * call goes through this instance.
     */
    private Dialog mShareWindow;
    private Context mContext;

    public GroupOnShareDialog(Context context) {
        // Falls back to DefaultItemDataGenerator when the caller supplies no generator.
        this(context, new DefaultItemDataGenerator());
    }

    public GroupOnShareDialog(final Context context, ItemDataGenerator itemDataGenerator) {
        super(itemDataGenerator);
        this.mContext = context;

        mShareWindow = new Dialog(context, R.style.dialog_bottom);
        mShareWindow.getWindow().setGravity(Gravity.BOTTOM);
        mShareWindow.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The content view must be set before the findViewById calls below, because the dialog has
        // no views to find until then.
        mShareWindow.setContentView(R.layout.dialog_share_groupon_success);

        //设置分享框背景
        mShareWindow.findViewById(R.id.ll_fenxiang_kuang_bg).setBackgroundResource(getBackgroundDrawableResource());
        //设置确认按钮颜色
        Button cancel = (Button) mShareWindow.findViewById(R.id.btn_cancel);
        // The base class getters return colour resource ids, which ContextCompat resolves here
        // against the given context.
        cancel.setTextColor(ContextCompat.getColor(context, getCofirmBtnTextColor()));
        cancel.setBackgroundColor(ContextCompat.getColor(context, getCofirmBtnColor()));
        //提示
        TextView tipTv = (TextView) mShareWindow.findViewById(R.id.tv_title);
        tipTv.setTextColor(ContextCompat.getColor(context, getTipColorResource()));

        /*
         * 获取对话框所在的窗体
         */
        Window dialogWindow = mShareWindow.getWindow();
        /*
         * 获取窗体的属性
         */
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        /*
         * 获取屏幕的宽和高
         */
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸


        // Sets the window to the full screen width in pixels; the change takes effect only when
        // setAttributes applies it on the next line.
        lp.width = (int) d.widthPixels; // 宽度为屏幕宽度
        mShareWindow.getWindow().setAttributes(lp);   //此处可以重新设置弹框的大小
        Button cancelBtn = (Button) mShareWindow.findViewById(R.id.btn_cancel);
        // Tapping cancel only dismisses the dialog; no platform callback runs.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareWindow.dismiss();
            }
        });

    }

    /**
     * Shows the dialog that the constructor built.
     */
    @Override
    protected void onResume() {
        mShareWindow.show();
    }

    @Override
    protected void onDataCreate(List<ItemData> itemDatas) {
        LinearLayout llItemContainer = (LinearLayout) mShareWindow.findViewById(R.id.ll_item_container);
        int rowNum;//一行5条
        // Rounds the row count up. With 7 items, 7 / 5 is 1 with remainder 2, so rowNum is 2; 10
        // items give exactly 2 rows; an empty list gives 0 rows, and nothing is added.
        if (itemDatas.size() % 5 == 0) {
            rowNum = itemDatas.size() / 5;
        } else {
            rowNum = itemDatas.size() / 5 + 1;
        }
        int itemIndex = 0;

        for (int i = 0; i < rowNum; i++) { //行 一行5条数据
            LinearLayout llRow = new LinearLayout(mContext);
            LinearLayout.LayoutParams row_lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            llRow.setOrientation(LinearLayout.HORIZONTAL);//一行横向排列
            llRow.setLayoutParams(row_lp); //布局行
            // Each row after the first is preceded by a 0.5dp grey divider, inset 10dp on each
            // side and placed 15dp below the previous row.
            if (i != 0) {
                View rowDiv = new View(mContext);
                LinearLayout.LayoutParams lp_div = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,//行间分隔线
                        DimensUtil.dpToPixels(mContext, 0.5f)
                );
                lp_div.topMargin = DimensUtil.dpToPixels(mContext, 15);
                lp_div.leftMargin = DimensUtil.dpToPixels(mContext, 10);  //横线左右距离
                lp_div.rightMargin = DimensUtil.dpToPixels(mContext, 10);
                rowDiv.setBackgroundColor(Color.parseColor("#DDDDDD"));
                rowDiv.setLayoutParams(lp_div);
                llItemContainer.addView(rowDiv);
                // row_lp is the same object already set on llRow, so this top margin still applies
                // when the row is added below.
                row_lp.topMargin = DimensUtil.dpToPixels(mContext, 15);
            }


            llItemContainer.addView(llRow);
            int len;
            // Only the last row can be short. With 7 items, the second row (i = 1) gets len = 7 -
            // 1 * 5 = 2.
            if (i == rowNum - 1) {
                len = itemDatas.size() - (i) * 5;
            } else {
                len = 5;
            }
            // Each row always gets five equal-weight cells. Cells with j >= len stay empty, so a
            // short last row keeps the same column widths as the full rows.
            for (int j = 0; j < 5; j++) {
                FrameLayout flItem = new FrameLayout(mContext);    //设置的宽度为0，实际宽度由weight决定
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);//均分成几份
                flItem.setLayoutParams(lp);

                if (j < len) {
                    // item

                    View item = View.inflate(mContext, R.layout.layout_base_share_item, null);
                    ImageView ivIcon = (ImageView) item.findViewById(R.id.iv_item_icon);
                    TextView tvName = (TextView) item.findViewById(R.id.tv_item_name);

                    // itemIndex advances only for filled cells, so it walks itemDatas in order
                    // across all rows, independent of j.
                    final ItemData itemData = itemDatas.get(itemIndex);

                    tvName.setText(itemData.title);
                    // A positive resource id takes priority; otherwise the icon drawable is used.
                    if (itemData.iconRes > 0) {
                        ivIcon.setImageResource(itemData.iconRes);
                    } else {
                        ivIcon.setImageDrawable(itemData.icon);
                    }
                    FrameLayout.LayoutParams itemLp = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER);
                    item.setLayoutParams(itemLp);
                    flItem.addView(item);
                    item.setOnClickListener

                            (new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismisses the dialog before passing the chosen platform to
                                    // the base class.
                                    mShareWindow.dismiss();
                                    onPlatformClick(itemData.platform);
                                }
                            });
                    itemIndex++;
                }
                llRow.addView(flItem);
            }


        }


    }

    /**
     * Looks up the views on every call and sets the dismiss listener on the success area again.
     * The title is replaced with the fixed text "分享到" ("share to"), and peopleNum and tip are
     * shown exactly as given.
     */
    public void setTipInfo(String peopleNum, String tip) {
        TextView title = (TextView) mShareWindow.findViewById(R.id.tv_title);
        TextView peopleNumTv = (TextView) mShareWindow.findViewById(R.id.dialog_share_peopleNum_tv);
        TextView tipTv = (TextView) mShareWindow.findViewById(R.id.dialog_share_tip_tv);
        mShareWindow.findViewById(R.id.groupon_pay_success_ll)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mShareWindow.dismiss();
                    }
                });
        title.setText("分享到");
        peopleNumTv.setText(peopleNum);
        tipTv.setText(tip);

    }
}
