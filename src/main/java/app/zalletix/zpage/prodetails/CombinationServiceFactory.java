/*
 * Builds a new GroupCommodityLoader through one shared lambda instance. Given to LazyKt.lazy, it
 * runs on first access, so the screen creates its loader only when it first loads data.
 */
package app.zalletix.zpage.prodetails;

import app.zalletix.zpage.prodetails.groupcommodity.GroupCommodityLoader;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata
final class CombinationServiceFactory extends Lambda<GroupCommodityLoader> implements Function0<GroupCommodityLoader> {
    public static final CombinationServiceFactory INSTANCE = new CombinationServiceFactory();

    @Override
    public final GroupCommodityLoader invoke() {
        return new GroupCommodityLoader();
    }

    CombinationServiceFactory() {
        super(0);
    }

}
