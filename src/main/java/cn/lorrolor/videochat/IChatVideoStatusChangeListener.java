/*
 * Callbacks from a video call about the remote user's video, their leaving and network errors,
 * plus a query for the video profile.
 */
package cn.lorrolor.videochat;

/** What a video call reports to its screen. */
public interface IChatVideoStatusChangeListener {

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onUserOffline(int uid, int reason);

    void onUserMuteVideo(int uid, boolean muted);

    void netError();

    int getVideoProfile();
}
