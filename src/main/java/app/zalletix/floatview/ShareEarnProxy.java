/*
 * Provides the share-and-earn badge as a floating view, anchored to the parent's bottom-end corner
 * with density-scaled margins. It keeps the default needMove, so the badge is not draggable.
 */
package app.zalletix.floatview;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.util.DimensionUtils;

public class ShareEarnProxy extends FloatViewProxy {
    public ShareEarnProxy(ViewGroup parentView) {
        super(parentView);
    }

    @Override
    View getChildView() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.float_shareeran, null);
        view.findViewById(R.id.tv_earn);
        // The params are stored in childViewFLP as well as on the view, because the superclass
        // drag handling edits that same object.
        childViewFLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        childViewFLP.bottomMargin = DimensionUtils.dpToPx(88);
        childViewFLP.rightMargin = DimensionUtils.dpToPx(15);
        childViewFLP.leftMargin = DimensionUtils.dpToPx(15);
        childViewFLP.topMargin = DimensionUtils.dpToPx(115);
        childViewFLP.gravity = Gravity.BOTTOM | Gravity.END;
        view.setLayoutParams(childViewFLP);
        return view;
    }
}
