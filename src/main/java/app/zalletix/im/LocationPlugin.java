/*
 * Location entry for the RongCloud IM chat extension panel: it supplies its icon and the label
 * meaning "location", and a tap shows that same label as a toast. Because onClick does not call
 * super, the click handling of DefaultLocationPlugin does not run.
 */
package app.zalletix.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;

import app.zalletix.R;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.DefaultLocationPlugin;

/**
 * @describe 定位
 */
public class LocationPlugin extends DefaultLocationPlugin {
    @Override
    public Drawable obtainDrawable(Context context) {
        return    context.getResources().getDrawable(R.drawable.news_icon_lt_wz);
    }

    @Override
    public String obtainTitle(Context context) {
        return "定位";
    }


    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {
        extension.getTargetId();
        FToastUtils.init().show("定位");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
