// Stand-in for Android-Skin-Loader (solid.ren.skinlibrary), not served: no skin package is applied, so resources come from the app.
// Colours and drawables come from the app's resources; loading a skin reports failure.
package solid.ren.skinlibrary.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import solid.ren.skinlibrary.SkinLoaderListener;

public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();
    public int skinNum;
    private Context context;

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void loadSkin(SkinLoaderListener listener) {
        if (listener != null) listener.onFailed("skin loading not available");
    }

    public void loadSkin(String skinName, SkinLoaderListener listener) {
        if (listener == null) return;
        listener.onStart();
        listener.onFailed("skin loading not available");
    }

    /**
     * Empty here, so no view is refreshed; the library switches back to the app's resources and
     * notifies its registered skin observers.
     */
    public void restoreDefaultTheme() {
    }

    public void deleteOldSkinFile(String skinName) {
    }

    public void upDataSkinFileName(String skinName) {
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
