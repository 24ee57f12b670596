// Stand-in for Android-Skin-Loader (solid.ren.skinlibrary), not served: no skin package is applied, so resources come from the app.
package solid.ren.skinlibrary;

import android.content.res.Resources;

public interface SkinLoaderListener {
    void onStart();

    void onSuccess(Resources resources);

    void onFailed(String errMsg);

    void onProgress(int progress);
}
