/*
 * Screen callback receiving the avatar string returned after an update.
 */
package app.zalletix.presenter.person;

import app.zalletix.common.base.LoadingCallback;

public interface PhotoView2 extends LoadingCallback {
    void onAvatarSaved(String avatar);
}
