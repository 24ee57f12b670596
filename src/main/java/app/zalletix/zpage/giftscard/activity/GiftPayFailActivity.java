/*
 * Shows a fixed payment-failure page. onCreate sets the layout and title, and initData makes the
 * detail button simply close the page. It is launched through the static start method or its
 * Companion, and both use a plain explicit Intent with no extras.
 */
package app.zalletix.zpage.giftscard.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class GiftPayFailActivity extends BaseActivity {
   private HashMap viewCache;
   public static final GiftPayFailActivity.Companion Companion = new GiftPayFailActivity.Companion((DefaultConstructorMarker)null);

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.onCreate(savedInstanceState, R.layout.activity_gift_payfail, R.layout.title_default);
      TextView textView = (TextView)this.findCachedView(R.id.tv_title);
      // The title means "payment result".
      textView.setText("支付结果");
   }

   @Override
   @SuppressLint({"SetTextI18n"})
   public void initData() {
      super.initData();
      ((Button)this.findCachedView(R.id.btn_toDetail)).setOnClickListener((OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View v) {
            // Finishing returns to whichever activity launched this page, and no other navigation
            // happens.
            GiftPayFailActivity.this.finish();
         }
      }));
   }

   public static final void start(Context context) {
      // Same launch path as Companion.startPage, offered as a static call.
      Companion.startPage(context);
   }

   // 缓存已查找过的控件
   public View findCachedView(int id) {
      // The map is created on the first lookup and then reused, so each id is searched with
      // findViewById only until a view is found.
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

   public static final class Companion {
      public final void startPage(Context context) {
         // Starts the page with no extras, because its content is fixed in the layout.
         context.startActivity(new Intent(context, GiftPayFailActivity.class));
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
