/*
 * Formats goods counts and decimal strings, reads public static constants by reflection, and maps
 * a sort choice onto a search request. The static helpers keep no state. applySort and
 * loadDrawable are instance methods reached through the single INSTANCE, since the constructor is
 * private. getTitleContainerId builds on getStaticFieldValue, and formatCount forwards to
 * formatWanCount.
 */
package app.zalletix.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.zalletix.presenter.search.CommoditySearchRequest;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class GoodsUtils {

    public static final GoodsUtils INSTANCE = new GoodsUtils();

    private GoodsUtils(){
    }

    /**
     * 万单位格式化
     *
     * @param totalCount 数字
     * @param wanCount   上限
     * @return 数字 + "万+"
     */
    public static final String formatWanCount(int totalCount, int wanCount) {

        int n;
        StringBuilder s = new StringBuilder();

        // The count is capped at wanCount, then integer-divided by 10000 with the remainder
        // dropped. For example, 35000 with cap 100000 gives 3, so "3万+"; 250000 with the same cap
        // gives 100000 / 10000 = 10, so "10万+".
        if (totalCount > wanCount) {
            n = wanCount;
        } else {
            n = totalCount;
        }

        n = n / 10000;

        s.append(n).append("万+");

        return s.toString();
    }

    /**
     * 小数位切除为0
     *
     * @param s origin
     * @return 切除0
     */
    public static final String formatDecimal(String s) {
        // The string must be a plain decimal number, or BigDecimal throws NumberFormatException.
        // stripTrailingZeros turns "12.500" into 12.5. toPlainString turns "100.00" into "100"
        // rather than the form 1E+2 that toString would give after stripping.
        BigDecimal b = new BigDecimal(s);
        return b.stripTrailingZeros().toPlainString();
    }

    /**
     * Use reflection to get constants
     *
     * @return Object
     */
    public static final Object getStaticFieldValue(String className, String filedName) {
        Object value = null;
        try {
            // getField finds only public fields, inherited ones included, and get(null) reads the
            // field as static. Each listed failure is printed and leaves the result null.
            Class<?> c = Class.forName(className);
            Field field = c.getField(filedName);
            value = field.get(null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Gets the ID of the title container from the internal resources, or -1
     */
    public static final int getTitleContainerId() {
        Object value = getStaticFieldValue("com.android.internal.R$id", "title_container");
        if (value != null && value instanceof Integer) {
            return (int) value;
        }
        return -1;
    }

    public enum CommoditySort {
        NO("no"),
        PRICE_UP("commodityPrice"),
        PRICE_DOWN("commodityPrice"),
        SALES_NUM("salesNum");

        private final String des;

        CommoditySort(String des) {
            this.des = des;
        }

        public final String getDes() {
            return des;
        }
    }

    public final CommoditySearchRequest applySort(CommoditySearchRequest goodsSearchModule, CommoditySort commoditySort) {
        List<String> list = new ArrayList<>();
        // The request is changed in place and also returned. Each sorting case sets a new
        // one-element list for its direction and leaves the other list as it was, so PRICE_UP and
        // PRICE_DOWN differ only in which list gets the shared name. NO changes nothing.
        switch (commoditySort) {
            case NO:
                break;
            case PRICE_UP:
                list.add(commoditySort.getDes());
                goodsSearchModule.setAscs(list);
                break;
            case PRICE_DOWN:
                list.add(commoditySort.getDes());
                goodsSearchModule.setDescs(list);
                break;
            case SALES_NUM:
                list.add(commoditySort.getDes());
                goodsSearchModule.setDescs(list);
                break;
        }

        return goodsSearchModule;
    }

    public final Drawable loadDrawable(Context context, int id) {
        Resources resources = context.getResources();
        Drawable drawable = resources.getDrawable(id);
        // A Drawable with unset bounds draws at zero size, so the bounds are set to its minimum
        // size and the caller can place it as is.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    // The name the product page calls it by.
    public static final String formatCount(int totalCount, int wanCount) {
        return formatWanCount(totalCount, wanCount);
    }
}
