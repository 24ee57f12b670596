/*
 * Stand-in for playing back the recorded video on the camera screen (a media player device):
 * nothing is played; the screen is told a length of 0 and that playback completed.
 */
package cn.lorrolor.video.camera;

import android.media.MediaPlayer;
import android.view.Surface;

import cn.lorrolor.video.OnMediaplayerPrepared;

public class MediaPlayerManager {

    private static MediaPlayerManager instance;

    public static synchronized MediaPlayerManager getInstance() {
        if (instance == null) {
            instance = new MediaPlayerManager();
        }
        return instance;
    }

    public void playMedia(Surface surface, String path, MediaPlayer.OnCompletionListener completion,
                          OnMediaplayerPrepared prepared) {
        if (prepared != null) prepared.onDuration(0);
        // The listener gets null, not the player Android's MediaPlayer would pass.
        if (completion != null) completion.onCompletion(null);
    }

    public void stopMedia() {
    }
}
