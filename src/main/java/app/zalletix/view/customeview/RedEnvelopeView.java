/*
 * Runs a pick-one-of-three red envelope draw in a popup. After startAnimations the three item
 * views pulse; clicking one requests the coupon given to setCoupon from DecorationDataRepository,
 * fills money, rule and time from the reply, and shows a win or miss on that item and thanks on
 * the other two. On a win, 1200 ms later content fades while couponLayout grows out of the clicked
 * item, then a light and a pulsing use button appear. The ok and use buttons close the popup
 * through the observer from setDismissObserver.
 */
package app.zalletix.view.customeview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.RreceiveBean;
import app.zalletix.presenter.store.CouponReceiveRequest;
import app.zalletix.util.CouponFormatter;
import app.zalletix.util.Navigator;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.utils.FastClickAvoider;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 弹出窗页面抽奖视图
 */

public class RedEnvelopeView extends ConstraintLayout implements View.OnClickListener {

  @BindView(R.id.first)
  RedEnvelopeItemView first;
  @BindView(R.id.center)
  RedEnvelopeItemView center;
  @BindView(R.id.last)
  RedEnvelopeItemView last;
  @BindView(R.id.ok)
  TextView ok;
  @BindView(R.id.content)
  ConstraintLayout content;
  @BindView(R.id.couponLayout)
  LinearLayout couponLayout;
  @BindView(R.id.use)
  ImageView use;
  @BindView(R.id.light)
  ProgressBar light;
  @BindView(R.id.title)
  ImageView title;
  @BindView(R.id.m)
  TextView money;
  @BindView(R.id.r)
  TextView rule;
  @BindView(R.id.t)
  TextView time;

  /**
   * Keyed by item view id, so showResult can tell the clicked item from the others and focusItem
   * can fetch it.
   */
  private SparseArray<RedEnvelopeItemView> itemViews;
  /**
   * Only the item pulses; cancelScaleAnimations stops these when a result shows.
   */
  private List<AnimatorSet> animatorSets;
  /**
   * Every animator started once startAnimations has created the list; trackAnimator drops any
   * started while it is null.
   */
  private List<Animator> animators;
  /**
   * While null, an item click skips the request and shows a miss.
   */
  private RreceiveBean coupon;
  private DecorationDataRepository presenter;
  private ResultCallback dismissObserver;
  /**
   * Built with 800 in initView; item clicks it reports as fast are ignored.
   */
  private FastClickAvoider clickAvoider;

  public RedEnvelopeView(Context context) {
    super(context);
    initView();
  }

  public RedEnvelopeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public RedEnvelopeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_red_envelope, this));
    SpannableString content = new SpannableString(ok.getText().toString());
    // The span covers the whole label; SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at
    // either end outside it.
    content.setSpan(new UnderlineSpan(), 0, ok.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ok.setText(content);

    itemViews = new SparseArray<>(3);
    itemViews.put(R.id.first, first);
    itemViews.put(R.id.center, center);
    itemViews.put(R.id.last, last);

    first.setOnClickListener(this);
    center.setOnClickListener(this);
    last.setOnClickListener(this);
    ok.setOnClickListener(this);
    use.setOnClickListener(this);

    clickAvoider = new FastClickAvoider(800);
  }

  /**
   * Creates both lists before any pulse starts, since startPulse adds to animatorSets.
   */
  public void startAnimations() {
    title.setImageResource(R.drawable.img_title_normal);
    animatorSets = new ArrayList<>(3);
    animators = new ArrayList<>();
    startPulse(first, 0.95f, 1f);
    // center starts at 1 while its neighbours start at 0.95, so it shrinks as they grow.
    startPulse(center, 1f, 0.95f);
    startPulse(last, 0.95f, 1f);
  }

  /**
   * Also ends the fade, layout move and use-button pulse; before startAnimations the list is null
   * and nothing happens.
   */
  public void stopAnimators() {
    if (animators != null) {
      for (int i = 0; i < animators.size(); i++) {
        animators.get(i).cancel();
      }
    }
  }

  /**
   * With no observer set the dismiss is dropped.
   */
  public void notifyDismiss() {
    if (dismissObserver != null) {
      dismissObserver.onComplete();
    }
  }

  @SuppressLint("ObjectAnimatorBinding")
  private void startPulse(Object target, float... scale) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "scaleX", scale); // X轴的变化
      animatorX.setRepeatCount(ObjectAnimator.INFINITE);
      animatorX.setRepeatMode(ObjectAnimator.REVERSE);
      ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "scaleY", scale); // y轴的变化
      animatorY.setRepeatCount(ObjectAnimator.INFINITE);
      animatorY.setRepeatMode(ObjectAnimator.REVERSE);
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(animatorX, animatorY);
      animatorSet.setDuration(500);
      animatorSet.start();
      animatorSets.add(animatorSet);
      trackAnimator(animatorSet);
    }
  }

  /**
   * Leaves the fade, layout move and use-button pulse running.
   */
  private void cancelScaleAnimations() {
    if (animatorSets != null) {
      for (AnimatorSet animatorSet : animatorSets) {
        animatorSet.cancel();
      }
    }
  }

  private void showLight() {
    if (light == null) {
      return;
    }
    light.setVisibility(VISIBLE);
  }

  /**
   * This 700 ms pulse goes only into animators, so only stopAnimators ends it.
   */
  private void showUseButtonAnimation() {
    if (use == null) {
      return;
    }
    use.setVisibility(VISIBLE);
    ObjectAnimator animatorX = ObjectAnimator.ofFloat(use, "scaleX", 1f, 0.95f); // X轴的变化
    animatorX.setRepeatCount(ObjectAnimator.INFINITE);
    animatorX.setRepeatMode(ObjectAnimator.REVERSE);
    ObjectAnimator animatorY = ObjectAnimator.ofFloat(use, "scaleY", 1f, 0.95f); // y轴的变化
    animatorY.setRepeatCount(ObjectAnimator.INFINITE);
    animatorY.setRepeatMode(ObjectAnimator.REVERSE);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(animatorX, animatorY);
    animatorSet.setDuration(700);
    animatorSet.start();
    trackAnimator(animatorSet);
  }

  /**
   * Runs for 500 ms beside the 850 ms layout move started with it.
   */
  private void fadeOutContent() {

    if (content == null) {
      return;
    }
    ObjectAnimator animator = ObjectAnimator.ofFloat(content, "alpha", 1f, 0f);
    animator.setDuration(500);
    animator.start();
    trackAnimator(animator);

  }


  private void trackAnimator(Animator animator) {
    if (animators != null && animator != null) {
      animators.add(animator);
    }
  }

  public void setCoupon(RreceiveBean coupon) {
    this.coupon = coupon;
  }

  @Override
  public void onClick(View v) {
    // use opens the coupon and closes only when a coupon is set; ok only closes.
    switch (v.getId()) {
      case R.id.first:
      case R.id.center:
      case R.id.last:
        onCouponClick(v);
        break;
      case R.id.use:
        if (coupon != null) {
          useCoupon();
          notifyDismiss();
        }
        break;
      case R.id.ok:
        notifyDismiss();
        break;
    }
  }

  private void useCoupon() {
    // Scope type 5 is the single-item case: it opens that item's detail page, or dismisses when no
    // item id is given. Other scopes open the coupon-use screen with the coupon number and a label
    // built from type, threshold, reduction and discount.
    int scopeType = coupon.getCommodityScopeType();
    Context context = getContext();
    if (scopeType == 5) {
      // 单品卷
      if (StringUtils.isEmpty(coupon.getSingleCommodityId())) {
        notifyDismiss();
      } else {
        ProDetailsActivity.start(context, coupon.getSingleCommodityId());
      }
    } else {
      String couponType = CouponFormatter.formatFullReduce(coupon.getType(), coupon.getRequiredMoney(), coupon.getDiscountMoney(), coupon.getDiscount());
      Navigator.startCouponUse(context, coupon.getCouponNo(), couponType);
    }
  }

  public void onCouponClick(View v) {
    if (clickAvoider != null && clickAvoider.isFastClick()) {
      return;
    }
    // Without a coupon the clicked envelope shows a miss at once and nothing is sent.
    if (coupon == null) {
      showResult(v.getId(), null);
      return;
    }
    if (presenter == null) {
      presenter = new DecorationDataRepository();
    }
    // The callback sets money, rule and time before calling showResult, so they already hold the
    // reply when the win appears.
    presenter.loadDiscountCoupons(new CouponReceiveRequest(coupon.getCouponNo(), AppConfig2.getStoreId()),
        new ResultCallback<DiscountCouponResult>() {
          @Override
          public void onNext(DiscountCouponResult result) {
            super.onNext(result);
            if (result != null) {
              // Type 3 takes its rule from the threshold formatter and its amount from the
              // discount span; other types use RedEnvelopeItemView's static setters.
              if (result.getType() == 3) {
                rule.setText(CouponFormatter.formatThresholdCoupon(result.getRequiredMoney(), null, true));
                money.setText(CouponFormatter.formatDiscountSpan(result.getDiscount(), 67, 38));
              } else {
                RedEnvelopeItemView.setDiscountText(money, result, 38, 67, 48);
                RedEnvelopeItemView.setRequiredText(rule, result);
              }
              RedEnvelopeItemView.setExpiryText(time, result);
              showResult(v.getId(), result);
            } else {
              // A null reply, like an error below, counts as a miss.
              showResult(v.getId(), null);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            showResult(v.getId(), null);
          }
        });
  }

  /**
   * Stops the pulses, then gives the item matching id the coupon or a miss and every other item
   * thanks; the title changes only when the item's callback reports true. Example: clicking center
   * with a reply gives center the coupon, first and last thanks, and schedules focusItem for
   * center 1200 ms later.
   */
  private void showResult(int id, DiscountCouponResult result) {
    cancelScaleAnimations();
    if (itemViews != null) {
      boolean success = false;
      for (int i = 0; i < itemViews.size(); i++) {
        int key = itemViews.keyAt(i);
        RedEnvelopeItemView view = itemViews.get(key);
        if (key == id) {
          if (result != null) {
            view.showCoupon(result, new ResultCallback<Boolean>() {
              @Override
              public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                  title.setImageResource(R.drawable.img_title_success);
                }
              }
            });
            success = true;
          } else {
            view.showMissed(new ResultCallback<Boolean>() {
              @Override
              public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                  title.setImageResource(R.drawable.img_title_fail);
                  ok.setVisibility(VISIBLE);
                }
              }
            });
          }
        } else {
          view.showThanks();
        }
      }
      // Only a win schedules the move.
      if (success) {
        postDelayed(() -> focusItem(id), 1200);
      }
    }
  }


  private void focusItem(int id) {
    fadeOutContent();
    animateLayoutTo(itemViews.get(id));
  }

  @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
  private void animateLayoutTo(View from) {

    int fromWidth = from.getWidth();
    int fromHeight = from.getHeight();

    int toWidth = couponLayout.getWidth();
    int toHeight = couponLayout.getHeight();

    int fromLeft = from.getLeft();
    int toLeft = couponLayout.getLeft();

    int extra = DecorationPageHelper.getDimenPixels(R.dimen.dp_23);

    // Start scale is item size over couponLayout size, rounded to two places, e.g. 300/600 gives
    // 0.50 and 100/300 gives 0.33; a zero width or height of couponLayout makes divide throw
    // ArithmeticException.
    float factorX = (new BigDecimal(fromWidth)).divide(new BigDecimal(toWidth), 2, BigDecimal.ROUND_HALF_DOWN).floatValue();
    float factorY = (new BigDecimal(fromHeight)).divide(new BigDecimal(toHeight), 2, BigDecimal.ROUND_HALF_DOWN).floatValue();

    couponLayout.setAlpha(1);

    // Negative half the height difference starts the layout raised, e.g. heights 400 and 200 give
    // centerY 100 and a start of -100.
    int centerY = (toHeight - fromHeight) / 2;

    ObjectAnimator enlargeX = ObjectAnimator.ofFloat(couponLayout, "scaleX", factorX, 1);
    ObjectAnimator enlargeY = ObjectAnimator.ofFloat(couponLayout, "scaleY", factorY, 1);
    ObjectAnimator moveY = ObjectAnimator.ofFloat(couponLayout, "translationY", -1f *
        centerY, 0);
    // Scaling works around the centre pivot by default, so the shrunk layout's left edge sits
    // toWidth*(1-factorX)/2 inside its real left; subtracting it puts that edge at the item's left
    // plus the dp_23 offset. Example: fromLeft 40, toLeft 20, toWidth 600, factorX 0.5 start at 40
    // + extra - 20 - 150.
    ObjectAnimator moveX = ObjectAnimator.ofFloat(couponLayout, "translationX", fromLeft + extra - toLeft
        - toWidth * (1 - factorX) / 2, 0);

    AnimatorSet animatorSet = new AnimatorSet();
    final Animator.AnimatorListener listener = new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        showLight();
        showUseButtonAnimation();
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    };

    animatorSet.playTogether(moveX, moveY, enlargeX, enlargeY);
    animatorSet.setDuration(850);
    animatorSet.addListener(listener);
    animatorSet.start();
    trackAnimator(animatorSet);
  }


  /**
   * Gets onComplete from ok, from use with a coupon set, and from a single-item coupon without an
   * item id.
   */
  public void setDismissObserver(ResultCallback dismissObserver) {
    this.dismissObserver = dismissObserver;
  }
}
