/*
 * Converts between dp and pixels with the context's current density, which XNScreenTool may have
 * changed for an activity. It also reads the screen size and the clock, and requests audio focus.
 */
package com.lorrolor.nttools;

import android.content.Context;
import android.media.AudioManager;
import android.util.DisplayMetrics;

/** Screen units, the screen size, the clock and the background music of the chat screens. */
public class XNUIUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        // Same rounding the other way: 28 px at density 2.75 gives about 10.18 + 0.5, so 10.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The screen's width and height in pixels. */
    public static int[] getDevicePixelInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** The current time in milliseconds, as text. */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Asks other players (music) to pause while a voice message plays. */
    public static void stopBackMusic(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // Transient focus asks other players to pause for a while; with no listener passed,
            // this code hears no focus changes.
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }
}
