// Stand-in for the Tencent live player SDK (com.tencent.rtmp), not served: no stream is played.
// Starting a stream reports that the network stream cannot be reached.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /**
     * The url and type are ignored and isPlaying never turns true, whereas the SDK's player starts
     * the stream.
     */
    public int startPlay(String url, int type) {
        playing = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            Bundle param = new Bundle();
            param.putString(TXLiveConstants.EVT_DESCRIPTION, "live player not available");
            listener.onPlayEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, param);
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    /**
     * Does nothing here; the SDK resumes a paused stream.
     */
    public void resume() {
    }

    public boolean isPlaying() {
        return playing;
    }
}
