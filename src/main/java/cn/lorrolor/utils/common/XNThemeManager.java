/*
 * Switches the app skin through SkinManager and reads drawables and colors from the active skin.
 * changeTheme restores the default skin for 0. For any other number it loads the skin path stored
 * in skin preferences under "skin_" plus that number, read through appContext.
 */
package cn.lorrolor.utils.common;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import cn.lorrolor.utils.base.GlobalUtilFactory;

import solid.ren.skinlibrary.SkinLoaderListener;
import solid.ren.skinlibrary.loader.SkinManager;
import solid.ren.skinlibrary.utils.SkinPreferencesUtils;

/**
 * 设置皮肤
 */

public class XNThemeManager {

    public XNThemeManager(){

    }

    public void changeTheme(int isdefaultColor){
        if (isdefaultColor == 0){
            SkinManager.getInstance().restoreDefaultTheme();
            return;
        }
        // Example: 2 reads the key "skin_2", giving "" when nothing is stored.
        String pluginInfo =SkinPreferencesUtils.getString(GlobalUtilFactory.appContext, "skin_"+isdefaultColor,"");
        SkinManager.getInstance().loadSkin(pluginInfo,listener);
    }

    /**
     * 皮肤加载监听，按需使用
     */
    SkinLoaderListener listener = new SkinLoaderListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(Resources resources) {

        }

        @Override
        public void onFailed(String errMsg) {

        }

        @Override
        public void onProgress(int progress) {

        }
    };


    public static Drawable getDrawable(@DrawableRes int id){
       // Returns null when no SkinManager instance exists; getColor below has no such check.
       if (SkinManager.getInstance() == null){
           return null;
       }else {
          return SkinManager.getInstance().getDrawable(id);
       }
    }

    public static int getColor(int colorId){
        return SkinManager.getInstance().getColor(colorId);
    }
}
