// Stand-in for the UMeng share SDK (com.umeng.socialize), not served: no share or sign-in app is reached.
// No platform app is installed (unless a test's own call says so), and asking for the user's platform info reports not signed in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    public static final int ACTION_GET_PROFILE = 2;
    private static final Set<SHARE_MEDIA> installedForTest = EnumSet.noneOf(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests only: the platform apps that count as installed (none otherwise). */
    public static void setInstalledForTest(SHARE_MEDIA... platforms) {
        installedForTest.clear();
        installedForTest.addAll(Arrays.asList(platforms));
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return installedForTest.contains(platform);
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("not signed in: " + platform + " is not available"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
