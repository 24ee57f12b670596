/*
 * Supplies the Kotlin Lazy in RecommendMenuFragment with a new RecommendMenuAdapter, built with
 * null data, through one shared INSTANCE.
 */
package app.zalletix.zpage.prodetails.fragment;

import app.zalletix.zpage.prodetails.adapter.RecommendMenuAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdapterFactory extends Lambda<RecommendMenuAdapter> implements Function0<RecommendMenuAdapter> {
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    AdapterFactory() {
        // Arity zero matches Function0, since invoke takes no arguments.
        super(0);
    }

    @Override
    public final RecommendMenuAdapter invoke() {
        return new RecommendMenuAdapter(null);
    }
}
