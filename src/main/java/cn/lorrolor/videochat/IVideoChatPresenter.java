/*
 * The contract between a video-call screen and its engine: the screen hands in a status listener
 * at init, gives the engine containers for local and remote video, and drives the call through
 * channel, camera, mute and teardown calls; the interface itself fixes no call order.
 */
package cn.lorrolor.videochat;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/** A video call engine. */
public interface IVideoChatPresenter {

    void init(Context context, IChatVideoStatusChangeListener listener);

    void joinChannel(String channel);

    void setupLocalVideo(Activity activity, ViewGroup localContainer);

    void setupRemoteVideo(Context context, ViewGroup remoteContainer);

    void switchCamera();

    void muteLocalAudioStream(boolean muted);

    void muteLocalVideoStream(boolean muted);

    void levelChannel();

    int getChatVideoTime();

    void showNotify(String notifyContent, String chatTime, String chatTitle, int notifyId);

    void destroy();

    boolean isStarting();
}
