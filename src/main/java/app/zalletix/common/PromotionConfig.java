/*
 * Fixed promotion settings: the activity type ids 5, 6 and 4, and a separate array of short badge
 * labels.
 */
package app.zalletix.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销配置
 */
public class PromotionConfig {
    /**
     * 秒杀,新人,预售 的活动类型
     */
    public static final List<Integer> promotionTypeIds = new ArrayList<Integer>(){{
        add(5);
        add(6);
        add(4);
    }};
    public static final String[] promotionTypeLabels = new String[]{"预售","秒杀","新人","拼","定金"};
}
