/*
 * Builds coupon modules and fills them in asynchronously. Type 23 with style 1 turns every
 * detail's JSON into a coupon request, adds one CouponAdapter and asks DecorationDataRepository
 * for the coupons. Types 26 and 33 parse the first detail into a CouponSecondDecoration, add a
 * CouponSecondAdapter laid out by style (sometimes preceded by a title adapter) and request coupon
 * results. Each request carries a section number from the shared sectionIndex counter. The adapter
 * is stored under that number in a SparseArray, so the callback can find it and hand it the loaded
 * data.
 */
package app.zalletix.zpage.decoration.module;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;

import app.zalletix.R;
import app.zalletix.common.base.DecorationLoader;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CouponCommodityRequestEntity;
import app.zalletix.entity.resulte.CouponSecondDecoration;
import app.zalletix.entity.resulte.CouponSecondResult;
import app.zalletix.entity.resulte.DecorationCouponBasicEntity;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationPageHelper;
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

public class CouponModuleBuilder implements DecorationLoader {
    /**
     * Maps each section number to the adapter waiting for its data. It is made lazily by the first
     * module that needs it and read again in both load callbacks.
     */
    private SparseArray<DelegateAdapter.Adapter> adapters;

    /**
     * Incremented once per coupon section across both module families, so keys start at 1 and are
     * not reused within one builder instance.
     */
    private int sectionIndex = 0;
    /**
     * Grid padding in pixels. It is read once when the builder is created and applied to all four
     * sides of the style 2 and style 3 grids.
     */
    private int padding = DecorationPageHelper.getSpaceDp15();

    /**
     * Created on the first load and shared by both request kinds.
     */
    private DecorationDataRepository dataLoader;
    private Context context;
    private Gson gson;

    public CouponModuleBuilder(Context context) {
        this.context = context;
    }


    @Override
    public void loadDecorations(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity decorationEntity) {
        if (module == null) {
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        // In this method `adapters` is the page's adapter list passed in, while `this.adapters` is
        // the section map; the two are updated together below.
        if (module.getModuleType() == 23) {

            switch (module.getStyle()) {
                case 1:
                    List<DecorationEntity.DecorationDetail> details = module.getDetails();
                    if (!ListUtils.isEmpty(details)) {

                        List<CouponCommodityRequestEntity> entities = new ArrayList<>();
                        // Details whose value is blank or parses to null are skipped. The rest
                        // become request entries, in detail order, each carrying a title, a coupon
                        // id and commodity ids.
                        for (DecorationEntity.DecorationDetail detail : details) {
                            if (!TextUtils.isEmpty(detail.getValue())) {
                                DecorationCouponBasicEntity basicEntity = gson.fromJson(detail.getValue(), DecorationCouponBasicEntity.class);
                                if (basicEntity != null) {
                                    CouponCommodityRequestEntity couponCommodityRequestEntity = new CouponCommodityRequestEntity();
                                    couponCommodityRequestEntity.setTitle(basicEntity.getTitle());
                                    couponCommodityRequestEntity.setCouponId(basicEntity.getCouponId());
                                    // A null value becomes an empty array. "1,2" becomes
                                    // {"1","2"}, and an empty string becomes {""}.
                                    String commodityIds = basicEntity.getCommodityIds();
                                    couponCommodityRequestEntity.setCommodityIds(commodityIds == null ? new String[0] : commodityIds.split(","));
                                    entities.add(couponCommodityRequestEntity);
                                }
                            }
                        }
                        if (this.adapters == null) {
                            this.adapters = new SparseArray<>();
                        }
                        // The section number advances and the adapter is added even when no
                        // request entity was built. In that case no load starts and the adapter
                        // receives no coupons.
                        sectionIndex += 1;
                        if (entities.size() > 0) {
                            loadCoupons(entities, sectionIndex);
                        }
                        // The adapter enters the page list right away, so the module keeps its
                        // position whatever order the loads finish in.
                        CouponAdapter couponAdapter = new CouponAdapter(decorationEntity);
                        couponAdapter.setModule(module);
                        adapters.add(couponAdapter);
                        this.adapters.put(sectionIndex, couponAdapter);
                    }

                    break;
            }
        } else if (module.getModuleType() == 26 || module.getModuleType() == 33) {
            // These module types read only the first detail; a null or empty list adds nothing.
            DecorationEntity.DecorationDetail coupons = null;
            List<DecorationEntity.DecorationDetail> details = module.getDetails();
            if (!ListUtils.isEmpty(details)) {
                coupons = details.get(0);
            }
            if (coupons != null) {
                if (this.adapters == null) {
                    this.adapters = new SparseArray<>();
                }
                // Gson returns null for a null or empty value string, and a null result skips the
                // module.
                CouponSecondDecoration moduleValue = gson.fromJson(coupons.getValue(), CouponSecondDecoration.class);
                if (moduleValue != null) {
                    // The JSON is produced before setDetail runs, so the stored string reflects
                    // moduleValue as parsed from the value.
                    coupons.setExtendStr(gson.toJson(moduleValue));
                    moduleValue.setDetail(coupons);
                    CouponSecondAdapter moduleAdapter = null;

                    // Style 1 is a single linear column, style 2 a three-column grid and style 3 a
                    // two-column grid. Both grids get the builder's padding, a dp_11 horizontal
                    // gap and no auto-expand. Any other style leaves moduleAdapter null, and
                    // nothing more is added.
                    switch (module.getStyle()) {
                        case 1:
                            LinearLayoutHelper layoutHelper1 = new LinearLayoutHelper();
                            // A null or malformed colour falls back to transparent.
                            layoutHelper1.setBgColor(parseBgColor(moduleValue.getColor()));

                            moduleAdapter = new CouponSecondAdapter(layoutHelper1, 1, moduleValue);
                            break;
                        case 2:
                            // When the title adapter is created it enters the page list before the
                            // grid adapter, so it sits above the grid. The grid also keeps a
                            // reference to it.
                            CouponSecondTitleAdapter titleAdapter = addTitle(adapters, moduleValue, module);
                            GridLayoutHelper layoutHelper3 = new GridLayoutHelper(3);
                            layoutHelper3.setHGap(DecorationPageHelper.getDimenPixels(R.dimen.dp_11));
                            layoutHelper3.setPadding(padding, padding, padding, padding);
                            layoutHelper3.setAutoExpand(false);

                            layoutHelper3.setBgColor(parseBgColor(moduleValue.getColor()));

                            moduleAdapter = new CouponSecondAdapter(layoutHelper3, 2, moduleValue);
                            moduleAdapter.setTitleAdapter(titleAdapter);
                            break;

                        case 3:
                            CouponSecondTitleAdapter titleAdapter1 = addTitle(adapters, moduleValue, module);
                            GridLayoutHelper layoutHelper2 = new GridLayoutHelper(2);
                            layoutHelper2.setHGap(DecorationPageHelper.getDimenPixels(R.dimen.dp_11));
                            layoutHelper2.setBgColor(parseBgColor(moduleValue.getColor()));
                            layoutHelper2.setPadding(padding, padding, padding, padding);
                            layoutHelper2.setAutoExpand(false);

                            moduleAdapter = new CouponSecondAdapter(layoutHelper2, 3, moduleValue);
                            moduleAdapter.setTitleAdapter(titleAdapter1);
                            break;
                    }
                    if (moduleAdapter != null) {
                        moduleAdapter.setDecorationModule(module);
                        adapters.add(moduleAdapter);
                        // The section number is taken only once an adapter exists, so a style that
                        // adds nothing uses up no number.
                        sectionIndex += 1;

                        // Split the same way as for type 23: null gives no ids, and "7,9" gives
                        // {"7","9"}.
                        String commodityIds = moduleValue.getCommodityIds();
                        // Along with the ids, the literal 1 and showNum go to the repository.
                        // showNum is also captured for the callback's comparison.
                        loadCouponsSecond(commodityIds == null ? new String[0] : commodityIds.split(","), sectionIndex, moduleValue.getShowNum(), module.getPageType());

                        this.adapters.put(sectionIndex, moduleAdapter);
                    }
                }
            }
        }

    }

    /**
     * Adds a title row only when the module has both a non-empty title and a non-empty subtitle.
     * Otherwise nothing is added and null is returned, which callers pass to setTitleAdapter
     * unchanged.
     */
    private CouponSecondTitleAdapter addTitle(List<DelegateAdapter.Adapter> adapters, CouponSecondDecoration moduleValue, DecorationEntity.DecorationModule module) {
        CouponSecondTitleAdapter titleAdapter = null;
        if (adapters != null && moduleValue != null && !TextUtils.isEmpty(moduleValue.getTitle()) && !TextUtils.isEmpty(moduleValue.getSubtitle())) {
            titleAdapter = new CouponSecondTitleAdapter(moduleValue);
            titleAdapter.setDecorationModule(module);
            adapters.add(titleAdapter);
        }
        return titleAdapter;
    }

    /**
     * Resolves a colour string with Color.parseColor, which accepts forms such as "#RRGGBB" and
     * "#AARRGGBB". For example, "#ff0000" gives opaque red, while an empty string or "reddish"
     * gives Color.TRANSPARENT.
     */
    private int parseBgColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    /**
     * Sends every coupon request of one type-23 module as a single repository call tagged with
     * sectionIndex. The callback learns its section from the result map's key, not from the
     * captured parameter.
     */
    private void loadCoupons(List<CouponCommodityRequestEntity> entities, final int sectionIndex) {
        if (dataLoader == null) {
            dataLoader = new DecorationDataRepository();
        }
        dataLoader.loadDecorationCoupons(context, entities, sectionIndex, new ResultCallback() {
            @Override
            public void onNext(Object o) {
                // The result arrives untyped and is cast to a map from section number to that
                // section's coupons.
                HashMap<Integer, List<DecorationCouponEntity>> entityHashMap = (HashMap<Integer, List<DecorationCouponEntity>>) o;
                onCouponsLoaded(entityHashMap);
            }

            public void onCouponsLoaded(HashMap<Integer, List<DecorationCouponEntity>> entityHashMap) {
                super.onNext(entityHashMap);

                if (entityHashMap != null) {
                    // Only the first key is used and other entries are ignored. The adapter is
                    // looked up by that key in the field map, and setCoupons is skipped unless the
                    // key maps to a CouponAdapter.
                    int section = entityHashMap.keySet().iterator().next();
                    if (adapters != null) {
                        DelegateAdapter.Adapter adapter = adapters.get(section);
                        if (adapter instanceof CouponAdapter) {
                            CouponAdapter modulesAdapter = (CouponAdapter) adapter;
                            modulesAdapter.setCoupons(entityHashMap.get(section));
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Fetches coupon results for one type-26 or type-33 module; key is the section number its
     * adapter is stored under.
     */
    private void loadCouponsSecond(String[] commodityIds, final int key, final int showNum, int pageType) {
        if (dataLoader == null) {
            dataLoader = new DecorationDataRepository();
        }
        dataLoader.loadCouponPages(context, commodityIds, 1, showNum, key, pageType, new ResultCallback() {
            @Override
            public void onNext(Object o) {
                HashMap<Integer, PageInationEntity<CouponSecondResult>> entityHashMap = (HashMap<Integer, PageInationEntity<CouponSecondResult>>) o;
                onSecondCouponsLoaded(entityHashMap);
            }

            public void onSecondCouponsLoaded(HashMap<Integer, PageInationEntity<CouponSecondResult>> entity) {
                super.onNext(entity);

                if (entity != null) {
                    // As in loadCoupons, the first key of the map picks the section, and the
                    // adapter must be a CouponSecondAdapter to receive data.
                    int section = entity.keySet().iterator().next();
                    if (adapters != null) {
                        DelegateAdapter.Adapter adapter = adapters.get(section);
                        if (adapter instanceof CouponSecondAdapter) {
                            CouponSecondAdapter modulesAdapter = (CouponSecondAdapter) adapter;
                            PageInationEntity<CouponSecondResult> result = entity.get(section);
                            if (result != null && !ListUtils.isEmpty(result.getList())) {
                                // The second argument is true only when more results came back
                                // than showNum. With showNum 6, seven results give true and six
                                // give false; an empty or missing list leaves the adapter
                                // untouched.
                                modulesAdapter.setData(result.getList(), result.getList().size() > showNum);
                            }
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
