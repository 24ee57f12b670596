/*
 * Extends DefaultShareDialog by replacing whatever its head container holds with a single tip
 * TextView. Both constructors build that view after the parent is set up, so setTip can change the
 * text at any time after construction.
 */
package app.draleria.umengcenter.share.view;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.draleria.bussinessutils.utils.DimensUtil;

public class SingleTipsShareDialog extends DefaultShareDialog {

    private TextView tipTv;

    public SingleTipsShareDialog(Context context, ItemDataGenerator itemDataGenerator) {
        super(context, itemDataGenerator);
        initTip();
    }

    public SingleTipsShareDialog(Context context) {
        super(context);
        initTip();
    }

    /**
     * The tip is full width and 35dp tall, padded 15dp on the left and top, and coloured from
     * getTipColorResource. removeAllViews clears the head container first, so the tip is its only
     * child.
     */
    private void initTip() {
        tipTv = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DimensUtil.dpToPixels(context, 35)
        );
        tipTv.setGravity(Gravity.CENTER_VERTICAL);
        tipTv.setPadding(
                DimensUtil.dpToPixels(context, 15),
                DimensUtil.dpToPixels(context, 15),
                0,
                0
        );
        tipTv.setTextColor(ContextCompat.getColor(context, getTipColorResource()));
        tipTv.setLayoutParams(lp);
        getHeadContainer().removeAllViews();
        getHeadContainer().addView(tipTv);
    }

    public void setTip(CharSequence tip) {
        tipTv.setText(tip);
    }
}
