/*
 * Supplies TextTruncateUtils as a no-argument Kotlin function: each invoke builds a new instance,
 * and the single INSTANCE is the initializer that TextTruncateUtils hands to its lazy holder.
 */
package app.zalletix.view.customeview;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata
final class InstanceFactory extends Lambda<TextTruncateUtils>
        implements Function0<TextTruncateUtils> {

    InstanceFactory() {
        super(0);
    }

    @Override
    public final TextTruncateUtils invoke() {
        return new TextTruncateUtils();
    }

    public static final InstanceFactory INSTANCE;


    static {
        InstanceFactory factory = new InstanceFactory();
        INSTANCE = factory;
    }

}
