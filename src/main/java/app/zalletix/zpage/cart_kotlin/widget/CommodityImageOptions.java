/*
 * Builds the Glide request options for commodity thumbnails, combining a center crop with rounded
 * corners whose radius is the dp_6 dimension in pixels.
 */
package app.zalletix.zpage.cart_kotlin.widget;

import app.zalletix.R;
import app.zalletix.util.ImageOptions;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Stateless singleton used as a lazy initializer; each view's Lazy calls invoke once.
 */
final class CommodityImageOptions extends Lambda<RequestOptions> implements Function0<RequestOptions> {
    public static final CommodityImageOptions INSTANCE = new CommodityImageOptions();

    @Override
    public final RequestOptions invoke() {
        return ImageOptions.transformOptions((Transformation) new CenterCrop(), (Transformation) new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
    }

    CommodityImageOptions() {
        // 0 is the function's arity for Kotlin's Lambda base class.
        super(0);
    }
}
