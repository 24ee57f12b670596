/*
 * Shows the gift card usage rules and purchase agreement as HTML in a WebView. onCreate sets the
 * layout and title, then loadRule requests the config for the matched store's channel number. The
 * subscription's Disposable is kept so that onDestroy can cancel a request still in flight.
 * Loading is shown on subscribe and hidden on success or on error, and errors appear as a toast.
 */
package app.zalletix.zpage.giftscard.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.MatchedStoreManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ConfigVo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class GiftCardRuleActivity extends BaseActivity {
   /**
    * Set in onSubscribe and read only in onDestroy.
    */
   private Disposable disposable;
   private HashMap viewCache;
   public static final GiftCardRuleActivity.Companion Companion = new GiftCardRuleActivity.Companion((DefaultConstructorMarker)null);

   @SuppressLint({"SetJavaScriptEnabled"})
   private final void showTitle() {
      TextView textView = (TextView)this.findCachedView(R.id.tv_title);
      // The title means "usage rules and card purchase agreement".
      textView.setText("使用章程与购卡协议");
   }

   private final void loadRule() {
      // The Observer is declared without a type argument, so onNext casts each value to ConfigVo.
      ApiServices.Companion.getConfig(MatchedStoreManager.Companion.getInstance().getChannelNo2()).subscribe(new Observer() {
         @Override
         public void onSubscribe(Disposable d) {
            GiftCardRuleActivity.this.disposable = d;
            // Loading appears as soon as the subscription starts; handleConfig and onError hide
            // it, onComplete does not.
            GiftCardRuleActivity.this.showLoading();
         }

         @Override
         public void onComplete() {
         }

         @Override
         public void onNext(Object value) {
            // handleConfig belongs to this anonymous observer, so the call goes through the
            // observer's own this.
            this.handleConfig((ConfigVo)value);
         }

         @Override
         public void onError(Throwable e) {
            GiftCardRuleActivity.this.hintLoading();
            GiftCardRuleActivity.this.showToast(e.getMessage());
         }

         public void handleConfig(ConfigVo config) {
            GiftCardRuleActivity.this.hintLoading();
            ((WebView)GiftCardRuleActivity.this.findCachedView(R.id.webView)).loadDataWithBaseURL(null, config.getGiftCardExchangeRule(), "text/html", "UTF-8", null);
         }
      });
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.onCreate(savedInstanceState, R.layout.activity_gift_rule, R.layout.title_default);
      this.showTitle();
      this.loadRule();
   }

   // 页面销毁时取消尚未完成的请求
   @Override
   protected void onDestroy() {
      super.onDestroy();
      Disposable current = this.disposable;
      if (current != null) {
         // Only a disposable that is not yet disposed gets disposed; a null field, meaning no
         // subscription started, is skipped.
         current = !current.isDisposed() ? current : null;
         if (current != null) {
            current.dispose();
         }
      }

   }

   // 缓存已查找过的控件
   public View findCachedView(int id) {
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

   /** Opens the rule page (the Kotlin callers' GiftCardRuleActivity.start(context)). */
   public static void start(Context context) {
      Companion.startRulePage(context);
   }

   public static final class Companion {
      public final void startRulePage(Context context) {
         // Builds an explicit Intent with no extras, since the page loads all of its content
         // itself.
         context.startActivity(new Intent(context, GiftCardRuleActivity.class));
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
