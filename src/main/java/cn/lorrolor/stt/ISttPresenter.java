/*
 * init receives the view that gets the callbacks; setViewListener swaps that view later, and
 * isListening reports whether listening is on.
 */
package cn.lorrolor.stt;

import android.content.Context;

/** A speech-to-text engine: set up with its key, then listening on demand. */
public interface ISttPresenter {

    void init(Context context, String appKey, ISttView view);

    void setViewListener(ISttView view);

    void startListening();

    void stopListening();

    boolean isListening();

    void destroy();
}
