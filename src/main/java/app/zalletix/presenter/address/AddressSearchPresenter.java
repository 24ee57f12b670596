/*
 * Declares an address-search presenter with no members beyond those of BaseNPresenter.
 */
package app.zalletix.presenter.address;

import app.zalletix.common.base.BaseNPresenter;

public class AddressSearchPresenter extends BaseNPresenter {

}
