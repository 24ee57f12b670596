// Stand-in for JiGuang one-tap phone verification (cn.jiguang.verifysdk), not served: sign-in is not available, so the user stays not signed in.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
