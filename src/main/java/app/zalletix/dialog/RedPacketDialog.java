/*
 * Shows a coupon red-packet dialog with a looping Lottie intro; tapping the packet plays a
 * one-shot opening animation and asks the API to claim the coupon at the same moment. A tap on the
 * packet only works after setReceiveBean has supplied a coupon. The coupon card appears only once
 * both have happened: the request has succeeded, which sets dataLoaded, and the animation has
 * ended. onAnimationEnd checks the flag, and onSuccess calls it itself when the animation has
 * already stopped. A failed request hides the animation and card and shows the error view. Tapping
 * the card opens product details or the coupon-use screen.
 */
package app.zalletix.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.util.PriceFormatter;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.RreceiveBean;
import app.zalletix.presenter.store.CouponReceiveRequest;
import app.zalletix.util.CouponFormatter;
import app.zalletix.util.Navigator;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.FastClickAvoider;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.SpannableStringUtil;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

import java.util.List;

public class RedPacketDialog extends BaseDialog implements Animator.AnimatorListener {

    private Context context;
    /**
     * First coupon from setReceiveBean; null until then, and while null a tap on the packet does
     * nothing.
     */
    private RreceiveBean receiveBean;
    /**
     * True only after the claim request succeeds and false again after a failure; both the card
     * reveal and the card's click branch read it.
     */
    private boolean dataLoaded;
    private FastClickAvoider clickAvoider;

    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.error)
    ConstraintLayout error;
    @BindView(R.id.obtainConstrain)
    ConstraintLayout obtainConstrain;
    @BindView(R.id.loadAnimClose)
    ImageView loadAnimClose;

    public RedPacketDialog(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_red_packet, null);
        ButterKnife.bind(this, view);
        setDialogView(view).setOutsideCancelable(false);

        // The field has no initializer, so the avoider is always created here before any click can
        // reach onClick.
        if (clickAvoider == null)
            clickAvoider = new FastClickAvoider();
        // The intro takes its images from the "openfont" asset folder and loops until the packet
        // is tapped.
        animationView.setImageAssetsFolder("openfont");
        LottieComposition composition = LottieComposition.Factory.fromFileSync(context, "openfont.json");
        animationView.setComposition(composition);
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();
    }


    @OnClick({R.id.ivClose, R.id.ivCloseEm, R.id.loadAnimClose, R.id.loadAnim, R.id.obtainConstrain})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
            case R.id.ivCloseEm:
            case R.id.loadAnimClose:
                dismiss();
                break;
            case R.id.loadAnim:
                if (receiveBean == null) return;
                if (clickAvoider.isFastClick()) return;
                animationView.cancelAnimation();
                animationView.setImageAssetsFolder("packet");
                LottieComposition composition = LottieComposition.Factory.fromFileSync(getContext(), "packet.json");
                animationView.setComposition(composition);
                // A repeat count of 0 plays the opening once, so its end reaches onAnimationEnd on
                // this listener.
                animationView.setRepeatCount(0);
                animationView.playAnimation();
                animationView.addAnimatorListener(this);
                // Sends the coupon number with the current store id; the result only fills the
                // card, and whether the card is shown is decided through dataLoaded.
                ApiServices.apiService
                        .getCouponReceive(new CouponReceiveRequest(receiveBean.getCouponNo(), AppConfig2.getStoreId()))
                        .subscribe(new BaseObserver<DiscountCouponResult>() {
                            @Override
                            public void onSuccess(DiscountCouponResult discountCouponResult) {
                                // If the request finishes before the animation, onAnimationEnd
                                // reveals the card. If it finishes afterward, the card is
                                // revealed at the end of this callback.
                                dataLoaded = true;
                                error.setVisibility(View.GONE);
                                if (discountCouponResult != null) {
                                    // Type 3 coupons show a formatted discount with a threshold
                                    // line; every other type shows a ¥ amount and a line built
                                    // from the required money.
                                    if (discountCouponResult.getType() == 3) {
                                        tvPrice.setText(CouponFormatter.formatDiscountSpan(discountCouponResult.getDiscount(), 60, 32));
                                        tvUnit.setText(CouponFormatter.formatThresholdCoupon(discountCouponResult.getRequiredMoney(), null, true));
                                    } else {
                                        tvPrice.setText(SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder("¥" + PriceFormatter.getInstance().format(discountCouponResult.getDiscountMoney())), 40, 0, 1));
                                        tvUnit.setText("满" + discountCouponResult.getRequiredMoney() + "元可用");
                                    }
                                    // Expects the date before the first space as year-month-day,
                                    // e.g. "YYYY-MM-DD hh:mm:ss" splits into "YYYY", "MM" and "DD"
                                    // and gets year, month and day suffixes. Text with fewer than
                                    // three date parts throws inside the try and the expiry line
                                    // is hidden.
                                    String useEndTime = discountCouponResult.getUseEndTime();
                                    if (StringUtils.isEmpty(useEndTime)) {
                                        tvEndTime.setVisibility(View.GONE);
                                    } else {
                                        try {
                                            String[] split = useEndTime.split(" ")[0].split("-");
                                            tvEndTime.setText(split[0] + "年" + split[1] + "月" + split[2] + "日过期");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            tvEndTime.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                // onAnimationEnd never reads its argument, so passing null is
                                // enough to run the reveal here.
                                if (!animationView.isAnimating()) {
                                    onAnimationEnd(null);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Leaves the card unrevealed, so a later tap on obtainConstrain
                                // only dismisses the dialog.
                                dataLoaded = false;
                                error.setVisibility(View.VISIBLE);
                                obtainConstrain.setVisibility(View.GONE);
                                animationView.cancelAnimation();
                                animationView.setVisibility(View.GONE);
                            }
                        });
                break;
            case R.id.obtainConstrain:
                if (!dataLoaded) {
                    dismiss();
                    return;
                }
                // Scope type 5 coupons open the single linked product; with no product id the
                // dialog simply closes.
                if (receiveBean.getCommodityScopeType() == 5) {
                    if (StringUtils.isEmpty(receiveBean.getSingleCommodityId())) {
                        dismiss();
                        return;
                    }
                    ProDetailsActivity.start(context, receiveBean.getSingleCommodityId());
                    return;
                }
                // Any other scope opens the coupon-use screen with the coupon number and a limit
                // text built from type, required money, discount money and discount.
                String limitText = CouponFormatter.formatFullReduce(receiveBean.getType(), receiveBean.getRequiredMoney(), receiveBean.getDiscountMoney(), receiveBean.getDiscount());
                Navigator.startCouponUse(context, receiveBean.getCouponNo(), limitText);
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The end of the animation is ignored while the request is pending or has failed;
        // onSuccess calls back in later.
        if (dataLoaded) {
            animationView.cancelAnimation();
            obtainConstrain.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.INVISIBLE);
            loadAnimClose.setVisibility(View.GONE);

            // Clearing first restarts the pop-in from the start if the card was already animating.
            obtainConstrain.clearAnimation();
            // Grows the card from zero to full size about its own centre (pivots at 0.5 of its
            // width and height) over 300 ms, played once.
            Animation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300L);
            scaleAnimation.setRepeatCount(0);
            obtainConstrain.startAnimation(scaleAnimation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @SuppressLint("SetTextI18n")
    public void setReceiveBean(List<RreceiveBean> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        // Only the first coupon is used; an empty list leaves any earlier coupon in place.
        receiveBean = list.get(0);
    }
}
