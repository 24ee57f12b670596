/*
 * A single callback that receives the played video's duration.
 */
package cn.lorrolor.video;

/** Tells the recording screen the length of the video being played back. */
public interface OnMediaplayerPrepared {

    void onDuration(int duration);
}
