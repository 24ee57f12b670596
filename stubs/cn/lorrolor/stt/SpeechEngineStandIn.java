/*
 * Stand-in for the cloud speech-to-text engine (a device microphone plus a speech service): none
 * can be had here. It listens to nothing: starting reports the beginning and the end of speech
 * with no words, and the error "no result" (10118), as the engine does when nothing was heard.
 */
package cn.lorrolor.stt;

import android.content.Context;

public class SpeechEngineStandIn implements ISttPresenter {

    /** The engine's code for "nothing was heard". */
    public static final int ERROR_NO_RESULT = 10118;

    private ISttView view;
    private boolean listening;

    @Override
    public void init(Context context, String appKey, ISttView view) {
        this.view = view;
        if (view != null) view.onInit(0);
    }

    @Override
    public void setViewListener(ISttView view) {
        this.view = view;
    }

    @Override
    public void startListening() {
        listening = true;
        if (view != null) {
            view.onBeginOfSpeech();
            view.onEndOfSpeech();
        }
        listening = false;
        if (view != null) view.onError(ERROR_NO_RESULT);
    }

    @Override
    public void stopListening() {
        listening = false;
    }

    @Override
    public boolean isListening() {
        return listening;
    }

    @Override
    public void destroy() {
        listening = false;
        if (view != null) view.onIFlyDestroy();
        view = null;
    }
}
