/*
 * Callback that receives the list of location results from an address search.
 */
package app.zalletix.presenter.address;

import app.zalletix.entity.resulte.NewLocationResult;

import java.util.List;

public interface AddressSearchView {
    void getAddressList(List<NewLocationResult> addressList);
}
