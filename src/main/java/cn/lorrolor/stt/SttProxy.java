/*
 * Creates the engine under the class lock on the first call and returns that same instance on
 * every later call.
 */
package cn.lorrolor.stt;

/** Hands out the speech-to-text engine the chat uses (one for the process). */
public class SttProxy {

    private static ISttPresenter sKernal;

    public static synchronized ISttPresenter kernal() {
        if (sKernal == null) {
            sKernal = new SpeechEngineStandIn();
        }
        return sKernal;
    }
}
