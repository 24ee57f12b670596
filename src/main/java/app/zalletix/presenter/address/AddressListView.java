/*
 * Callbacks through which AddressListPresenter delivers list, set-default and delete results, plus
 * one shared failure signal.
 */
package app.zalletix.presenter.address;

import app.zalletix.entity.resulte.AddressListBean;

import java.util.List;

public interface AddressListView {
    void showAddressList(List<AddressListBean> data);

    void onLoadFailed();

    void onSetDefaultSuccess(String data);

    void onDeleteSuccess(String data);
}
