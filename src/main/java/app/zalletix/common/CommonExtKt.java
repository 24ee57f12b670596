package app.zalletix.common;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.common.util.DimensionUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Pattern;

@kotlin.Metadata
public final class CommonExtKt {
    public static final String join(List<String> $this$join, String delimiter) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull($this$join, "$this$join");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(delimiter, "delimiter");
        return kotlin.collections.CollectionsKt.joinToString((Iterable) $this$join, (CharSequence) delimiter, "", "", -1, "...", null);
    }

    public static final String joinWith(List<String> $this$joinWith, String delimiter) {
        return join($this$joinWith, delimiter);
    }

    public static final String formatDistance(String $this$formatDistance, boolean includeBrackets) {
        String distanceStr;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull($this$formatDistance, "$this$formatDistance");
        // For an empty string the unbracketed form is just "m".
        if (($this$formatDistance.length() == 0 ? 1 : 0) != 0) {
            return includeBrackets ? "(距您0m)" : $this$formatDistance + "m";
        } else if (new BigDecimal($this$formatDistance).compareTo(new BigDecimal("1000")) == -1) {
            if (includeBrackets) {
                distanceStr = "(距您" + $this$formatDistance + "m)";
            } else {
                distanceStr = $this$formatDistance + 'm';
            }
            return distanceStr;
        } else {
            double distanceDouble = Double.parseDouble($this$formatDistance);
            // Rounding mode 0 is ROUND_UP, away from zero, to one decimal: 1234 becomes "1.3km"
            // and 1000 becomes "1.0km".
            distanceStr = new BigDecimal(distanceDouble).divide(new BigDecimal(1000), 1, 0).toPlainString() + "km";
            if (includeBrackets) {
                distanceStr = "(距您" + distanceStr + ")";
            }
            return distanceStr;
        }
    }

    public static final boolean isMobileNO(String isMobileNO) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(isMobileNO, "$this$isMobileNO");
        // Accepts 11 digits starting with 1, where the second digit is 3 to 9, for example
        // 13800000000.
        return Pattern.compile("^[1][3456789][0-9]{9}$").matcher(isMobileNO).matches();
    }

    public static final int findColor(Context findColor, @ColorRes int colorRes) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(findColor, "$this$findColor");
        return ContextCompat.getColor(findColor, colorRes);
    }

    public static final Drawable findDrawable(Context findDrawable, @DrawableRes int drawableRes) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(findDrawable, "$this$findDrawable");
        return ContextCompat.getDrawable(findDrawable, drawableRes);
    }

    public static final void addItemTopDecoration(RecyclerView addItemTopDecoration, int dpSpacing) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(addItemTopDecoration, "$this$addItemTopDecoration");
        addItemTopDecoration.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(outRect, "outRect");
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parent, "parent");
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(state, "state");
                super.getItemOffsets(outRect, view, parent, state);
                // No offset is applied until an adapter is attached.
                if (parent.getAdapter() == null) {
                    return;
                }
                // Every item gets top spacing, including the first one.
                outRect.top = DimensionUtils.dipToPx(dpSpacing);
            }
        });
    }
}
