/*
 * Holds integer size constants for commodity layouts, a list of special type codes, a density cap
 * and tag prefix strings, plus a class-retained marker annotation for picture sizes.
 */
package app.zalletix.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CommodityConfig {

    public static final int COMMODITY_2 = 336;
    public static final int COMMODITY_MORE = 244;
    public static final int COMMODITY_V = 220;
    public static final int COMMODITY_V_BIG = 236;
    public static final int COMMODITY_SHOP = 200;
    public static final int BANNER = 750;
    public static final int COMMODITY_3 = 170;
    public static final int COMMODITY_CLASSIFICATION = 160;

    /**
     * Only the reference is final: the double-brace initializer creates a mutable ArrayList
     * subclass holding 5, 6 and 4 in that order.
     */
    public static final List<Integer> SPECIAL_TYPE = new ArrayList<Integer>() {
        {
            add(5);
            add(6);
            add(4);
        }
    };
    public static final int MAX_DENSITY = 2;

    public static final String[] COMMODITY_TAG_PRE = new String[]{"预售", "秒杀", "新人", "拼"};


    /**
     * CLASS retention keeps the annotation in the class file, but reflection cannot see it at
     * runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface PICSIZE {

    }
}
