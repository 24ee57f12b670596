/*
 * Shows a vlayout section of coupon cards, each pairing a commodity with a coupon, in one of three
 * layouts chosen by style, plus a trailing "more" card for style 1. setData or appendData fill
 * results. getItemCount caps how many cards appear, getItemViewType maps positions to a style or
 * to 10000 for the more card, and onBindViewHolder fills prices, coupon value, progress and the
 * receive button. A tap on the receive area goes through receiveCoupon, which opens the commodity
 * or claims the coupon, and updateStatus writes the new status into the list item and rebinds that
 * position.
 */
package app.zalletix.zpage.decoration.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.ImageOptions;
import app.zalletix.util.TimeCenter;
import app.zalletix.util.ToastUtils2;
import app.zalletix.util.GoodsUtils;
import app.zalletix.common.util.PriceFormatter;
import app.zalletix.common.AppConfig2;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CouponSecondDecoration;
import app.zalletix.entity.resulte.CouponSecondResult;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.presenter.store.CouponReceiveRequest;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.base.ResultCallback;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponSecondAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Layout style 1, 2 or 3. It is the view type of every data card and sets the card cap in
     * getItemCount, where any other value yields no items.
     */
    private int style;
    /**
     * Stays null until data arrives, and until then onBindViewHolder binds nothing and
     * getItemCount counts nothing.
     */
    private List<CouponSecondResult> results;
    /**
     * Handed to vlayout as it is. Style-2 binding casts it to GridLayoutHelper, so style 2 needs a
     * grid helper or binding throws ClassCastException.
     */
    private LayoutHelper layoutHelper;
    /**
     * Center-crop image options, built once on the first data-card bind and reused for every
     * commodity image.
     */
    private RequestOptions requestOptions;
    private CouponSecondDecoration decoration;
    /**
     * Created on the first coupon claim and reused for later claims.
     */
    private DecorationDataRepository couponRequest;
    /**
     * Only read for style 1, where it adds the trailing more card.
     */
    private boolean hasMore = false;
    /**
     * Shown by setData when non-empty data arrives; nothing here hides it again.
     */
    private CouponSecondTitleAdapter titleAdapter;
    /**
     * Feeds the jump in openDetail and the tracking fields sent when a coupon is tapped.
     */
    private DecorationEntity.DecorationModule decorationModule;

    public CouponSecondAdapter(LayoutHelper layoutHelper, int style, CouponSecondDecoration componentBean) {
        this.layoutHelper = layoutHelper;
        this.style = style;
        this.decoration = componentBean;
    }

    public void setTitleAdapter(CouponSecondTitleAdapter titleAdapter) {
        this.titleAdapter = titleAdapter;
    }

    public void setData(List<CouponSecondResult> data, boolean hasMore) {
        // The list is kept by reference, not copied, so appendData later grows this same list.
        this.results = data;
        this.hasMore = hasMore;
        // An empty list leaves the title adapter untouched.
        if (!ListUtils.isEmpty(data)) {
            if (titleAdapter != null) {
                titleAdapter.show();
            }
        }
        notifyDataSetChanged();
    }

    public void appendData(List<CouponSecondResult> data) {
        if (results == null) {
            // Lets appendData work before setData by starting from an empty list.
            results = new ArrayList<>();
        }
        results.addAll(data);
        // The inserted range starts at the old size: with 4 items and 3 appended, results grows to
        // 7 and positions 4 to 6 are announced.
        notifyItemRangeInserted(results.size() - data.size(), data.size());
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout places this section with the helper given to the constructor.
        return layoutHelper;
    }

    /**
     * 设置顶层模块数据
     */
    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 10000 only comes from getItemViewType for the style-1 more card. Types 1 and 2 pick
        // their layouts, and every other type gets the style-3 holder.
        if (viewType == 10000) {
            //底部更多
            return new CouponStyleOneBottomViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.view_decoration_coupon_second_bottom, parent, false));
        } else if (viewType == 1) {
            //样式1
            return new CouponStyleOneViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.view_decoration_coupon_second_stype1, parent, false));
        } else if (viewType == 2) {
            //样式2
            return new CouponStyleTwoViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.view_decoration_coupon_second_stype2_commodity, parent, false));
        } else {
            //样式3
            return new CouponStyleThreeViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.view_decoration_coupon_second_stype3, parent, false));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Without data nothing is bound, not even the more card's click.
        if (results == null) {
            return;
        }

        Context context = holder.itemView.getContext();

        if (holder instanceof CouponStyleOneBottomViewHolder) {
            CouponStyleOneBottomViewHolder bottomViewHolder = (CouponStyleOneBottomViewHolder) holder;
            // The more card carries no item data; its only job is opening the detail page.
            bottomViewHolder.parent.setOnClickListener(v -> {
                openDetail(context, v);
            });
        } else {
            if (requestOptions == null) {
                //加载图
                RequestOptions requestOptions = ImageOptions.transformOptions(new Transformation[]{new CenterCrop()});
                this.requestOptions = requestOptions;
            }
            // Guards positions with no backing item; such holders are left untouched.
            if (position<results.size()) {
                // Each result pairs a commodity with a coupon, and both are read without null
                // checks below, so every item needs both set.
                CategoryCommoditiesResult.ListBean listBean = results.get(position).getListBean();
                DecorationCouponEntity.DecorationCouponResult couponResult = results.get(position).getCouponResult();
                // One listener per bind opens the commodity at this position; each style sets it
                // on its parent view.
                View.OnClickListener openCommodityListener = v -> {
                    openCommodity(context, listBean, v);
                };

                if (holder instanceof CouponStyleOneViewHolder) {
                    CouponStyleOneViewHolder styleOneViewHolder = (CouponStyleOneViewHolder) holder;
                    //商品
                    //上架状态
                    CommodityBinder.getInstance()
                            .setContext(context)
                            .setCommodity(listBean)
                            .showSellout(styleOneViewHolder.sellOut)
                            .bindCommodityName(styleOneViewHolder.commodityName)
                            .loadImage(styleOneViewHolder.commodityPic, requestOptions, null, 200);

                    //没有券后价格
                    if (TextUtils.isEmpty(listBean.getFinalPrice())) {
                        // With no final price the price group is hidden and the save text stands
                        // in: type 3 shows the discount rate, and other types show the money off
                        // with trailing zero decimals trimmed.
                        styleOneViewHolder.priceGroup.setVisibility(View.GONE);
                        styleOneViewHolder.saveMoney.setVisibility(View.VISIBLE);
                        if (couponResult.getType() == 3) {
                            styleOneViewHolder.saveMoney.setText("立享" + GoodsUtils.formatDecimal(couponResult.getDiscount()) + "折");
                        } else {
                            styleOneViewHolder.saveMoney.setText("立省 ¥" + PriceFormatter.getInstance().format(trimZeroDecimal(couponResult.getDiscountMoney())));
                        }
                    } else {
                        //判断是否满足这次折扣
                        double requiredMoney = Double.parseDouble(couponResult.getRequiredMoney());
                        // Both strings must parse as numbers here, since Double.parseDouble throws
                        // NumberFormatException on a null or non-numeric value.
                        double finalPrice = Double.parseDouble(listBean.getFinalPrice());
                        // Only a type-3 coupon with a positive threshold that the final price
                        // misses falls back to the rate. For example, required 100 with final 80
                        // shows the rate, final 120 shows the price, and money coupons always show
                        // the price.
                        if (requiredMoney > 0 && finalPrice < requiredMoney && couponResult.getType() == 3) {
                            //不满足时，展示折扣信息
                            styleOneViewHolder.priceGroup.setVisibility(View.GONE);
                            styleOneViewHolder.saveMoney.setVisibility(View.VISIBLE);
                            styleOneViewHolder.saveMoney.setText("立享" + GoodsUtils.formatDecimal(couponResult.getDiscount()) + "折");
                        } else {
                            //正常的券后展示
                            //用券后价格
                            styleOneViewHolder.priceGroup.setVisibility(View.VISIBLE);
                            styleOneViewHolder.saveMoney.setVisibility(View.GONE);
                            String finalPriceStr = "¥" + PriceFormatter.getInstance().format(trimZeroDecimal(listBean.getFinalPrice()));
                            // The yen sign at index 0 is drawn at 13dip, the whole part at 17dip,
                            // and any decimal point with its fraction at 13dip; for ¥12.5 that is
                            // ¥, then 12, then .5.
                            SpannableString dataspan = new SpannableString(finalPriceStr);
                            dataspan.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小   true表示前面的字体大小单位为dip
                            if (finalPriceStr.contains(".")) {
                                //有小数点则截取
                                dataspan.setSpan(new AbsoluteSizeSpan(17, true), 1, finalPriceStr.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
                                dataspan.setSpan(new AbsoluteSizeSpan(13, true), finalPriceStr.indexOf("."), finalPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
                            } else {
                                dataspan.setSpan(new AbsoluteSizeSpan(17, true), 1, finalPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小   第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素，同上。
                            }
                            styleOneViewHolder.userCouponPrice.setText(dataspan);
                            //商品原价
                            styleOneViewHolder.buyPrice.setText("购买价 ¥" + PriceFormatter.getInstance().format(trimZeroDecimal(listBean.getSourcePrice())));
                        }
                    }

                    //券
                    //券价格
                    if (couponResult.getType() == 3) {
                        //券折扣
                        styleOneViewHolder.couponMoneyPre.setVisibility(View.GONE);
                        // For a discount coupon the prefix is hidden and the text ends in 折, so
                        // indexOf finds the last character: the rate digits get 24dip and 折 gets
                        // 18dip.
                        String money = GoodsUtils.formatDecimal(couponResult.getDiscount()) + "折";
                        SpannableString dataspan = new SpannableString(money);
                        dataspan.setSpan(new AbsoluteSizeSpan(24, true), 0, money.indexOf("折"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小   true表示前面的字体大小单位为dip
                        dataspan.setSpan(new AbsoluteSizeSpan(18, true), money.indexOf("折"), money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
                        styleOneViewHolder.couponMoney.setText(dataspan);
                    } else {
                        //券金额
                        styleOneViewHolder.couponMoneyPre.setVisibility(View.VISIBLE);
                        // Money coupons show the amount after the visible prefix, with .0 or .00
                        // dropped by trimZeroDecimal.
                        styleOneViewHolder.couponMoney.setText(PriceFormatter.getInstance().format(trimZeroDecimal(couponResult.getDiscountMoney())));
                    }

                    //领取进度
                    if (decoration != null) {
                        // The flag only hides or shows the group; the bar and text below are
                        // filled either way.
                        styleOneViewHolder.progressGroup.setVisibility(decoration.isShowProgress() ? View.VISIBLE : View.GONE);
                        int takeNum = couponResult.getNum();
                        int sendNum = couponResult.getGetNum();
                        // The bar's max is getNum and its progress is getGetNum, the same pair the
                        // percentage text divides.
                        styleOneViewHolder.progressBar.setMax(takeNum);
                        styleOneViewHolder.progressBar.setProgress(sendNum);
                        // Integer percent of the coupon stock already taken, e.g. 37 of 200 gives
                        // 18; a stock number of 0 gives 0.
                        styleOneViewHolder.progressContent.setText("券已领" + (takeNum == 0 ? 0 : sendNum * 100 / takeNum) + "%");
                    }

                    // Tapping anywhere on the card opens the commodity; the receive area gets its
                    // own listener in bindReceiveButton.
                    styleOneViewHolder.parent.setOnClickListener(openCommodityListener);

                    //领券状态
                    bindReceiveButton(couponResult, listBean, styleOneViewHolder.bt, styleOneViewHolder.hasReceive, styleOneViewHolder.couponReceiveLayout, position);

                } else if (holder instanceof CouponStyleTwoViewHolder) {
                    CouponStyleTwoViewHolder styleTwoViewHolder = (CouponStyleTwoViewHolder) holder;
                    //设置约束布局的图片宽高
                    GridLayoutHelper gridLayoutHelper = (GridLayoutHelper) layoutHelper;
                    // Image width is one column's share of the screen: screen width minus left and
                    // right padding and the gaps between columns, divided by the span count, minus
                    // dp_6 on each side. For a 1080 px screen, 30 px paddings, a 20 px gap and 2
                    // columns that is 1000 / 2 = 500 px, less twice dp_6.
                    int colLength = gridLayoutHelper.getSpanCount();
                    int widthPx = DecorationPageHelper.getScreenWidth() - gridLayoutHelper.getPaddingLeft() - gridLayoutHelper.getPaddingRight() - (gridLayoutHelper.getHGap() * (colLength - 1));
                    int avgWidth = widthPx / colLength;
                    int itemImgWidth = avgWidth - (DecorationPageHelper.getDimenPixels(R.dimen.dp_6) * 2);//约束布局的边框
                    // Height equals width, so the picture is square.
                    ConstraintLayout.LayoutParams itemImgParams = new ConstraintLayout.LayoutParams(itemImgWidth, itemImgWidth);
                    styleTwoViewHolder.commodityPic.setLayoutParams(itemImgParams);

                    //商品
                    //上架状态
                    CommodityBinder.getInstance()
                            .setContext(context)
                            .setCommodity(listBean)
                            .showSellout(styleTwoViewHolder.sellOut)
                            .bindCommodityName(styleTwoViewHolder.commodityName)
                            .loadImage(styleTwoViewHolder.commodityPic, requestOptions, null, 200);

                    //券后的价格
                    if (TextUtils.isEmpty(listBean.getFinalPrice())) {
                        // Style 2 puts every price variant into its single price text, using the
                        // same branch rules as style 1 but a 券后价 label on the final price.
                        if (couponResult.getType() == 3) {
                            styleTwoViewHolder.price.setText("立享" + GoodsUtils.formatDecimal(couponResult.getDiscount()) + "折");
                        } else {
                            styleTwoViewHolder.price.setText("立省 ¥" + PriceFormatter.getInstance().format(trimZeroDecimal(couponResult.getDiscountMoney())));
                        }
                    } else {
                        //判断是否满足这次折扣
                        double requiredMoney = Double.parseDouble(couponResult.getRequiredMoney());
                        double finalPrice = Double.parseDouble(listBean.getFinalPrice());
                        if (requiredMoney > 0 && finalPrice < requiredMoney && couponResult.getType() == 3) {
                            //不满足时，展示折扣信息
                            styleTwoViewHolder.price.setText("立享" + GoodsUtils.formatDecimal(couponResult.getDiscount()) + "折");
                        } else {
                            //用券后价格
                            styleTwoViewHolder.price.setText("券后价 ¥" + PriceFormatter.getInstance().format(trimZeroDecimal(listBean.getFinalPrice())));
                        }
                    }

                    // Style 2 has no received badge and no separate receive area, so
                    // bindReceiveButton gets null for the badge and the button itself as the tap
                    // target.
                    styleTwoViewHolder.parent.setOnClickListener(openCommodityListener);
                    //领券状态
                    bindReceiveButton(couponResult, listBean, styleTwoViewHolder.bt, null, styleTwoViewHolder.bt, position);

                } else if (holder instanceof CouponStyleThreeViewHolder) {
                    // Style 3 binds no commodity name; commodityDes carries the price text under
                    // the same rules as style 1.
                    CouponStyleThreeViewHolder styleThreeViewHolder = (CouponStyleThreeViewHolder) holder;
                    //商品
                    //上架状态
                    CommodityBinder.getInstance()
                            .setContext(context)
                            .setCommodity(listBean)
                            .showSellout(styleThreeViewHolder.sellOut)
                            .loadImage(styleThreeViewHolder.commodityPic, requestOptions, null, 200);

                    //券后的价格
                    if (TextUtils.isEmpty(listBean.getFinalPrice())) {
                        if (couponResult.getType() == 3) {
                            styleThreeViewHolder.commodityDes.setText("立享" + GoodsUtils.formatDecimal(couponResult.getDiscount()) + "折");
                        } else {
                            styleThreeViewHolder.commodityDes.setText("立省 ¥" + PriceFormatter.getInstance().format(trimZeroDecimal(couponResult.getDiscountMoney())));
                        }
                    } else {
                        //判断是否满足这次折扣
                        double requiredMoney = Double.parseDouble(couponResult.getRequiredMoney());
                        double finalPrice = Double.parseDouble(listBean.getFinalPrice());
                        if (requiredMoney > 0 && finalPrice < requiredMoney && couponResult.getType() == 3) {
                            //不满足时，展示折扣信息
                            styleThreeViewHolder.commodityDes.setText("立享" + GoodsUtils.formatDecimal(couponResult.getDiscount()) + "折");
                        } else {
                            //用券后价格
                            styleThreeViewHolder.commodityDes.setText("券后¥" + PriceFormatter.getInstance().format(trimZeroDecimal(listBean.getFinalPrice())));
                        }
                    }
                    //券
                    //券价格
                    if (couponResult.getType() == 3) {
                        //券折扣
                        styleThreeViewHolder.couponMoneyPre.setVisibility(View.GONE);
                        // Same split as style 1 at smaller sizes: 18dip for the rate digits and
                        // 14dip for 折.
                        String money = GoodsUtils.formatDecimal(couponResult.getDiscount()) + "折";
                        SpannableString dataspan = new SpannableString(money);
                        dataspan.setSpan(new AbsoluteSizeSpan(18, true), 0, money.indexOf("折"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小   true表示前面的字体大小单位为dip
                        dataspan.setSpan(new AbsoluteSizeSpan(14, true), money.indexOf("折"), money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
                        styleThreeViewHolder.couponMoney.setText(dataspan);
                    } else {
                        //券金额
                        styleThreeViewHolder.couponMoneyPre.setVisibility(View.VISIBLE);
                        styleThreeViewHolder.couponMoney.setText(PriceFormatter.getInstance().format(trimZeroDecimal(couponResult.getDiscountMoney())));
                    }

                    styleThreeViewHolder.parent.setOnClickListener(openCommodityListener);
                    //领券状态
                    bindReceiveButton(couponResult, listBean, styleThreeViewHolder.bt, styleThreeViewHolder.hasReceive, styleThreeViewHolder.couponReceiveLayout, position);
                }

            }
        }
    }

    //打开二级页面
    private void openDetail(Context context, View v) {
        // Forces link type 25 on the decoration's detail object before jumping, and does nothing
        // when there is no detail.
        DecorationEntity.DecorationDetail detail = decoration.getDetail();
        if (detail != null) {
            detail.setLinkType(25);
            DecorationJumper.getInstance().jumpByLinkTypeInModule(context, detail, decorationModule);
        }
    }

    //商品详情
    private static void openCommodity(Context context, CategoryCommoditiesResult.ListBean listBean, View view) {
        //打开商品
        DecorationJumper.getInstance().openProductDetails(context, listBean.getStoreCommodityId());
    }

    /**
     * Drops a decimal part that is exactly .0 or .00, so 12.00 and 12.0 become 12. Values such as
     * 12.50, 12.05 and 1.000 come back unchanged, as do null, empty and whole-number strings.
     */
    public static String trimZeroDecimal(String s) {
        if (!TextUtils.isEmpty(s) && s.contains(".")) {
            if (s.endsWith(".00") || s.endsWith(".0")) {
                return s.substring(0, s.indexOf("."));
            }
            return s;
        }
        return s;
    }

    @SuppressLint("SetTextI18n")
    private void bindReceiveButton(DecorationCouponEntity.DecorationCouponResult couponResult,
                                   CategoryCommoditiesResult.ListBean listBean,
                                   TextView receiveButton,
                                   ImageView hasReceive, View couponReceiveLayout, int position) {
        // Without a button nothing is styled and no click listener is set.
        if (receiveButton == null) {
            return;
        }
        Context context = receiveButton.getContext();
        //优惠券是否领取过
        boolean hadReceived = false;
        //优惠券领取按钮
        switch (couponResult.getStatus()) {
            // Status drives the label, enabled state and badge: -1 received, 0 hidden button, 1
            // claimable, 2 and 3 ended, 4 voided, 5 sold out. Any other value changes neither the
            // button nor the badge.
            case -1:
                //已领取
                styleButton(context, receiveButton, "去使用", true);
                hadReceived = true;
                setViewVisible(hasReceive, true);
                break;
            case 0:
                receiveButton.setVisibility(View.GONE);
                setViewVisible(hasReceive, false);
                break;
            case 1:
                // The first label depends on the style, and the checks below can then overwrite
                // it.
                if (style == 1) {
                    styleButton(context, receiveButton, "立即领取", true);
                } else if (style == 2) {
                    styleButton(context, receiveButton, "领取" + PriceFormatter.getInstance().format(trimZeroDecimal(couponResult.getDiscountMoney())) + "元券", true);
                } else if (style == 3) {
                    styleButton(context, receiveButton, "领取", true);
                }
                if (couponResult.getHasReceivedNum() > 0) {
                    //领取过
                    styleButton(context, receiveButton, "去使用", true);
                    hadReceived = true;
                }
                //可重复领取，领取过并且领取没有达到上限
                if (couponResult.isAllowedRepeat() && couponResult.getHasReceivedNum() > 0 && couponResult.getHasReceivedNum() < couponResult.getLimitNum()) {
                    // A repeatable coupon still under its limit is offered again and counts as not
                    // received, so a tap claims rather than opens. With a limit of 3, one taken
                    // shows this label, while three taken keep 去使用.
                    styleButton(context, receiveButton, style == 3 ? "再次领" : "再次领取", true);
                    hadReceived = false;
                }
                // The badge follows the final decision, so the repeat case hides it.
                setViewVisible(hasReceive, hadReceived);
                break;
            case 2:
                styleButton(context, receiveButton, "已结束", false);
                setViewVisible(hasReceive, false);
                break;
            case 3:
                //已结束
                styleButton(context, receiveButton, "已结束", false);
                setViewVisible(hasReceive, false);
                break;
            case 4:
                //已作废
                styleButton(context, receiveButton, "已作废", false);
                setViewVisible(hasReceive, false);
                break;
            case 5:
                //已抢光
                styleButton(context, receiveButton, "已抢光", false);
                setViewVisible(hasReceive, false);
                break;
        }

        //领券
        boolean finalHadReceived = hadReceived;
        // The flag is captured at bind time; after a claim, updateStatus rebinds the card, which
        // sets a fresh listener.
        couponReceiveLayout.setOnClickListener(v -> {
            receiveCoupon(couponResult, position, listBean, finalHadReceived, context, v);
        });
    }

    //领取优惠券
    private void receiveCoupon(DecorationCouponEntity.DecorationCouponResult couponResult, int position, CategoryCommoditiesResult.ListBean
            listBean, boolean hadReceived, Context context, View view) {

        // Once server time passes the send end time, the card is marked ended (status 3) and no
        // request is made.
        if (TimeCenter.getServerTime() > CountDownTimeUtils.getInstance().parseToMillis(couponResult.getSendEndTime())) {
            updateStatus(position, 3);
            return;
        }

        //是否可领取
        if (couponResult.getStatus() == 1 || couponResult.getStatus() == -1) {
            //领券点击埋点
            HashMap<String, Object> map = MapFactory.ofObjectMap();
            // Only statuses 1 and -1 get this far, and the tracking fields are only filled when a
            // module is set.
            if (decorationModule != null) {
                map.put("storeID", AppConfig2.getStoreId());
                map.put("pageID", decorationModule.getPageId());
                map.put("sort", decorationModule.getSort());
                map.put("模块ID", decorationModule.getModuleType());
                map.put("styleID", decorationModule.getStyle());
                map.put("title", decorationModule.getTitle());
                map.put("商品名称", listBean.getCommodityName());
            }
            // A received coupon opens the commodity instead of claiming again.
            if (hadReceived) {
                BuriedPointManager.getInstance().trackEvent(context, "module_go_click", map);
                //点击去使用
                DecorationJumper.getInstance().openProductDetails(context, listBean.getStoreCommodityId());
            } else {
                BuriedPointManager.getInstance().trackEvent(context, "module_redeem_click", map);
                if (couponRequest == null) {
                    couponRequest = new DecorationDataRepository();
                }
                // Claims by coupon number for the current store. Success and the matched errors
                // update the card through updateStatus at the position captured at bind time.
                couponRequest.loadCoupon(new CouponReceiveRequest(couponResult.getCouponNo(), AppConfig2.getStoreId()), new ResultCallback<CouponNewVo>() {
                    @Override
                    public void onNext(CouponNewVo result) {
                        super.onNext(result);
                        ToastUtils2.getInstance().showToastDelayed("领取成功");
                        // Marking -1 rebinds the card with the 去使用 button and the badge.
                        updateStatus(position, -1);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        String error = throwable.getMessage() == null ? "" : throwable.getMessage();
                        ToastUtils2.getInstance().showToastDelayed(error);
                        // The server message decides the new state: a stock shortage marks the
                        // card sold out (5), and a reached limit or an earlier claim marks it
                        // received (-1). Any other error only shows the toast. A null message
                        // is treated as empty.
                        if (error.contains("可领取数量不足")) {
                            updateStatus(position, 5);
                        } else if (error.contains("领取数量已达上限") || error.contains("领取过该卡券")) {
                            updateStatus(position, -1);
                        }
                    }
                });
            }
        }
    }

    /**
     * 修改按钮样式
     */
    private void styleButton(Context context, TextView button, String buttonText, boolean canReceive) {
        // Always shows the button; enabled buttons take the decoration coupon colour, and disabled
        // ones get white text.
        button.setVisibility(View.VISIBLE);
        button.setText(buttonText);
        button.setEnabled(canReceive);
        if (canReceive) {
            button.setTextColor(context.getResources().getColor(R.color.bt_decoration_coupon_second));
        } else {
            button.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    private void setViewVisible(ImageView hasReceive, boolean visible) {
        // Style 2 has no badge and passes null, which is ignored here.
        if (hasReceive != null) {
            hasReceive.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void updateStatus(int position, int status) {
        if (results != null) {
            // The new status is written into the list item itself, so later binds and claim checks
            // see it.
            DecorationCouponEntity.DecorationCouponResult couponResult = results.get(position).getCouponResult();
            if (couponResult != null) {
                couponResult.setStatus(status);
                // The payload does not change the outcome, because only the two-argument
                // onBindViewHolder is overridden, so the whole card rebinds.
                notifyItemChanged(position, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Style 1 with more pages shows at most showNum items plus the more card: showNum 4 with 6
        // results gives 5, and with 3 results gives 4. Without more pages it shows every result.
        // Style 2 caps at 3, style 3 at 2, and any other style shows 0.
        int count = 0;
        if (results != null) {
            if (style == 1) {
                if (hasMore && decoration != null) {
                    //判断是否超出样式1最大数量
                    if (results.size() < decoration.getShowNum()) {
                        count = results.size() + 1;
                    } else {
                        count = decoration.getShowNum() + 1;
                    }
                } else {
                    count = results.size();
                }
            } else if (style == 2) {
                //总数小于3张取总数
                count = results.size() <= 3 ? results.size() : 3;
            } else if (style == 3) {
                count = results.size() <= 2 ? results.size() : 2;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Without data the base type is kept. With data, the last style-1 position becomes the
        // more card (10000) when hasMore is set, and every other position uses the style number.
        int viewType = super.getItemViewType(position);
        if (results != null) {
            if (style == 1 && hasMore && position == getItemCount() - 1) {
                viewType = 10000;
            } else {
                viewType = style;
            }
        }
        return viewType;
    }

    /**
     * Style-1 card: commodity, coupon value, after-coupon price, claim progress and receive area,
     * with fields filled by ButterKnife.bind from the layout ids.
     */
    class CouponStyleOneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent)
        ConstraintLayout parent;
        @BindView(R.id.sell_out)
        ImageView sellOut;
        @BindView(R.id.commodity_pic)
        ImageView commodityPic;
        @BindView(R.id.commodity_name)
        TextView commodityName;
        @BindView(R.id.coupon_money)
        TextView couponMoney;
        @BindView(R.id.coupon_money_pre)
        TextView couponMoneyPre;
        @BindView(R.id.bt)
        TextView bt;
        @BindView(R.id.has_receive)
        ImageView hasReceive;
        @BindView(R.id.price_group)
        Group priceGroup;
        @BindView(R.id.save_money)
        TextView saveMoney;
        @BindView(R.id.user_coupon_price_layout)
        LinearLayout userCouponPriceLayout;
        @BindView(R.id.user_coupon_price)
        TextView userCouponPrice;
        @BindView(R.id.buy_price)
        TextView buyPrice;
        @BindView(R.id.coupon_receive_layout)
        ConstraintLayout couponReceiveLayout;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.progress_content)
        TextView progressContent;
        @BindView(R.id.progress_group)
        Group progressGroup;

        public CouponStyleOneViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Style-2 card: an image sized in onBindViewHolder, one price line, and a receive button that
     * is also its tap target.
     */
    class CouponStyleTwoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent)
        ConstraintLayout parent;
        @BindView(R.id.commodity_pic)
        ImageView commodityPic;
        @BindView(R.id.sell_out)
        ImageView sellOut;
        @BindView(R.id.commodity_name)
        TextView commodityName;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.bt)
        TextView bt;

        public CouponStyleTwoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Style-3 card: image, price description, coupon value, badge and receive area, without a
     * commodity name.
     */
    class CouponStyleThreeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent)
        ConstraintLayout parent;
        @BindView(R.id.commodity_pic)
        ImageView commodityPic;
        @BindView(R.id.sell_out)
        ImageView sellOut;
        @BindView(R.id.commodity_des)
        TextView commodityDes;
        @BindView(R.id.coupon_money)
        TextView couponMoney;
        @BindView(R.id.coupon_money_pre)
        TextView couponMoneyPre;
        @BindView(R.id.bt)
        TextView bt;
        @BindView(R.id.has_receive)
        ImageView hasReceive;
        @BindView(R.id.coupon_receive_layout)
        ConstraintLayout couponReceiveLayout;

        public CouponStyleThreeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * More card: only its parent view is bound, and a tap on it opens the detail page.
     */
    class CouponStyleOneBottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent)
        ConstraintLayout parent;

        public CouponStyleOneBottomViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
