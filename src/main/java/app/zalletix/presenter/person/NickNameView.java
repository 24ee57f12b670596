/*
 * Screen callback receiving the nickname string returned after an update.
 */
package app.zalletix.presenter.person;

import app.zalletix.common.base.LoadingCallback;

/**
 * 昵称
 */
public interface NickNameView extends LoadingCallback {
    void onNickNameSaved(String nickName);
}
