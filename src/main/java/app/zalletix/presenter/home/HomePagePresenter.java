/*
 * Loads home-screen data and builds a queue of promotional pop-up dialogs for it. The load methods
 * each call an API and hand results to HomeView. loadDecoration reads a decoration config that
 * switches red packets on and picks their style, and zips three pop-up requests whose result is
 * held until that config answers. showPopups then appends dialogs to the shared dialogs list and
 * calls view.showPop. showDialogAt(0) plays the list in order, each dismissal opening the next.
 * The constructor casts the given LoadingCallback to HomeView.
 */
package app.zalletix.presenter.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.zalletix.api.ApiServices;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.dialog.HomePopDialog;
import app.zalletix.dialog.NewUserCouponDialog;
import app.zalletix.dialog.RedEnvelopeDialog;
import app.zalletix.dialog.RedPacketDialog;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.ChannelConfig;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.util.ToastUtils2;
import app.draleria.bussinessutils.utils.LogUtil;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;

import com.belrotia.point.BuriedPointManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePagePresenter extends BaseNPresenter {
    private HomeView view;
    private Activity activity;
    /**
     * Ordered queue played by showDialogAt; addDialog skips duplicates, so the reused
     * newUserCouponDialog appears at most once.
     */
    private List<Dialog> dialogs = new ArrayList<>();
    /**
     * Set by the first showDialogAt call; later calls with index 0 return early, so the queue
     * plays once per presenter.
     */
    private boolean popShown = false;
    private DecorationDataRepository decorationManager;
    /**
     * Reset to false at each loadDecoration and set from the first decoration module's status;
     * showPopups adds red-packet dialogs only when true.
     */
    private boolean redPacketEnabled = false;
    /**
     * Stays -1 until decoration supplies a style. In showPopups, 1 is replaced by a random 2 or 3;
     * 2 selects RedPacketDialog, 3 RedEnvelopeDialog, and any other value shows neither.
     */
    private int popStyle = -1;
    /**
     * Shared by showPopups and showNewUserCoupons, and dismissed on its own in dismissDialogs
     * because it can be shown outside the queue.
     */
    private NewUserCouponDialog newUserCouponDialog;

    public HomePagePresenter(LoadingCallback view, Activity activity) {
        // Throws ClassCastException if the callback passed in is not a HomeView.
        this.view = (HomeView) view;
        this.activity = activity;
    }

    public void addDialog(Dialog dialog) {
        if (dialogs != null && !dialogs.contains(dialog))
            dialogs.add(dialog);
    }

    public void removeDialog(Dialog dialog) {
        if (dialogs != null && dialogs.contains(dialog))
            dialogs.remove(dialog);
    }

    public void loadMerHomeFrame(String storeId) {
        ApiServices.apiService.getMerHomeFramePage(storeId)
                .subscribe(new ApiSubscriber<MerHomeFramePageResult>(this) {
                    @Override
                    public void onSuccess(MerHomeFramePageResult merHomeFramePageResult) {
                        view.getMerHomeFramePage(merHomeFramePageResult);
                    }
                });
    }

    public void loadNotice(String storeId) {
        ApiServices.apiServiceAlt.getNotice(storeId)
                .subscribe(new ApiSubscriber<BaseResultEntity<String>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<String> baseResultEntity) {
                        // Only code "0" delivers the notice; any other code leaves the view
                        // untouched.
                        if (baseResultEntity.getCode().equals("0")) {
                            view.getNotice(baseResultEntity.getData());
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadDecoration(String channelId, String store_id) {
        if (decorationManager == null) {
            decorationManager = new DecorationDataRepository();
        }
        // Cleared before the request so an empty or failed decoration load leaves red packets off;
        // popStyle is not reset and keeps its last value.
        redPacketEnabled = false;

        // This request runs alongside the popup requests below, which hold their results until it
        // has answered, so showPopups reads this load's redPacketEnabled and popStyle.
        io.reactivex.subjects.CompletableSubject decorationLoaded = io.reactivex.subjects.CompletableSubject.create();
        decorationManager.loadDecoration(channelId, "29", new ResultCallback() {
            @Override
            public void onNext(Object entityData) {
                DecorationEntity entity = (DecorationEntity) entityData;
                super.onNext(entity);
                if (entity != null) {
                    List<DecorationEntity.DecorationModule> modules = entity.getModuleDatas();
                    if (!ListUtils.isEmpty(modules)) {
                        // Only the first module counts: status 1 turns red packets on, any other
                        // status turns them off.
                        redPacketEnabled = modules.get(0).getStatus() == 1;
                        popStyle = modules.get(0).getStyle();
                    }

                }
                // Completed on success and in onError alike, so the held pop-up result is released
                // either way.
                decorationLoaded.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                decorationLoaded.onComplete();
            }
        });

        // A non-"0" code becomes an error in extractDataOrEmpty; a "0" answer with no data becomes
        // an empty list.
        Observable homeFlow = ApiServices.apiServiceAlt.getAppHomePopUps(channelId, store_id)
                .map(o -> extractDataOrEmpty(o));

        HashMap<String, Object> param = new HashMap<>();
        param.put("isAutoReceive", 1);
        param.put("storeId", store_id);
        JSONObject properties = new JSONObject();
        // Its emission is used unmapped and cast to List in the zip function.
        Observable couponFlow = ApiServices.apiService
                .getNewUserCoupons(param);

        HashMap<String, Object> paramMap = MapFactory.ofObjectMap();
        paramMap.put("customerId", UserSessionManager.getInstance().getCustomerInfo().getCustomerId());
        paramMap.put("storeId", store_id);
        // Passed through extractData, which has the same code and empty-data rules as
        // extractDataOrEmpty.
        Observable folow = ApiServices.apiServiceAlt.getRandomCanReceiveCoupons(paramMap)
                .map(o -> extractData(o));
        // zip waits for one item from each of the three requests; if any request errors, no map is
        // built, showPopups is skipped and only the error consumer runs.
        Observable.zip(homeFlow, couponFlow, folow, (popups,
                                            newCoupons,
                                            redPackets) -> combineResults((List) popups,
                (List) newCoupons,
                (List) redPackets)).delay(results -> decorationLoaded.toObservable()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(results -> showPopups(properties, store_id, "新人券", (HashMap) results), new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Errors, including the exceptions thrown for non-"0" codes, are only logged here;
                // view.showPop is not called on this path.
                logPopupError((Throwable) o);
            }

            private void logPopupError(Throwable throwable) throws Exception {
                LogUtil.log("弹窗出现异常 ：" + throwable.getMessage());
            }
        });


    }

    /**
     * 请求失败时抛出异常，数据为空时返回空列表
     */
    private static Object extractDataOrEmpty(BaseResultEntity entity) throws Exception {
        // Example: code "0" with null data returns an empty list, so showPopups skips that kind;
        // code "1" throws an exception carrying the server message.
        if (!entity.getCode().equals("0")) {
            throw new Exception(entity.getMsg());
        }
        if (entity.getData() != null) {
            return entity.getData();
        }
        return new ArrayList<>();
    }

    private static Object extractData(BaseResultEntity entity) throws Exception {
        if (!entity.getCode().equals("0")) {
            throw new Exception(entity.getMsg());
        }
        if (entity.getData() != null) {
            return entity.getData();
        }
        return new ArrayList<>();
    }

    /**
     * Keys are the Integers 0, 1 and 2, which showPopups reads back; a map built here always has
     * size 3, so its size checks all pass.
     */
    private static HashMap combineResults(List popups, List newCoupons, List redPackets) throws Exception {
        HashMap map = new HashMap<>();
        map.put(0, popups);
        map.put(1, newCoupons);
        map.put(2, redPackets);
        return map;
    }

    /**
     * The order of the addDialog calls fixes display order: home pop-up, then new-user coupons,
     * then red packet. A null map skips all of them and only calls showPop.
     */
    private void showPopups(JSONObject properties, String store_id, String name, HashMap results) throws Exception {
        if (results == null) {
            view.showPop();
            return;
        }

        if (results.size() > 0) {
            List popItems = (List) results.get(0);
            if (!ListUtils.isEmpty(popItems)) {
                HomePopDialog homePopDialog = new HomePopDialog(activity);
                homePopDialog.showFirstUnseen(popItems);
                addDialog(homePopDialog);
            }
        }

        if (results.size() > 1) {
            List coupons = (List) results.get(1);
            if (!ListUtils.isEmpty(coupons)) {
                if (newUserCouponDialog == null) {
                    newUserCouponDialog = new NewUserCouponDialog(activity);
                }
                newUserCouponDialog.showCoupons(coupons);
                addDialog(newUserCouponDialog);
            }
            // The coupon event is tracked with isReceive 1 whenever the coupon slot exists, even
            // when its list is empty.
            try {
                properties.put("storeId", store_id);
                properties.put("isReceive", 1);
                BuriedPointManager.getInstance().trackEventWithProperties(activity, name, properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Red packets need both the third slot and redPacketEnabled from the decoration answer.
        if (results.size() > 2 && redPacketEnabled) {
            List redPackets = (List) results.get(2);
            if (popStyle == 1) {
                // Example: nextInt(2) gives 0 or 1, so popStyle becomes 2 or 3; the value is
                // stored, so later loads on this presenter keep that style.
                popStyle = new Random().nextInt(2) + 2;
            }
            if (!ListUtils.isEmpty(redPackets)) {
                // A popStyle of -1 or any value other than 2 or 3 adds no red-packet dialog.
                switch (popStyle) {
                    case 2:
                        RedPacketDialog redPacketDialog = new RedPacketDialog(activity);
                        redPacketDialog.setReceiveBean(redPackets);
                        addDialog(redPacketDialog);
                        BuriedPointManager.getInstance().trackEvent(activity, "red packet_pop up_click");
                        break;
                    case 3:
                        RedEnvelopeDialog redEnvelopeDialog = new RedEnvelopeDialog(activity);
                        redEnvelopeDialog.setReceiveBeans(redPackets);
                        addDialog(redEnvelopeDialog);
                        BuriedPointManager.getInstance().trackEvent(activity, "red packet_pop up_click");

                        break;
                }
            }
        }
        // Called after queueing even when nothing was added, so the view is signalled in every
        // successful case.
        view.showPop();
    }

    @SuppressLint("CheckResult")
    public void loadNewUserCoupons(String storeId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("isAutoReceive", 1);
        param.put("storeId", storeId);
        JSONObject properties = new JSONObject();
        ApiServices.apiService
                .getNewUserCoupons(param)
                .subscribe(coupons -> showNewUserCoupons(properties, storeId, "新人券", coupons), throwable -> handleError(throwable));

    }

    private void showNewUserCoupons(JSONObject properties, String store_id, String name, List newUserCoupons) throws Exception {
        if (!ListUtils.isEmpty(newUserCoupons)) {
            if (newUserCouponDialog == null) {
                newUserCouponDialog = new NewUserCouponDialog(activity);
            }
            // Clears any listener set by showDialogAt, so dismissing this dialog here does not
            // advance the queue.
            newUserCouponDialog.setOnDismissListener(null);
            newUserCouponDialog.showCoupons(newUserCoupons);
            // showCoupons refreshes the content; show is called only when the dialog is not
            // already visible.
            if (!newUserCouponDialog.isShowing()) {
                newUserCouponDialog.show();
            }
        }
        // Tracked even when the list is empty, here with isReceive as a boolean rather than the 1
        // used in showPopups.
        try {
            properties.put("storeId", store_id);
            properties.put("isReceive", true);
            BuriedPointManager.getInstance().trackEventWithProperties(activity, name, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void handleError(Throwable throwable) throws Exception {
        view.onError(throwable.getMessage());
    }

    /**
     * 从dialog的一层迭代调用，直到dialogs完毕
     *
     * @param index
     */
    public void showDialogAt(int index) {
        // Example: the first showDialogAt(0) sets popShown; a second showDialogAt(0) returns here,
        // while index 1, 2 and so on from the dismissal chain still pass.
        if (index == 0 && popShown) {
            // 只在第一次启动的时候弹窗
            return;
        }
        // Set before the empty check, so a call made while the queue is empty still uses up the
        // one-time show.
        popShown = true;
        if (ListUtils.isEmpty(dialogs))
            return;

        if (index < dialogs.size()) {
            Dialog dialog = dialogs.get(index);
            // Attached before show, so dismissing this dialog moves on to index + 1.
            dialog.setOnDismissListener(di -> onDialogDismissed(index, dialog, di));
            // An already visible dialog is left as is; the chain moves on when it is dismissed.
            if (!dialog.isShowing()) {
                if (dialog instanceof HomePopDialog) {
                    if (((HomePopDialog) dialog).hasPopItem()) {
                        dialog.show();
                    } else {
                        // A HomePopDialog with no item to show is skipped straight to the next
                        // index.
                        showDialogAt(index + 1);
                    }
                } else dialog.show();
            }
        }
    }

    private void onDialogDismissed(int index, Dialog dialog, DialogInterface di) {
        showDialogAt(index + 1);
        // Cleared after advancing so a later dismissal of the same dialog does not start the chain
        // again.
        dialog.setOnDismissListener(null);
    }

    public void dismissDialogs() {
        if (dialogs != null) {
            for (Dialog dialog : dialogs) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        }
        // Handled separately because loadNewUserCoupons can show it without adding it to the list.
        if (newUserCouponDialog != null && newUserCouponDialog.isShowing()) {
            newUserCouponDialog.dismiss();
        }
    }

    @SuppressLint("CheckResult")
    public void loadHomePage(String lat, String lng, String customerId, String cityCode, String store_id, MacthedStoreEntity macthedStoreEntity) {
        // Empty lat, lng and storeId are left out, while customerId and cityCode are sent as
        // given.
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(lat)) {
            params.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lng)) {
            params.put("lng", lng);
        }
        params.put("customerId", customerId);
        params.put("cityCode", cityCode);
        if (!TextUtils.isEmpty(store_id)) {
            params.put("storeId", store_id);
        }
        params.put("forceRefresh", 1);
        if (macthedStoreEntity != null) {
            // The same configId goes under deliveryConfigId for home delivery and under
            // selfPickConfigId otherwise.
            if (macthedStoreEntity.isHomeDeliveryEnable())
                params.put("deliveryConfigId", macthedStoreEntity.getConfigId());
            else {
                params.put("selfPickConfigId", macthedStoreEntity.getConfigId());
            }
        }
        ApiServices.apiService
                .getHomePage(params)
                .subscribe(home -> onHomePageLoaded(store_id, home), throwable -> onHomePageError(store_id, throwable));
    }

    private void onHomePageError(String store_id, Throwable throwable) throws Exception {
        // The toast appears only when a store id was given; view.onError receives the message in
        // both cases.
        if (!TextUtils.isEmpty(store_id))
            ToastUtils2.getInstance().showToastDelayed(throwable.getMessage());
        view.onError(throwable.getMessage());
    }

    private void onHomePageLoaded(String store_id, HomePageEntity home) throws Exception {
        // The flag is true when store_id is non-empty.
        view.dealHomePageInfo(home, !TextUtils.isEmpty(store_id));
    }

    public void loadChannelConfig(String storeId) {
        // No request is made without a store id.
        if (TextUtils.isEmpty(storeId))
            return;

        ApiServices.apiService.getChannelConfig(storeId).subscribe(new BaseObserver<ChannelConfig>() {
            @Override
            protected boolean handleFailure(String code, String msg) {
                return false;
            }

            @Override
            public void onSuccess(ChannelConfig channelConfig) {
                // The config is stored in UserPrefs; nothing is passed to the view.
                UserPrefs.getInstance().setChannelConfig(channelConfig);
            }
        });
    }

}
