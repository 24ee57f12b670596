/*
 * Album entry for the RongCloud IM chat extension panel: it supplies its icon and the label
 * meaning "album", and a tap shows that same label as a toast. Because onClick does not call
 * super, the click handling of ImagePlugin does not run.
 */
package app.zalletix.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;

import app.zalletix.R;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.ImagePlugin;

/**
 * @describe 相册
 */
public class NewPhotosPlugin extends ImagePlugin {

    @Override
    public Drawable obtainDrawable(Context context) {
        return    context.getResources().getDrawable(R.drawable.news_icon_lt_xc);
    }

    @Override
    public String obtainTitle(Context context) {
        return "相册";
    }


    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {
        extension.getTargetId();
        FToastUtils.init().show("相册");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
