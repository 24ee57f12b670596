/*
 * Two calls with no arguments, made when recording starts and when it stops.
 */
package cn.lorrolor.chatoperator.wave;

/** Tells the voice pages that recording started or stopped, so paging stops meanwhile. */
public interface VoicePageScrollListener {

    void startRecorder();

    void stopRecorder();
}
