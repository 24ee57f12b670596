/*
 * Adds a commodity to the shopping cart and reports the answer to AddShopView. addShopCartList
 * copies store, commodity, quantity and cart type from an AddShopCartModule into a CartAddRequest.
 * It then passes the request to addToCart, the one place it is sent.
 */
package app.zalletix.presenter.shopcart;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BasePresenter2;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.AddShopBeanRequest;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class AddShopCartPresenter extends BasePresenter2 {
    private AddShopView view;

    public AddShopCartPresenter(LoadingCallback view, RxAppCompatActivity activity){
        super(view,activity);
        // The view is kept as AddShopView, so the LoadingCallback passed in must be one.
        this.view = (AddShopView) view;
    }

    /** Adds the module's commodity, as addToCart (the brand page's name and bean). */
    public void addShopCartList(AddShopCartModule module) {
        CartAddRequest request = new CartAddRequest();
        request.setStoreId(module.getStoreId());
        request.setCommodityId(module.getCommodityId());
        request.setQuantity(module.getQuantity());
        request.setCartType(module.getCartType());
        addToCart(request);
    }

    public void addToCart(CartAddRequest request){
        // This BaseObserver is created without this presenter, unlike the ApiSubscriber(this) used
        // elsewhere. Only success is handled here, and no loading dialog is shown.
        ApiServices.apiService.addToCart(request).subscribe(new BaseObserver<AddShopBeanRequest>() {
            @Override
            public void onSuccess(AddShopBeanRequest addShopBeanRequest) {
                view.onShopAdded(addShopBeanRequest);
            }
        });
    }
}
