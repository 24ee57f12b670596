/*
 * Shows the result page after a gift card recharge, based on the "charge_state" and
 * "charge_amount" intent extras read in onCreate. In initData a state of -1 goes straight to the
 * failure view. Any other state builds a PayPresenter and asks it to check the customer, and
 * onCheckResult then picks one of two success views depending on whether a payment password
 * exists. Each view fills in the same layout and wires the bottom button, and every button closes
 * this page before navigating and recording a tracking event. Views are looked up through
 * findCachedView, which remembers each findViewById result by id.
 */
package app.zalletix.zpage.giftscard.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.ActivityStarter;
import app.zalletix.common.IntentExtKt;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.presenter.pay.PayCheckView;
import app.zalletix.presenter.pay.PayPresenter;
import app.zalletix.util.Navigator;

import com.belrotia.point.BuriedPointManager;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class GiftCardRechargePage extends BaseActivity implements PayCheckView {
   /**
    * Defaults to -1, the failure value, so a launch without the extra shows the failure view.
    */
   private int chargeState = -1;
   /**
    * Appended into the success message; for example "50" gives 已到账50元, meaning "50 yuan received".
    */
   private String chargeAmount = "";
   private PayPresenter payPresenter;
   /**
    * Maps a view id to the view found for it; findCachedView creates it on first use.
    */
   private HashMap viewCache;
   public static final GiftCardRechargePage.Companion Companion = new GiftCardRechargePage.Companion((DefaultConstructorMarker)null);

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Read here and tested later in initData to choose between the failure path and the
      // presenter check.
      this.chargeState = this.getIntent().getIntExtra("charge_state", -1);
      String amount = this.getIntent().getStringExtra("charge_amount");
      this.chargeAmount = amount;
      this.onCreate(savedInstanceState, R.layout.layout_gift_card_recharge, R.layout.title_default);
   }

   @Override
   public void initView() {
      super.initView();
      TextView textView = (TextView)this.findCachedView(R.id.tv_title);
      textView.setText("支付结果");
      textView = (TextView)this.findCachedView(R.id.tv_rightBtn);
      // 8 is View.GONE, so the title bar's right button is removed along with its space.
      textView.setVisibility(8);
   }

   /**
    * Success view used when onCheckResult reports no payment password: the pay account line is
    * shown and the password button, left at its layout visibility, opens the payment password
    * page.
    */
   private final void showRechargeSuccess() {
      ((ImageView)this.findCachedView(R.id.iv_icon)).setImageResource(R.drawable.pay_icon_success);
      TextView textView = (TextView)this.findCachedView(R.id.tv_recharge_title);
      textView.setText("充值成功!");
      textView = (TextView)this.findCachedView(R.id.tv_message);
      // Visibility 8 is GONE and 0 is VISIBLE: the plain message is removed and the success
      // message and pay account line appear.
      textView.setVisibility(8);
      textView = (TextView)this.findCachedView(R.id.tv_message_success);
      textView.setVisibility(0);
      textView = (TextView)this.findCachedView(R.id.tv_pay_account);
      textView.setVisibility(0);
      textView = (TextView)this.findCachedView(R.id.tv_message_success);
      textView.setText((CharSequence)(new StringBuilder()).append("已到账").append(this.chargeAmount).append("元").toString());
      textView = (TextView)this.findCachedView(R.id.tv_sure);
      textView.setText("查看余额");
      ((TextView)this.findCachedView(R.id.tv_sure)).setOnClickListener((OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View v) {
            // Finishing before navigating keeps this result page off the back stack behind the
            // balance page.
            GiftCardRechargePage.this.finish();
            Navigator.startBalance(GiftCardRechargePage.this);
            BuriedPointManager.Companion.getInstance().track(GiftCardRechargePage.this, "recharge-suc_check-balance_click");
         }
      }));
      ((TextView)this.findCachedView(R.id.tv_pay_pwd)).setOnClickListener((OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View v) {
            GiftCardRechargePage.this.finish();
            Navigator.startPayPassword(GiftCardRechargePage.this);
            BuriedPointManager.Companion.getInstance().track(GiftCardRechargePage.this, "recharge-suc_set-password_click");
         }
      }));
   }

   /**
    * Success view used when a payment password already exists. It matches showRechargeSuccess
    * except that the pay account line is INVISIBLE (4), so it keeps its space, and the password
    * button is GONE (8).
    */
   private final void showRechargeSuccessSimple() {
      ((ImageView)this.findCachedView(R.id.iv_icon)).setImageResource(R.drawable.pay_icon_success);
      TextView textView = (TextView)this.findCachedView(R.id.tv_recharge_title);
      textView.setText("充值成功!");
      textView = (TextView)this.findCachedView(R.id.tv_message);
      textView.setVisibility(8);
      textView = (TextView)this.findCachedView(R.id.tv_message_success);
      textView.setVisibility(0);
      textView = (TextView)this.findCachedView(R.id.tv_pay_account);
      textView.setVisibility(4);
      textView = (TextView)this.findCachedView(R.id.tv_message_success);
      textView.setText((CharSequence)(new StringBuilder()).append("已到账").append(this.chargeAmount).append("元").toString());
      textView = (TextView)this.findCachedView(R.id.tv_sure);
      textView.setText("查看余额");
      textView = (TextView)this.findCachedView(R.id.tv_pay_pwd);
      textView.setVisibility(8);
      ((TextView)this.findCachedView(R.id.tv_sure)).setOnClickListener((OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View v) {
            GiftCardRechargePage.this.finish();
            Navigator.startBalance(GiftCardRechargePage.this);
            BuriedPointManager.Companion.getInstance().track(GiftCardRechargePage.this, "recharge-suc_check-balance_click");
         }
      }));
   }

   /**
    * Failure view: abnormal icon, the message block set INVISIBLE (4) so it still holds its space,
    * and the main button relabelled to recharge again.
    */
   private final void showRechargeFailed() {
      ((ImageView)this.findCachedView(R.id.iv_icon)).setImageResource(R.drawable.pay_icon_abnormal);
      TextView textView = (TextView)this.findCachedView(R.id.tv_recharge_title);
      textView.setText("充值失败～");
      RelativeLayout messageLayout = (RelativeLayout)this.findCachedView(R.id.fl_message);
      messageLayout.setVisibility(4);
      textView = (TextView)this.findCachedView(R.id.tv_sure);
      textView.setText("重新充值");
      textView = (TextView)this.findCachedView(R.id.tv_pay_pwd);
      textView.setVisibility(8);
      ((TextView)this.findCachedView(R.id.tv_sure)).setOnClickListener((OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View v) {
            GiftCardRechargePage.this.finish();
            // Closes this page and opens MyGiftCardListActivity through the intent helpers before
            // logging the retry event.
            GiftCardRechargePage.this.startActivity(IntentExtKt.singleTop(IntentExtKt.clearTop(ActivityStarter.createIntent(GiftCardRechargePage.this, MyGiftCardListActivity.class, new Pair[0]))));
            BuriedPointManager.Companion.getInstance().track(GiftCardRechargePage.this, "recharge-failed_recharge-again_click");
         }
      }));
   }

   @Override
   public void initData() {
      super.initData();
      // 充值状态为 -1 表示失败，否则先由 PayPresenter 检查后再展示成功页
      if (this.chargeState == -1) {
         this.showRechargeFailed();
      } else {
         // The presenter gets this activity as its PayCheckView, so the check's answer comes back
         // through onCheckResult.
         this.payPresenter = new PayPresenter((PayCheckView)this);
         if (this.payPresenter != null) {
            this.payPresenter.checkCustomer(this);
         }
      }

   }

   @Override
   public void onError(String error) {
   }

   @Override
   public void onCheckResult(boolean hasPayPsw) {
      // true selects the simple success view, false the full one that offers password setup.
      if (hasPayPsw) {
         this.showRechargeSuccessSimple();
      } else {
         this.showRechargeSuccess();
      }

   }

   @Override
   public void showLoadingDialog() {
   }

   @Override
   public void hintLoadingDialog() {
   }

   // 缓存已查找过的控件
   public View findCachedView(int id) {
      // The map is created lazily and keyed by view id. A null findViewById result is stored too,
      // but since get then returns null, that id is looked up again on the next call.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   /**
    * Has no members besides its constructors; the public one takes a DefaultConstructorMarker and
    * delegates to the private one.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
