/*
 * Screen callback receiving the birthday string returned after an update.
 */
package app.zalletix.presenter.person;

import app.zalletix.common.base.LoadingCallback;

public interface BirthdayView extends LoadingCallback {
    void onBirthdaySaved(String birthday);
}
