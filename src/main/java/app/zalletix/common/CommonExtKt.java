/*
 * Stateless helpers: joining strings, turning a metre distance into a metre or kilometre label,
 * checking the format of a mainland mobile number, resolving colors and drawables through
 * ContextCompat, and adding top spacing to list items. Each non-null parameter is checked up front
 * and throws on null.
 */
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
    public static final String join(List<String> list, String delimiter) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(list, "list");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(delimiter, "delimiter");
        // A limit of -1 means no limit, so the "..." truncation marker is never added; the prefix
        // and postfix are empty.
        return kotlin.collections.CollectionsKt.joinToString(list, delimiter, "", "", -1, "...", null);
    }

    public static final String joinWith(List<String> list, String delimiter) {
        return join(list, delimiter);
    }

    public static final String formatDistance(String distance, boolean includeBrackets) {
        String distanceStr;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(distance, "distance");
        // An empty distance skips number parsing: it gives a zero-metre label in brackets, or just
        // the unit without them.
        if ((distance.length() == 0 ? 1 : 0) != 0) {
            return includeBrackets ? "(距您0m)" : distance + "m";
        } else if (new BigDecimal(distance).compareTo(new BigDecimal("1000")) == -1) {
            if (includeBrackets) {
                distanceStr = "(距您" + distance + "m)";
            } else {
                distanceStr = distance + 'm';
            }
            return distanceStr;
        } else {
            double distanceDouble = Double.parseDouble(distance);
            // Rounding mode 0 is ROUND_UP at one decimal place: "1234" becomes 1.234, rounds up to
            // "1.3km", and "1000" gives "1.0km".
            distanceStr = new BigDecimal(distanceDouble).divide(new BigDecimal(1000), 1, 0).toPlainString() + "km";
            if (includeBrackets) {
                distanceStr = "(距您" + distanceStr + ")";
            }
            return distanceStr;
        }
    }

    public static final boolean isMobileNO(String phone) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(phone, "phone");
        // Matches exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits. Spaces
        // or a country prefix fail.
        return Pattern.compile("^[1][3456789][0-9]{9}$").matcher(phone).matches();
    }

    public static final int findColor(Context context, @ColorRes int colorRes) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        return ContextCompat.getColor(context, colorRes);
    }

    public static final Drawable findDrawable(Context context, @DrawableRes int drawableRes) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static final void addItemTopDecoration(RecyclerView recyclerView, int dpSpacing) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(outRect, "outRect");
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parent, "parent");
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(state, "state");
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getAdapter() == null) {
                    return;
                }
                // Recomputed on every layout pass, so each item, the first included, gets
                // dpSpacing converted to pixels above it.
                outRect.top = DimensionUtils.dipToPx(dpSpacing);
            }
        });
    }
}
