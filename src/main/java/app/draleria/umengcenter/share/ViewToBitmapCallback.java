/*
 * Hook for rendering a share image. ShareCenter calls onStart for a WeChat platform and then sets
 * the end callback, which the subclass calls with the result.
 */
package app.draleria.umengcenter.share;

public abstract class ViewToBitmapCallback {

    private ViewToBitmapEndCallback viewToBitmapEndCallback;

    public ViewToBitmapEndCallback getViewToBitmapEndCallback() {
        return viewToBitmapEndCallback;
    }

    public void setViewToBitmapEndCallback(ViewToBitmapEndCallback viewToBitmapEndCallback) {
        this.viewToBitmapEndCallback = viewToBitmapEndCallback;
    }

    public interface ViewToBitmapEndCallback {
        void onEnd(boolean isSuc, String pictureUrl);
    }

    public abstract void onStart(Platform platform);
}
