/*
 * Receives the Boolean that the share request returns on success.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.LoadingCallback;

public interface ShareView extends LoadingCallback {
    void userSharing(Boolean isSaving);
}
