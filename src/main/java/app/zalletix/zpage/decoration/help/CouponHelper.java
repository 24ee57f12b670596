/*
 * Turns coupon decoration modules into vlayout adapters and fills them later from network results.
 * startDecoration handles module type 23, style 1, by parsing each detail's JSON into a coupon
 * request entry. It handles module type 26, styles 1 to 3, by parsing the first detail into a
 * CouponSecondDecoration, with an optional title adapter in front for styles 2 and 3. Each content
 * adapter is stored in sparseArray under a fresh requestTagId, and that same id is sent with its
 * request. The callbacks read the returned map's key to find which adapter to fill. The Gson,
 * CommodityRequest and sparseArray are created lazily and shared by all calls on one instance.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.CouponCommodityRequestEntity;
import app.zalletix.entity.resulte.CouponSecondDecoration;
import app.zalletix.entity.resulte.CouponSecondResult;
import app.zalletix.entity.resulte.DecorationCouponBasicEntity;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.CouponAdapter;
import app.zalletix.zpage.decoration.adapter.CouponSecondAdapter;
import app.zalletix.zpage.decoration.adapter.CouponSecondTitleAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponHelper implements BaseDecorationHelper {
    /**
     * Created by whichever loader runs first, then reused by both loaders.
     */
    private CommodityRequest commodityRequest;
    private Context context;
    private Gson gson;
    /**
     * Maps each request tag to the adapter that should receive that request's result. It holds
     * both CouponAdapter and CouponSecondAdapter entries, so each callback checks the type before
     * casting.
     */
    private SparseArray<DelegateAdapter.Adapter> sparseArray;
    /**
     * Shared counter for both module types, increased before each registration. The first
     * registered module gets tag 1 and the next gets 2, and it never resets on one instance.
     */
    private int requestTagId = 0;
    private int dp15;
    public CouponHelper(Context context) {
        // Read once here and reused as the padding on all four sides of the style 2 and style 3
        // grids.
        dp15 = Decoration.getDp15();
        this.context = context;
    }

    /**
     * Appends adapters for one module to the caller's list. A null module, any module type other
     * than 23 or 26, and any unhandled style add nothing.
     */
    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity extendEntity) {
        if (decorationModule != null) {
            if (gson == null) {
                gson = new Gson();
            }
            if (decorationModule.getModuleType() == 23) {
                switch (decorationModule.getStyle()) {
                    case 1:
                        List<DecorationEntity.DecorationDetail> detailList = decorationModule.getDetails();
                        // An empty or null detail list adds no adapter and uses no tag.
                        if (!ListUtils.isEmpty(detailList)) {
                            List<CouponCommodityRequestEntity> requestList = new ArrayList<>();
                            for (DecorationEntity.DecorationDetail detail : detailList) {
                                // Details with an empty value are skipped. Each remaining value is
                                // parsed as JSON, and its comma-separated commodity ids are split
                                // into an array, so "12,34" becomes ["12", "34"].
                                if (!TextUtils.isEmpty(detail.getValue())) {
                                    DecorationCouponBasicEntity basicEntity = gson.fromJson(detail.getValue(), DecorationCouponBasicEntity.class);
                                    if (basicEntity != null) {
                                        CouponCommodityRequestEntity entity = new CouponCommodityRequestEntity();
                                        entity.setTitle(basicEntity.getTitle());
                                        entity.setCouponId(basicEntity.getCouponId());
                                        String[] ids = basicEntity.getCommodityIds().split(",");
                                        entity.setCommodityIds(ids);
                                        requestList.add(entity);
                                    }
                                }
                            }
                            if (sparseArray == null) {
                                sparseArray = new SparseArray<>();
                            }
                            // The tag is used even when no request is sent. If every detail was
                            // skipped, the adapter is still added and registered but never
                            // receives coupons.
                            requestTagId++;
                            if (requestList.size() > 0) {
                                loadData(requestList, requestTagId);
                            }
                            CouponAdapter adapter = new CouponAdapter(extendEntity);
                            adapter.setModule(decorationModule);
                            adapters.add(adapter);
                            // The adapter is registered under the same tag that was passed to
                            // loadData, which is the key onNext uses to find it.
                            sparseArray.put(requestTagId, adapter);
                        }
                        break;
                }
            } else if (decorationModule.getModuleType() == 26) {
                // Only the first detail drives a type 26 module; any later details are ignored.
                DecorationEntity.DecorationDetail decorationDetail = null;
                List<DecorationEntity.DecorationDetail> decorationDetailList = decorationModule.getDetails();
                if (!ListUtils.isEmpty(decorationDetailList)) {
                    decorationDetail = decorationDetailList.get(0);
                }
                if (decorationDetail != null) {
                    if (sparseArray == null) {
                        sparseArray = new SparseArray<>();
                    }
                    CouponSecondDecoration couponSecondDecoration = gson.fromJson(decorationDetail.getValue(), CouponSecondDecoration.class);
                    if (couponSecondDecoration != null) {
                        decorationDetail.setExtendStr(gson.toJson(couponSecondDecoration));//存起这个detail初始化时候的value
                        // The detail is attached to the parsed object so the adapters built from
                        // it can reach the original detail.
                        couponSecondDecoration.setDetail(decorationDetail);
                        CouponSecondAdapter secondAdapter = null;
                        // Style 1 uses a linear layout with no title. Style 2 uses a three-column
                        // grid and style 3 a two-column grid, each with a horizontal gap from
                        // R.dimen.dp_11, auto expand off, and a title adapter added ahead. Every
                        // style parses the decoration's color string for the background.
                        switch (decorationModule.getStyle()){
                            case 1:
                                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                                linearLayoutHelper.setBgColor(Color.parseColor(couponSecondDecoration.getColor()));
                                secondAdapter = new CouponSecondAdapter(linearLayoutHelper,1,couponSecondDecoration);
                                break;
                            case 2:
                                // The title adapter is added to the list before the grid adapter
                                // so it renders above it. It may be null, and the null is still
                                // linked via setTitleAdapter.
                                CouponSecondTitleAdapter titleAdapter2 = addTitle(adapters,couponSecondDecoration,decorationModule);
                                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
                                gridLayoutHelper.setHGap(Decoration.getDistance(R.dimen.dp_11));
                                gridLayoutHelper.setPadding(dp15,dp15,dp15,dp15);
                                // With auto expand off, vlayout keeps items in a short last row at
                                // single-column width instead of stretching them to fill the row.
                                gridLayoutHelper.setAutoExpand(false);
                                gridLayoutHelper.setBgColor(Color.parseColor(couponSecondDecoration.getColor()));
                                secondAdapter = new CouponSecondAdapter(gridLayoutHelper,2,couponSecondDecoration);
                                //关联adapter
                                secondAdapter.setTitleAdapter(titleAdapter2);
                                break;
                            case 3:
                                CouponSecondTitleAdapter titleAdapter3 = addTitle(adapters,couponSecondDecoration,decorationModule);
                                GridLayoutHelper gridLayoutHelper2 = new GridLayoutHelper(2);
                                gridLayoutHelper2.setHGap(Decoration.getDistance(R.dimen.dp_11));
                                gridLayoutHelper2.setBgColor(Color.parseColor(couponSecondDecoration.getColor()));
                                gridLayoutHelper2.setPadding(dp15,dp15,dp15,dp15);
                                gridLayoutHelper2.setAutoExpand(false);
                                secondAdapter = new CouponSecondAdapter(gridLayoutHelper2,3,couponSecondDecoration);
                                //关联adapter
                                secondAdapter.setTitleAdapter(titleAdapter3);
                                break;
                            default:
                                break;
                        }
                        // An unknown style leaves secondAdapter null, so nothing is added, no
                        // request is sent and no tag is used.
                        if (secondAdapter!=null){
                            secondAdapter.setDecorationModule(decorationModule);
                            adapters.add(secondAdapter);
                            requestTagId++;
                            // Requests the split commodity ids with showNum as the page size. The
                            // adapter is registered under the tag passed here.
                            loadSecondCouponData(couponSecondDecoration.getCommodityIds().split(","),requestTagId,couponSecondDecoration.getShowNum());
                            sparseArray.put(requestTagId,secondAdapter);
                        }

                    }
                }
            }
        }
    }

    /**
     * 标题添加
     * @param adapters
     * @param couponSecondDecoration
     * @param decorationModule
     */
    private CouponSecondTitleAdapter addTitle(List<DelegateAdapter.Adapter> adapters,
                                  CouponSecondDecoration couponSecondDecoration, DecorationEntity.DecorationModule decorationModule){
        // A title adapter is built only when both the title and the subtitle are non-empty.
        // Otherwise nothing is added and null is returned.
        CouponSecondTitleAdapter titleAdapter = null;
        if (adapters!=null &&couponSecondDecoration!=null && !TextUtils.isEmpty(couponSecondDecoration.getTitle())
                && !TextUtils.isEmpty(couponSecondDecoration.getSubtitle())){
            titleAdapter = new CouponSecondTitleAdapter(couponSecondDecoration);
            titleAdapter.setDecorationModule(decorationModule);
            adapters.add(titleAdapter);
        }
        return titleAdapter;
    }

    /**
     * Sends every parsed coupon entry in one request, tagged so the result can be routed back to
     * its adapter.
     */
    private void loadData(List<CouponCommodityRequestEntity> list, int requestTagId) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getCouponCommodity(context, list, requestTagId, new BaseObserver<HashMap<Integer, List<DecorationCouponEntity>>>() {
            @Override
            public void onNext(HashMap<Integer, List<DecorationCouponEntity>> map) {
                super.onNext(map);
                if (map != null) {
                    // Only the first key of the result map is read; it is looked up as the tag
                    // that was sent with the request.
                    int key = map.keySet().iterator().next();
                    if (sparseArray != null) {
                        DelegateAdapter.Adapter adapter = sparseArray.get(key);
                        // The type check keeps a tag that maps to a CouponSecondAdapter from being
                        // filled with this request's coupon list.
                        if (adapter instanceof CouponAdapter) {
                            CouponAdapter couponAdapter = (CouponAdapter) adapter;
                            couponAdapter.setCoupons(map.get(key));
                        }
                    }
                }
            }

            // Errors go only to the base observer, so the adapter keeps whatever content it
            // already had.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 加载第二种优惠券数据
     * @param ids
     * @param requestTagId
     * @param pageSize
     */
    private void loadSecondCouponData(String[] ids,int requestTagId,int pageSize){
        // Shares the lazily created request object with loadData.
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        // Always asks for page 1, with pageSize items.
        commodityRequest.getBestCoupon(context,ids,1,pageSize, requestTagId, new BaseObserver<HashMap<Integer, PageInationEntity<CouponSecondResult>>>() {
            @Override
            public void onNext(HashMap<Integer, PageInationEntity<CouponSecondResult>> map) {
                super.onNext(map);
                if (map != null) {
                    int key = map.keySet().iterator().next();
                    if (sparseArray != null) {
                        DelegateAdapter.Adapter adapter = sparseArray.get(key);
                        if (adapter instanceof CouponSecondAdapter) {
                            CouponSecondAdapter couponSecondAdapter = (CouponSecondAdapter) adapter;
                            PageInationEntity<CouponSecondResult> pageInationEntity = map.get(key);
                            // A null page or an empty list leaves the adapter unchanged.
                            if (pageInationEntity!=null && !ListUtils.isEmpty(pageInationEntity.getList())){
                                // The flag is true when the server has more results than are
                                // shown. For example, a total of 8 with pageSize 6 gives true,
                                // while a total of 6 gives false.
                                couponSecondAdapter.setData(pageInationEntity.getList(),pageInationEntity.getTotal()>pageSize);
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are left to the base observer, and the adapter is not touched.
                super.onError(e);
            }
        });
    }
}
