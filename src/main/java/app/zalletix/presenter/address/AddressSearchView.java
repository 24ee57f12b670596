package app.zalletix.presenter.address;

import app.zalletix.model.javabean.addressbean.NewLocationResult;

import java.util.List;

/**
 * Callback that receives the location search results for an address query.
 */
public interface AddressSearchView {
    void getAddressList(List<NewLocationResult> addressList);
}
