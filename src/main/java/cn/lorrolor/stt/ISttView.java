/*
 * Callbacks an ISttPresenter sends: init code, volume, speech start and end, text with an isLast
 * flag, errors, and loss.
 */
package cn.lorrolor.stt;

/** What a speech-to-text engine reports to the screen that listens. */
public interface ISttView {

    void onInit(int code);

    void onVolumeChanged(int volume);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(String result, boolean isLast);

    void onError(int errorCode);

    void onLost();

    void onIFlyDestroy();
}
