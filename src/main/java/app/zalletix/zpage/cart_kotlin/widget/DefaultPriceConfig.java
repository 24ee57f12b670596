/*
 * Builds the PriceConfig for a combination's total price, setting both original-price text sizes
 * to 14. Each view's Lazy creates its own instance, and the view later sets its orientation and
 * reads its margins.
 */
package app.zalletix.zpage.cart_kotlin.widget;

import app.zalletix.entity.resulte.PriceConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultPriceConfig extends Lambda<PriceConfig> implements Function0<PriceConfig> {
    public static final DefaultPriceConfig INSTANCE = new DefaultPriceConfig();

    @Override
    public final PriceConfig invoke() {
        PriceConfig config = new PriceConfig();
        config.setOriginalPriceUnderlineTextSize(14.0F);
        config.setOriginalPriceTextSize(14.0F);
        return config;
    }

    DefaultPriceConfig() {
        super(0);
    }
}
