/*
 * Data-binding adapter that lets layouts set loadUrl on an ImageView and loads that URL as a
 * circular avatar through GlideImageLoader.
 */
package app.zalletix.common.binding;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import app.zalletix.common.util.GlideImageLoader;

public final class ImageBindingAdapter {
    @BindingAdapter({"bind:loadUrl"})
    public static final void loadUrl(ImageView view, String url) {
        GlideImageLoader.loadCircleAvatar(view, url);
    }
}
