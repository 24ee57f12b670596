/*
 * Drives the shopping cart screen: it loads the cart, deletes items, changes quantities and checks
 * for an optimal promotion, reporting to a ShopCartView. Static helpers also load a promotion's
 * goods and details without needing a presenter. loadShopCart builds its query with
 * buildCartParams and reshapes the returned store groups before showing them. Each cart item is
 * tagged with its group and partition positions, empty groups are dropped, and every group's
 * invalid partitions are gathered onto the last group. Instance requests subscribe through
 * ApiSubscribers bound to this presenter.
 */
package app.zalletix.presenter.shopcart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.MatchedStoreManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionBean;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartPresenter extends BaseNPresenter {
    private ShopCartView view;

    public ShopCartPresenter(ShopCartView view){
        this.view = view;
    }

    /**
     * The activity is neither stored nor used; this overload only forwards to the single-argument
     * constructor.
     */
    public ShopCartPresenter(ShopCartView view, Activity activity){
        this(view);
    }

    /** The cart edit page's name for loadShopCart. */
    public void showShoppingCartItemList(List<String> itemIds, boolean isShow){
        loadShopCart(itemIds, isShow);
    }

    /** Deletes the cart items; the view gets the answer's data (empty on success). */
    public void deleteShopCartItem(List<String> itemIds){
        view.showLoadingDialog();
        // The item ids are sent as given. Success and failure both hide the dialog shown above,
        // and failure passes the back-end message to onError.
        ApiServices.apiServiceAlt.deleteCartItems(itemIds)
                .subscribe(new ApiSubscriber<BaseResultEntity<String>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<String> entity) {
                        view.hintLoadingDialog();
                        view.deleteShopCartItem(entity.getData());
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        view.hintLoadingDialog();
                        view.onError(msg);
                        return false;
                    }
                });
    }

    /** Changes an item's quantity; isCustomerReturn picks the view's answer. */
    public void modityCartShop(ModityCartShopModule module, boolean isCustomerReturn){
        // No loading dialog is shown for quantity changes. When isCustomerReturn is true the view
        // gets modityShopResultByCustomer with no data; when false the answer's data goes to
        // modityShopResult.
        ApiServices.apiServiceAlt.updateCartItem(module)
                .subscribe(new ApiSubscriber<BaseResultEntity<String>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<String> entity) {
                        if (isCustomerReturn) {
                            view.modityShopResultByCustomer();
                        } else {
                            view.modityShopResult(entity.getData());
                        }
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        view.onError(msg);
                        return false;
                    }
                });
    }

    /** Whether the back end has an optimal promotion for the new customer; false when none or on failure. */
    public void getOptimalPromotion(BaseObserver<Boolean> observer){
        // The request carries an empty parameter map. Only onNext is ever called on the observer,
        // never onComplete or onError.
        ApiServices.apiServiceAlt.getOptimalPromotion(new HashMap<>())
                .subscribe(new ApiSubscriber<PromotionEntity>(this) {
                    @Override
                    public void onSuccess(PromotionEntity entity) {
                        observer.onNext(entity != null);
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        observer.onNext(false);
                        return false;
                    }
                });
    }

    public void detachView(){
        // Delegates to the base class's unSubscribe; every ApiSubscriber in this class is created
        // with this presenter.
        unSubscribe();
    }

    /**
     * isShow decides whether a message with the MS102020 prefix is toasted. itemIds both shapes
     * the query in buildCartParams and sets the view's isQueryAll flag.
     */
    public void loadShopCart(List<String> itemIds,boolean isShow){
        view.showLoadingDialog();
        ApiServices.apiServiceAlt.loadShopCart(buildCartParams(1,itemIds))
                .subscribe(new ApiSubscriber<BaseResultEntity<List<ShoppingCartBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ShoppingCartBean>> baseResultEntity) {
                        view.hintLoadingDialog();
                        if(!TextUtils.isEmpty(baseResultEntity.getMsg()) && isShow){
                            String msg = baseResultEntity.getMsg();
                            if(msg.startsWith("MS102020")){
                                // The toast shows the text after the first hyphen, so
                                // "MS102020-abc" shows "abc". With no hyphen, indexOf gives -1 and
                                // the whole message is shown.
                                ToastUtils2.getInstance().showToastDelayed(msg.substring(msg.indexOf("-")+1));
                            }
                        }

                        List<ShoppingCartBean> shoppingCartList = baseResultEntity.getData();
                        //重组list
                        List<ShoppingCartBean.InvalidPartitionBean> invalidPartition = new ArrayList<>();
                        // The null check sits in the loop condition, so a null data list skips the
                        // reshaping and reaches the view as null.
                        for(int i = 0; shoppingCartList !=null && i < shoppingCartList.size(); i++){
                            ShoppingCartBean bean = shoppingCartList.get(i);
                            bean.setCurrentPosition(i);
                            for(int j = 0 ; j < bean.getValidPartition().size(); j++){
                                ShoppingCartBean.ValidPartitionBean partitionBean = bean.getValidPartition().get(j);
                                for(int k = 0; k < partitionBean.getCartItems().size(); k ++){
                                    ShoppingCartBean.ValidPartitionBean.CartItemsBean itemsBean = partitionBean.getCartItems().get(k);
                                    // Each item records its group index i and partition index j
                                    // before this group is checked for removal. Because a removal
                                    // is followed by i--, the next group reuses that index, so
                                    // positions match indexes in the final list. For example, with
                                    // groups A, B and C where only B has no valid partition: A
                                    // gets 0, B gets 1 and is removed, and C gets 1 and ends at
                                    // index 1.
                                    itemsBean.setParentPosition(i);
                                    itemsBean.setActivePosition(j);
                                }
                            }
                            // Every group's invalid partitions are pooled in order and then
                            // cleared from their group, so the check below always sees the invalid
                            // side as empty.
                            invalidPartition.addAll(bean.getInvalidPartition());
                            bean.setInvalidPartition(new ArrayList<>());
                            // Since the invalid partition was just cleared, a group is dropped
                            // when it has no valid partition, except when it is the only group in
                            // the list.
                            if(shoppingCartList.size() != 1 &&
                                    (bean.getValidPartition() == null || bean.getValidPartition().size() == 0) &&
                                    (bean.getInvalidPartition() == null || bean.getInvalidPartition().size() == 0)){
                                shoppingCartList.remove(i);
                                i--;
                            }
                        }
                        if(shoppingCartList != null && shoppingCartList.size() > 0){
                            // All pooled invalid partitions are attached to the last remaining
                            // group. For example, groups holding 1 and 2 invalid partitions leave
                            // the last group holding all 3.
                            shoppingCartList.get(shoppingCartList.size() -1 ).setInvalidPartition(invalidPartition);
                        }
                        view.showShoppingCartItemList(shoppingCartList,ListUtils.isEmpty(itemIds));

                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        // Failure hides the dialog and reports the message; the view's list is not
                        // updated.
                        view.hintLoadingDialog();
                        view.onError(msg);
                        return false;
                    }
                });
    }

    /**
     * 查询运营位促销的推荐商品以及促销信息
     * @param promotionIds 活动id，不需要传null
     */
    public static void loadPromotedItem(FragmentActivity fragmentActivity, String promotionIds, ResultCallback<CategoryCommoditiesResult> resultCallback, ResultCallback<List<PromotionBean>> promotionResultCallback){
        // A new DecorationDataRepository is made per call. A given id is wrapped as a one-element
        // list. With no id, null is sent and the id is taken from the returned entity below.
        DecorationDataRepository repository = new DecorationDataRepository();
        List<String> promotions = null;
        if(!StringUtils.isEmpty(promotionIds)){
            promotions = new ArrayList<>();
            promotions.add(promotionIds);
        }
        repository.loadPromotionById(promotions, 6, 2, new ResultCallback<PromotionEntity>() {
            @Override
            public void onNext(PromotionEntity promotionEntity) {
                super.onNext(promotionEntity);
                // A null promotion ends the chain, and neither callback is called.
                if(promotionEntity == null){
                    return;
                }
                // The argument's id takes precedence over the entity's. For example, promotionIds
                // "15" uses 15 whatever id the entity reports.
                String promotionId = promotionIds;
                if(StringUtils.isEmpty(promotionId)){
                    promotionId = String.valueOf(promotionEntity.getPromotionId());
                }
                // Promotion details and the commodity page are requested separately, and nothing
                // here orders their callbacks.
                queryPromotions(promotionId,promotionResultCallback);

                // Copied into an effectively final local so the inner callback can read it.
                String finalPromotionId = promotionId;
                repository.loadPagedCommodities(promotionId, 1, 0, new ResultCallback<HashMap<Integer, CategoryCommoditiesResult>>() {
                    @Override
                    public void onNext(HashMap<Integer, CategoryCommoditiesResult> integerCategoryCommoditiesResultHashMap) {
                        super.onNext(integerCategoryCommoditiesResultHashMap);
                        if(integerCategoryCommoditiesResultHashMap != null){
                            // Only the map entry under key 0 is used. It is stamped with the
                            // promotion id parsed as an int and then handed to resultCallback, if
                            // one was given.
                            CategoryCommoditiesResult categoryCommoditiesResult = integerCategoryCommoditiesResultHashMap.get(0);
                            categoryCommoditiesResult.setPromotionId(Integer.parseInt(finalPromotionId));

                            if(resultCallback != null){
                                resultCallback.onNext(categoryCommoditiesResult);
                            }
                        }
                    }
                });
            }
        });
    }

    @SuppressLint("CheckResult")
    private static void queryPromotions(String promotionIds, ResultCallback<List<PromotionBean>> promotionResultCallback){
        // Builds promotionIdList from a comma-separated string, so "12,34" becomes ["12", "34"]. A
        // null or empty string is sent as a one-element list holding that value.
        List<String> promotions = new ArrayList<>();
        if(!StringUtils.isEmpty(promotionIds)){
            String[] promotionArr = promotionIds.split(",");
            if(promotionArr != null && promotionArr.length > 0){
                for(String s : promotionArr){
                    promotions.add(s);
                }
            }else{
                promotions.add(promotionIds);
            }
        }else {
            promotions.add(promotionIds);
        }
        Map<String, Object> promotionParams = MapFactory.ofObjectMap();
        promotionParams.put("storeId", AppConfig2.getStoreId());
        promotionParams.put("promotionIdList", promotions);
        // The method is static, so this BaseObserver is not bound to any presenter. Only success
        // is reported, and only when promotionResultCallback is non-null.
        ApiServices.apiService.loadPromotion(promotionParams).subscribe(new BaseObserver<List<PromotionBean>>() {
            @Override
            public void onSuccess(List<PromotionBean> promotionBeanList) {
                if(promotionResultCallback != null){
                    promotionResultCallback.onNext(promotionBeanList);
                }
            }
        });
    }

    /**
     * 构造购物车查询参数
     * @param itemIds 购物车下所有商品选中状态 传null 表示不修改
     */
    private HashMap<String ,Object> buildCartParams(int cartType, List<String> itemIds){
        HashMap<String,Object> params = new HashMap<>();
        params.put("cartType",1);
        params.put("storeId", App.getInstance().orderId);
        // A null itemIds leaves the key out of the query. Otherwise the list is sent as an Object
        // array.
        if(itemIds != null){
            params.put("itemIds",itemIds.toArray());
        }
        params.put("deliveryConfigId", MatchedStoreManager.Companion.getInstance().getDeliveryConfigId());
        params.put("isChangeCheckStatus",false); //不改变商品的勾选状态
        return params;
    }

}
