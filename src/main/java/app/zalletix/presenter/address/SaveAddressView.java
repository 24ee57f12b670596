/*
 * Result callbacks for SaveAddressPresenter; extending LoadingCallback lets the presenter's
 * constructor cast accept it.
 */
package app.zalletix.presenter.address;

import app.zalletix.common.base.LoadingCallback;

public interface SaveAddressView extends LoadingCallback {
    void onSaveSuccess(String data);

    void showAddress(AddressRequest data);

    void onUpdateSuccess(String data);
}
