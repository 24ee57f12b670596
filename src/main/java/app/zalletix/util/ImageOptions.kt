/*
 * Builds Glide RequestOptions that apply bitmap transformations, so image loads can share one
 * shape setting; each call returns fresh options.
 */
package app.zalletix.util

import android.graphics.Bitmap
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * The Glide request options the lists share: one or more transformations, a circle, rounded corners.
 */
object ImageOptions {

    /**
     * A single transformation is applied as it is. Two or more are wrapped in a
     * MultiTransformation, which runs them in the order given, such as a crop before rounded
     * corners.
     */
    @JvmStatic
    fun transformOptions(vararg transformations: Transformation<Bitmap>): RequestOptions =
        if (transformations.size == 1) RequestOptions().transform(transformations[0])
        else RequestOptions().transform(MultiTransformation(*transformations))

    @JvmStatic
    fun circleCropOptions(): RequestOptions = RequestOptions().transform(CircleCrop())

    @JvmStatic
    fun roundedOptions(radius: Int): RequestOptions = RequestOptions().transform(RoundedCorners(radius))
}
