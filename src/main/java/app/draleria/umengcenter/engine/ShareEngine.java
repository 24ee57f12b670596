/*
 * Contract for one share channel: each implementation takes the caller's context and share
 * content, performs the share and may report the outcome through the listener.
 */
package app.draleria.umengcenter.engine;

import android.content.Context;

import app.draleria.umengcenter.share.ShareContent;
import app.draleria.umengcenter.share.ShareResultListener;

public interface ShareEngine {

  void share(Context context, ShareContent content, ShareResultListener listener);
}
