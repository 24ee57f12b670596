/*
 * Shows a shareable product poster with the commodity's name, tags, prices, an optional boost
 * block and a QR code, and saves the poster area as an image. A horizontal strip of the
 * commodity's images lets the user choose which images the poster grid shows. start() hands the
 * commodity, share code, boost flag and boost detail over through static fields, which initView
 * and initData then read. Each tap on a strip image goes through onImageToggle, which renumbers
 * the selection order and calls refreshSelectedPosters to rebuild selectedUrls, the list the grid
 * adapter reads. The save button asks for storage permission before saveShotView captures and
 * stores the poster view.
 */
package app.zalletix.zpage.prodetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.GuideEventReporter;
import app.zalletix.common.ShareEventType;
import app.zalletix.common.TrackingParams;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.permission.PermissionCallback;
import app.zalletix.common.permission.PermissionManager;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.BoostCommDetailEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PosterBean;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.util.ImageOptions;
import app.zalletix.util.ScreenShotUtils;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.prodetails.adapter.PosterAdapter;
import app.zalletix.zpage.prodetails.widget.PosterIndexComparator;
import app.zalletix.zpage.prodetails.widget.TopImgLayout;
import app.zalletix.zpage.zhuli.presenter.PromotionBoostPresenter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PosterActivity extends BaseActivity {
    @BindView(app.zalletix.R.id.ll_hor_container)
    LinearLayout ll_hor_container;
    @BindView(app.zalletix.R.id.recycler)
    RecyclerView recycler;
    @BindView(app.eldatix.wanjiahui.R.id.save)
    TextView save;
    @BindView(app.zalletix.R.id.saveLayout)
    LinearLayout shotView;
    @BindView(app.eldatix.wanjiahui.R.id.commodityName)
    DecorationTextView commodityName;
    @BindView(app.eldatix.wanjiahui.R.id.commodityTag)
    TAGFlowLayout commodityTag;
    @BindView(app.zalletix.R.id.qrCode)
    ImageView qrCode;
    @BindView(app.zalletix.R.id.tv_nowprice)
    TextView tv_nowprice;
    @BindView(app.zalletix.R.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(app.zalletix.R.id.ll_vip_price)
    LinearLayout ll_vip_price;
    @BindView(app.zalletix.R.id.tv_vip_price)
    TextView tv_vip_price;
    @BindView(app.zalletix.R.id.ll_assist)
    LinearLayout ll_assist;
    @BindView(app.zalletix.R.id.tv_assist)
    TextView tv_assist;
    @BindView(app.zalletix.R.id.tv_stock)
    TextView tv_stock;
    @BindView(app.zalletix.R.id.tv_price_title)
    TextView tv_price_title;
    @BindView(app.zalletix.R.id.tv_title)
    TextView tv_title;
    private PosterAdapter adapter;
    private RequestOptions requestOptions;
    private static boolean boostEnabled;
    //record each image's current select status
    private List<Boolean> selectedFlags = new ArrayList<>();
    //record used images or to be used
    private List<String> selectedUrls = new ArrayList<>();
    /**
     * Scratch list rebuilt by refreshSelectedPosters from every strip child, selected or not, then
     * sorted to fix the order of the selection.
     */
    private List<PosterBean> posterBeans = new ArrayList<>();
    /**
     * Hand-off fields set by start(); being static, they are shared by every instance and hold
     * whatever the latest call stored.
     */
    private static CategoryCommoditiesResult.ListBean commodity;
    private static String shareCode;
    private static BoostCommDetailEntity boostDetail;

    /**
     * Stores the arguments in static fields instead of intent extras, so the new activity reads
     * whatever the most recent call set; a null commodity makes initView close the screen at once.
     */
    public static void start(Context context, Boolean boostEnabled, String shareCode, CategoryCommoditiesResult.ListBean commodity, BoostCommDetailEntity boostDetail) {
        Intent intent = new Intent(context, PosterActivity.class);
        PosterActivity.commodity = commodity;
        PosterActivity.boostEnabled = boostEnabled;
        PosterActivity.shareCode = shareCode;
        PosterActivity.boostDetail = boostDetail;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout and the title-bar layout to BaseActivity's two-layout onCreate
        // overload.
        onCreate(savedInstanceState, R.layout.activity_poster, R.layout.title_default);
    }

    @Override
    public void initData() {
        super.initData();
        // The QR code is fetched through loadShareQrCode only for boost posters with a non-empty
        // share code; it is drawn into the same qrCode view that bindCommodity fills from
        // getShareQrcodeUrl.
        if (boostEnabled && !StringUtils.isEmpty(shareCode)) {
            new PromotionBoostPresenter().loadShareQrCode(shareCode, new ResultCallback<String>() {
                @Override
                public void onNext(String s) {
                    showQrCode(s);
                }
            });
        }

    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("海报分享");
        if (commodity == null) {
            finishAnimation();
            return;
        }
        bindCommodity(commodity);
        // The adapter is given selectedUrls itself, so refreshSelectedPosters must clear and
        // refill this list in place rather than assign a new one.
        adapter = new PosterAdapter(selectedUrls);
        commodityName.setCommodityMaxLines(2)
                .setTextSizes(15, 10)
                .setTextColors(R.color.tv_color_black, R.color.white)
                .setCommodityBold()
                .getSelf();
        PriceConfig priceConfig = new PriceConfig();
        priceConfig.setOrientation(LinearLayout.HORIZONTAL);
        priceConfig.setPriceSize(new int[]{22, 30, 22});
        priceConfig.setOriginalPriceUnderlineTextSize(15);

        PromotionTextConfig ptConfig = new PromotionTextConfig();
        ptConfig.setContentTextSize(12);
        CommodityBinder.getInstance().setPromotionTextConfig(ptConfig);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        // Six columns let a row split into 1, 2 or 3 equal cells. Position 0 always takes a full
        // row, and num counts the images after it. Up to 3 of them share one row: num 2 gives span
        // 3 each and num 3 gives span 2. For larger even num the rest span 6/(num/2): num 4 gives
        // 3 and num 6 gives 2. For odd num, position 1 takes its own full row and the others span
        // 6/((num-1)/2): num 5 gives 3 and num 7 gives 2.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (selectedUrls.size() == 1) {
                    return 6;
                }
                int num = selectedUrls.size() - 1;
                if (num <= 3) {
                    //1 2 3
                    return i == 0 ? 6 : 6 / num;
                } else {
                    //4 5 6 7 8 9...
                    if (i == 0) {
                        return 6;
                    }
                    if (num % 2 == 0) {
                        return 6 / (num / 2);
                    } else {
                        if (i == 1) {
                            return 6;
                        } else {
                            return 6 / ((num - 1) / 2);
                        }
                    }
                }
            }
        });
        // The click is tracked as soon as the permission request starts, whatever its outcome;
        // saving happens only in onGranted.
        save.setOnClickListener((v) -> {
            PermissionManager.getInstance().requestPermission(this, new PermissionCallback() {
                @Override
                public void onGranted(String s) {
                    saveShotView();
                }

                @Override
                public void onDenied(String s) {
                    ToastUtils2.getInstance().showToastDelayed("权限获取失败，无法保存到手机");
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE");
            BuriedPointManager.getInstance().track(this, "poster_save_click");
        });
        // The commodity's main image URL is inserted as the second strip entry when picture URLs
        // exist, or as the only entry otherwise, so the list is never empty after this.
        List<String> imgUrls = commodity.getCommodityPicUrls();
        if (ListUtils.isEmpty(imgUrls)) {
            imgUrls = new ArrayList<>();
        }
        if (imgUrls.size() > 0) {
            imgUrls.add(1, commodity.getCommodityUrl());
        } else {
            imgUrls.add(commodity.getCommodityUrl());
        }
        if (imgUrls.size() == 0) return;
        // Only the first image starts selected, with corner number 1, matching the single URL put
        // in selectedUrls. selectedFlags gets one entry per child view in the same order, so a
        // flag's index is also its view's index in ll_hor_container.
        selectedUrls.add(imgUrls.get(0));
        for (int i = 0; i < imgUrls.size(); i++) {
            TopImgLayout topImgLayout = new TopImgLayout(this);
            topImgLayout.setData(imgUrls.get(i));

            topImgLayout.updateSelection((i == 0), 1);
            selectedFlags.add((i == 0));
            int finalI = i;
            topImgLayout.setOnClickListener(v -> {
                onImageToggle(finalI, topImgLayout, v);
            });
            ll_hor_container.addView(topImgLayout);
        }

    }

    /**
     * Corner numbers give the order in which selected images were picked. Deselecting is refused
     * while only one image is selected. A newly selected image gets countSelected()+1, which puts
     * it last: with 2 selected, it becomes 3.
     */
    private void onImageToggle(int index, TopImgLayout topImgLayout, View v) {
        if (selectedFlags.get(index)) {
            if (countSelected() <= 1) {
                ToastUtils2.getInstance().showToastDelayed("至少选择一张图片");
                return;
            }
            topImgLayout.updateSelection(false, 0);
            // This runs before the flag is cleared, so countSelected() still includes this image.
            // When the corner number read back differs from that count, each other selected child
            // with a larger number moves down by one; removing 2 from 1, 2, 3 turns 3 into 2.
            if (topImgLayout.getCornerIndex() != countSelected()) {
                for (int i = 0; i < ll_hor_container.getChildCount(); i++) {
                    TopImgLayout viewChild = (TopImgLayout) ll_hor_container.getChildAt(i);
                    if (selectedFlags.get(i) && viewChild.getCornerIndex() > topImgLayout.getCornerIndex()) {
                        viewChild.updateSelection(true, viewChild.getCornerIndex() - 1);
                    }
                }
            }
            // The flag is cleared only after renumbering, because the renumbering loop relies on
            // the old count and flags.
            selectedFlags.set(index, false);
            refreshSelectedPosters();
        } else {
            topImgLayout.updateSelection(true, countSelected() + 1);
            selectedFlags.set(index, true);
            refreshSelectedPosters();
        }
    }

    /**
     * Reads the corner number, selection state and URL from every strip child and sorts them with
     * PosterIndexComparator. It then copies the URLs of the selected entries, in that order, into
     * selectedUrls and redraws the grid, whose span layout also depends on that list's size.
     */
    private void refreshSelectedPosters() {
        posterBeans.clear();
        for (int i = 0; i < selectedFlags.size(); i++) {
            TopImgLayout topImgLayout = (TopImgLayout) ll_hor_container.getChildAt(i);
            posterBeans.add(new PosterBean(topImgLayout.getCornerIndex(), topImgLayout.isSelected(), topImgLayout.getUrl()));
        }
        Collections.sort(posterBeans, new PosterIndexComparator(true));
        selectedUrls.clear();
        for (int i = 0; i < posterBeans.size(); i++) {
            if (posterBeans.get(i).isSelected()) {
                selectedUrls.add(posterBeans.get(i).getUrl());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns early when the commodity or the tag view is missing. Binds tags and name through
     * CommodityBinder and loads the commodity's own QR image when its URL is non-empty, then fills
     * the prices and the boost block.
     */
    public void bindCommodity(CategoryCommoditiesResult.ListBean commodity) {
        if (commodity == null || commodityTag == null) return;
        if (requestOptions == null) {
            requestOptions = ImageOptions.transformOptions(new CenterCrop(),
                    new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
        }
        CommodityBinder binder = CommodityBinder.getInstance()
                .setContext(this)
                .setCommodity(commodity);
        if (commodityTag != null && commodityName != null) {
            binder.bindTags(commodityTag, null, commodityName, false, true, 6, false);
        }
        if (qrCode != null && !TextUtils.isEmpty(commodity.getShareQrcodeUrl())) {
            DecorationPageHelper.loadImage(this, commodity.getShareQrcodeUrl(), qrCode, 0, 0, null, null);
        }
        updatePrice(commodity);

        updateAssistView(commodity);
    }

    /**
     * Acts only for boost posters: it picks the first promotion of type 12, and shows the boost
     * block and price title even when none is found. The label replaces the tag row, and the stock
     * note appears, only when that promotion has boost info; stock 3 shows the note, while stock 0
     * or 5 and above do not.
     */
    private void updateAssistView(CategoryCommoditiesResult.ListBean commodity) {
        if (commodity == null) return;

        if (boostEnabled) {
            List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> infosBeans = commodity.getPromotionSummaryInfos();
            CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean assistBean = null;
            if (!ListUtils.isEmpty(infosBeans)) {
                for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean bean : infosBeans) {
                    //12: boost promotion
                    if (bean.getPromotionType() == 12) {
                        assistBean = bean;
                        break;
                    }
                }
            }
            ll_assist.setVisibility(View.VISIBLE);
            tv_price_title.setVisibility(View.VISIBLE);
            if (assistBean != null && assistBean.getBoostInfo() != null) {
                tv_assist.setText(assistBean.getLabel());
                tv_assist.setVisibility(View.VISIBLE);
                commodityTag.setVisibility(View.GONE);
                //低于5显示库存
                if (commodity.getStock() < 5 && commodity.getStock() != 0) {
                    tv_stock.setText("仅剩" + commodity.getStock() + "件");
                    tv_stock.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Every promotion is checked in list order, and each matching one rewrites both price views,
     * so the last match in the list decides what is shown.
     */
    private void updatePrice(CategoryCommoditiesResult.ListBean commodity) {
        boolean isPriceSet = false;
        for (int i = 0; i < commodity.getPromotionSummaryInfos().size(); i++) {
            //活动标签
            CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean = commodity.getPromotionSummaryInfos().get(i);
            if (promotionSummaryInfosBean.getPromotionType() == 1 ||
                    promotionSummaryInfosBean.getPromotionType() == 4 ||
                    promotionSummaryInfosBean.getPromotionType() == 5 ||
                    promotionSummaryInfosBean.getPromotionType() == 6 ||
                    promotionSummaryInfosBean.getPromotionType() == 8 ||
                    promotionSummaryInfosBean.getPromotionType() == 10) {
                tv_nowprice.setText(buildPriceSpan("\u00a5" + commodity.getPriceMap().get_$1()));
                tv_origin_price.setText("\u00a5" + commodity.getSourcePrice());
                tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // Type 10 overrides the prices just set with getFinalPrice and the deposit
                // pre-sale source price.
                if (promotionSummaryInfosBean.getPromotionType() == 10) {
                    //预售
                    tv_nowprice.setText(buildPriceSpan("\u00a5" + commodity.getFinalPrice()));
                    tv_origin_price.setText("\u00a5" + commodity.getDepositPreSalePriceMap().getDepositPreSaleSourcePrice());
                    tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
                isPriceSet = true;
            } else if (promotionSummaryInfosBean.getPromotionType() == 12 && boostEnabled) {
                if (boostDetail != null) {
                    tv_nowprice.setText(buildPriceSpan("\u00a5" + boostDetail.getOrdinaryFinalPrice()));
                } else {
                    tv_nowprice.setText(buildPriceSpan("\u00a5" + commodity.getPriceMap().get_$1()));
                }
                tv_origin_price.setText("\u00a5" + commodity.getSourcePrice());
                tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                isPriceSet = true;
            }
        }
        // With no matching promotion, get_$1 and get_$2 are parsed as doubles, so "9.9" and "9.90"
        // compare equal; a non-numeric string makes Double.parseDouble throw
        // NumberFormatException. Only when the two values differ is get_$2 shown in the vip row.
        if (!isPriceSet) {
            double normalPrice = Double.parseDouble(commodity.getPriceMap().get_$1());
            double vipPrice = Double.parseDouble(commodity.getPriceMap().get_$2());
            tv_nowprice.setText(buildPriceSpan("\u00a5" + commodity.getPriceMap().get_$1()));
            if (normalPrice == vipPrice) {
                tv_origin_price.setVisibility(View.GONE);
            } else {
                tv_origin_price.setVisibility(View.GONE);
                ll_vip_price.setVisibility(View.VISIBLE);
                tv_vip_price.setText("\u00a5" + commodity.getPriceMap().get_$2());
            }
        }
    }

    /**
     * Captures the poster container as a bitmap and does nothing if the view or the capture is
     * null. An empty result string from saveScreenShot counts as failure. A non-empty one reports
     * the save event and tracking with the commodity id, shows a toast and closes the screen.
     */
    private void saveShotView() {
        if (shotView != null) {
            Bitmap bitmap = ScreenShotUtils.captureView(shotView);
            if (bitmap != null) {
                //save the captured poster
                ScreenShotUtils.saveScreenShot(bitmap, "", "", true, new ResultCallback<String>() {
                    @Override
                    public void onNext(String s) {
                        handleSaveResult(s);
                    }

                    public void handleSaveResult(String s) {
                        super.onNext(s);
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils2.getInstance().showToastDelayed("保存失败，请重试");
                        } else {
                            GuideEventReporter.Companion.getLazyInstance().reportEvent(ShareEventType.SHOP_DETAIL_SAVE_POSTER_SUCCESS, commodity.getCommodityId());
                            Map<String, Object> params = TrackingParams.Companion.getTrackingParams().getParams();
                            params.put("share_id", commodity.getCommodityId());
                            BuriedPointManager.getInstance().track(PosterActivity.this, "goods-detail_picture_keep-success", params);
                            ToastUtils2.getInstance().showToastDelayed("保存成功");
                            finishAnimation();
                        }
                    }
                });
            }
        }
    }

    /**
     * Counted fresh from selectedFlags on each call; onImageToggle relies on reading it before the
     * toggled flag changes.
     */
    private int countSelected() {
        int selectedCount = 0;
        for (Boolean selected : selectedFlags) {
            if (selected) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    /**
     * Sizes the first character, the currency sign, at 22dp, the integer digits up to the first
     * dot at 30dp, and the dot with its decimals at 22dp. For "¥19.90", splits[0] is "¥19", so
     * "19" covers 1–3 at 30dp and ".90" covers 3–6 at 22dp. Without a dot the last span is empty.
     */
    private SpannableStringBuilder buildPriceSpan(String s) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DimensionUtils.dpToPx(22)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String[] splits = s.split("\\.");
        if (splits.length > 0) {
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DimensionUtils.dpToPx(30)), 1, splits[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DimensionUtils.dpToPx(22)), splits[0].length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Ignores an empty result from loadShareQrCode, which leaves any image already in qrCode.
     */
    private void showQrCode(String s) {
        if (qrCode != null && !TextUtils.isEmpty(s)) {
            DecorationPageHelper.loadImage(this, s, qrCode, 0, 0, null, null);
        }
    }
}
