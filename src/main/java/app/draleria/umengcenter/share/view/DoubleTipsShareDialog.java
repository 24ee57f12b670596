/*
 * Bottom-anchored share dialog with a grid of five entries per row, plus a tip area that callers
 * fill with earnings or points text. The constructor builds the Dialog, sizes it to the screen
 * width and applies getBackgroundDrawableResource. BaseShareUi.show then drives onDataCreate and
 * onResume. The setProductTipInfo and setIntegralTipInfo overloads write into tv_tip and tv_desc,
 * and in some forms tv_tip_0 and tv_desc2. Each colours the number inside its sentence by passing
 * a start offset equal to the length of the fixed Chinese prefix before it. They only look up
 * views in the dialog built in the constructor, so they can run before or after show.
 */
package app.draleria.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.draleria.bussinessutils.utils.DimensUtil;
import app.draleria.bussinessutils.utils.SpannableStringUtil;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.umengcenter.R;

import java.util.List;

/**
 * 带有提示文字的分享弹窗
 */

public class DoubleTipsShareDialog extends BaseShareUi {

    /**
     * Type values for setIntegralTipInfo; any type other than INTEGRAL_TYPE_PRODUCT takes the
     * article wording.
     */
    public final static int INTEGRAL_TYPE_PRODUCT = 1;
    public final static int INTEGRAL_TYPE_ARTICLE = 2;
    private Dialog mShareWindow;
    private Context mContext;


    public DoubleTipsShareDialog(Context context) {
        this(context, new DefaultItemDataGenerator());
    }


    public DoubleTipsShareDialog(Context context, ItemDataGenerator itemDataGenerator) {
        super(itemDataGenerator);
        mContext = context;
        mShareWindow = new Dialog(context, R.style.dialog_bottom);
        mShareWindow.getWindow().setGravity(Gravity.BOTTOM);
        mShareWindow.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mShareWindow.setContentView(R.layout.dialog_product_share);
        WindowManager.LayoutParams layoutParams = mShareWindow.getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;
        mShareWindow.getWindow().setAttributes(layoutParams);
        ImageView ivCancel = (ImageView) mShareWindow.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareWindow.dismiss();
            }
        });
        LinearLayout bgColor = (LinearLayout) mShareWindow.findViewById(R.id.ll_tankuang_parent);
        // The pop-up background comes from getBackgroundDrawableResource, so a subclass override
        // takes effect. It is read inside this constructor, before that subclass's own fields are
        // set.
        bgColor.setBackgroundResource(getBackgroundDrawableResource());

    }


    @Override
    protected void onResume() {
        mShareWindow.show();
    }

    @Override
    protected void onDataCreate(final List<ItemData> itemDatas) {
        LinearLayout llItemContainer = (LinearLayout) mShareWindow.findViewById(R.id.ll_item_container);
        int rowNum;
        // Rows hold five entries and the count rounds up. 7 items give 7 / 5 + 1 = 2 rows and 10
        // give exactly 2, while an empty list adds nothing.
        if (itemDatas.size() % 5 == 0) {
            rowNum = itemDatas.size() / 5;
        } else {
            rowNum = itemDatas.size() / 5 + 1;
        }
        int p = 0;
        for(int i = 0; i<rowNum; i++){
            LinearLayout llRow = new LinearLayout(mContext);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llRow.setOrientation(LinearLayout.HORIZONTAL);
            llRow.setLayoutParams(params1);
            // Dividers here are painted light grey. params1 is the object already attached to
            // llRow, so the 15 dp top margin set afterwards still applies.
            if(i != 0){
                View rowDiv = new View(mContext);
                LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtil.dpToPixels(mContext, 0.5f));
                params0.topMargin = DimensUtil.dpToPixels(mContext, 15f);
                params0.leftMargin = DimensUtil.dpToPixels(mContext, 10f);
                params0.rightMargin = DimensUtil.dpToPixels(mContext, 10f);
                rowDiv.setBackgroundColor(Color.parseColor("#DDDDDD"));
                rowDiv.setLayoutParams(params0);
                llItemContainer.addView(rowDiv);
                params1.topMargin = DimensUtil.dpToPixels(mContext, 15f);
            }

            llItemContainer.addView(llRow);

            int len;
            // Only the last row is partial: with 7 items the second row gets 7 - 1 * 5 = 2 entries
            // and three empty weighted cells.
            if(i == rowNum - 1){
                len = itemDatas.size() - i*5;
            }else {
                len = 5;
            }
            for(int j = 0; j < 5; j++){
                FrameLayout flItem = new FrameLayout(mContext);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                flItem.setLayoutParams(params2);
                if(j < len){
                    View item = View.inflate(mContext, R.layout.layout_base_share_item, null);
                    ImageView ivIcon = (ImageView) item.findViewById(R.id.iv_item_icon);
                    TextView tvName = (TextView) item.findViewById(R.id.tv_item_name);
                    // p runs across rows and advances only for filled cells, keeping entries in
                    // list order.
                    final ItemData itemData = itemDatas.get(p);
                    tvName.setText(itemData.title);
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
                            // The dialog closes before the platform is reported to the listener.
                            mShareWindow.dismiss();
                            onPlatformClick(itemData.platform);

                        }
                    });

                    p++;
                }
                llRow.addView(flItem);
            }

        }
    }

    /**
     * Shows a commission tip. tv_tip reads 赚 plus the amount, and tv_desc holds the longer
     * sentence with the amount coloured. A tip that StringUtils.isEmpty reports as empty is
     * replaced by an empty string before formatting.
     */
    public void setProductTipInfo(String tip) {
        if (StringUtils.isEmpty(tip)) {
            tip = "";
        }
        TextView tvTip = (TextView) mShareWindow.findViewById(R.id.tv_tip);
        TextView tvTipDesc = (TextView) mShareWindow.findViewById(R.id.tv_desc);
        tvTip.setTextColor(ContextCompat.getColor(mContext, getTipColorResource()));
        String raw = String.format("只要分享该商品给好友购买，你就能赚到至少%s元的佣金哦~", tip);
        // The text before %s is 20 characters long, so offsets 20 to 20 + tip length cover just
        // the amount. For "12.50" that is 20 to 25.
        SpannableStringBuilder r = SpannableStringUtil.getColoredText(raw,
                mContext.getResources().getColor(R.color.main_color),
                20,
                tip == null ? 0 : tip.length() + 20);
        // A zero amount or zero range hides tv_tip and leaves tv_desc untouched; tv_tip still
        // receives its text below even while hidden.
        if (!"0.00".equals(tip) && !"0.00-0.00".equals(tip)) {
            tvTipDesc.setText(r);
        } else {
            tvTip.setVisibility(View.GONE);
        }
        tvTip.setText(String.format("赚%s", tip));

    }

    /**
     * Integer form: tv_tip shows the points gained and tv_desc the daily cap. View visibility is
     * not changed here.
     */
    public void setIntegralTipInfo(int increaseNum, int maxNum, int type) {
        TextView tvTip = (TextView) mShareWindow.findViewById(R.id.tv_tip);
        TextView tvTipDesc = (TextView) mShareWindow.findViewById(R.id.tv_desc);
        tvTip.setText("+" + increaseNum + "积分");
        if (type == INTEGRAL_TYPE_PRODUCT) {
            String max = maxNum + "";
            // Both wordings have a 20-character prefix before the cap, so a cap of 300 is coloured
            // over offsets 20 to 23.
            SpannableStringBuilder text = SpannableStringUtil.getColoredText("分享商品返回本应用即可获得积分，每日上限" + max + "积分", mContext.getResources().getColor(R.color.main_color), 20, 20 + max.length());
            tvTipDesc.setText(text);
        } else {
            String max = maxNum + "";
            SpannableStringBuilder text = SpannableStringUtil.getColoredText("分享资讯返回本应用即可获得积分，每日上限" + max + "积分", mContext.getResources().getColor(R.color.main_color), 20, 20 + max.length());
            tvTipDesc.setText(text);
        }
    }

    /**
     * String form: hides tv_tip and shows the two-line wording in tv_tip_0 and tv_desc. tv_tip's
     * text is still set, but it stays hidden in both branches.
     */
    public void setIntegralTipInfo(String increaseNum, String maxNum, int type) {
        TextView tvTip = (TextView) mShareWindow.findViewById(R.id.tv_tip);
        TextView tvTipDesc = (TextView) mShareWindow.findViewById(R.id.tv_desc);
        TextView tv_tip_0 = (TextView) mShareWindow.findViewById(R.id.tv_tip_0);
        tvTip.setText("+" + increaseNum + "积分");
        // The product wording uses this string resource for the points unit, while the article
        // branch writes 积分 literally in its first line.
        String tip_show = mContext.getResources().getString(R.string.share_tip_jifen_show);
        if (type == INTEGRAL_TYPE_PRODUCT) {
            tvTip.setVisibility(View.GONE);
            tv_tip_0.setVisibility(View.VISIBLE);
            // Offset 13 is the length of the prefix before the gained amount. 每日上限 below is 4
            // characters, so the cap is coloured from 4; for example, "50" spans 4 to 6.
            SpannableStringBuilder increaseText = SpannableStringUtil.getColoredText("分享商品返回本应用即可获得" + increaseNum + tip_show + ",", mContext.getResources().getColor(R.color.viewpage_tab_text_and_line_c), 13, 13 + increaseNum.length());
            tv_tip_0.setText(increaseText);
            String max = maxNum + "";
            SpannableStringBuilder text = SpannableStringUtil.getColoredText("每日上限" + max + tip_show, mContext.getResources().getColor(R.color.viewpage_tab_text_and_line_c), 4, 4 +
                    max.length());
            tvTipDesc.setText(text);

        } else {
            tvTip.setVisibility(View.GONE);
            tv_tip_0.setVisibility(View.VISIBLE);
            SpannableStringBuilder text = SpannableStringUtil.getColoredText("分享资讯返回本应用即可获得" + increaseNum + "积分,", mContext.getResources().getColor(R.color.viewpage_tab_text_and_line_c), 13, 13 + increaseNum.length());
            tv_tip_0.setText(text);
            String max = maxNum + "";
            SpannableStringBuilder content = SpannableStringUtil.getColoredText("每日上限" + max + tip_show, mContext.getResources().getColor(R.color.viewpage_tab_text_and_line_c), 4, 4 + max.length());
            tvTipDesc.setText(content);
        }
    }

    /**
     * Four-argument form adds a purchase bonus line for products. With a non-empty butSendJiFen,
     * tv_tip is swapped for tv_tip_0 and tv_desc2 shows the bonus. With it empty, tv_tip keeps
     * showing the gained points and only tv_desc is set.
     */
    public void setIntegralTipInfo(String increaseNum, String maxNum, int type, String butSendJiFen) {

        TextView tvTip = (TextView) mShareWindow.findViewById(R.id.tv_tip);
        TextView tvTipDesc = (TextView) mShareWindow.findViewById(R.id.tv_desc);
        TextView tvTipDesc2 = (TextView) mShareWindow.findViewById(R.id.tv_desc2);
        TextView tv_tip_0 = (TextView) mShareWindow.findViewById(R.id.tv_tip_0);
        tvTip.setText("+" + increaseNum + "积分");

        if (type == INTEGRAL_TYPE_PRODUCT) {
            String tip_show = mContext.getResources().getString(R.string.share_tip_jifen_show);
            if (!StringUtils.isEmpty(butSendJiFen)) {
                tvTip.setVisibility(View.GONE);
                tv_tip_0.setVisibility(View.VISIBLE);
                SpannableStringBuilder increaseText = SpannableStringUtil.getColoredText("分享商品返回本应用即可获得" + increaseNum + tip_show + "，", mContext.getResources().getColor(R.color.viewpage_tab_text_and_line_c), 13, 13 + increaseNum.length());
                tv_tip_0.setText(increaseText);

                String jifen = butSendJiFen;
                tvTipDesc2.setVisibility(View.VISIBLE);
                // The prefix 成功购买,再奖励 is 8 characters, so a bonus of "100" is coloured over
                // offsets 8 to 11.
                SpannableStringBuilder text2 = SpannableStringUtil.getColoredText("成功购买,再奖励" + jifen + tip_show,
                        mContext.getResources().getColor(R.color.viewpage_tab_text_and_line_c), 8, 8 + jifen.length());
                tvTipDesc2.setText(text2);
            }

            // Here the cap line ends with a semicolon, unlike the three-argument form; the cap
            // still starts at offset 4.
            String max = maxNum;
            SpannableStringBuilder text = SpannableStringUtil.getColoredText("每日上限" + max + tip_show + ";", mContext.getResources().getColor(R.color.viewpage_tab_text_and_line_c), 4, 4 +
                    max.length());
            tvTipDesc.setText(text);

        } else {
            // The article branch explicitly shows tv_tip and hides tv_tip_0, which undoes a
            // product layout left on the same dialog by an earlier call.
            tvTip.setVisibility(View.VISIBLE);
            tv_tip_0.setVisibility(View.GONE);

            String max = maxNum;
            // This uses the same 20-character prefix as the integer form, so the cap is coloured
            // from offset 20.
            SpannableStringBuilder text = SpannableStringUtil.getColoredText("分享资讯返回本应用即可获得积分，每日上限" + max + "积分", mContext.getResources().getColor(R.color.viewpage_tab_text_and_line_c), 20, 20 + max.length());
            tvTipDesc.setText(text);
        }
    }

}
