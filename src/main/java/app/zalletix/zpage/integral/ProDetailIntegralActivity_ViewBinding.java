/*
 * Binds fifteen views of ProDetailIntegralActivity into its fields. They include the points and
 * stock texts, a banner, a Layout_ProIntegral block, the confirm button, an empty-state frame and
 * a WebView. No click handlers are set here. unbind only nulls the fields and throws on a second
 * call.
 */
package app.zalletix.zpage.integral;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.zpage.integral.widget.Layout_ProIntegral;
import app.zalletix.zpage.integral.widget.ProIntegralBannerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProDetailIntegralActivity_ViewBinding implements Unbinder {
  private ProDetailIntegralActivity target;

  @UiThread
  public ProDetailIntegralActivity_ViewBinding(final ProDetailIntegralActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tvMyIntegral, "field 'tvMyIntegral'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'tvStock'", TextView.class);
    target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tvPurchase, "field 'tvPurchase'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // These two app widgets must appear at these ids with exactly these types or a subclass, or
    // construction throws.
    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.mBannerLayout, "field 'mBannerLayout'", ProIntegralBannerLayout.class);
    target.pro_integral = Utils.findRequiredViewAsType(source, R.id.pro_integral, "field 'pro_integral'", Layout_ProIntegral.class);
    // Ids and fields differ in style: btn_yes fills btnYes and web_view fills mWebView, so
    // renaming either side needs the matching change here.
    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btnYes'", Button.class);
    target.tv_converttime = Utils.findRequiredViewAsType(source, R.id.tv_converttime, "field 'tv_converttime'", TextView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.mFlEmpty, "field 'mFlEmpty'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mExchangeUseTitle = Utils.findRequiredViewAsType(source, R.id.exchange_use_title, "field 'mExchangeUseTitle'", TextView.class);
    target.mTvExchangeUse = Utils.findRequiredViewAsType(source, R.id.tv_exchange_use, "field 'mTvExchangeUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProDetailIntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat unbind throw instead of nulling the fields
    // twice.
    this.target = null;

    // Nulling drops the activity's references to the views, including the WebView, once the screen
    // is finished.
    target.tv_title = null;
    target.tvIntegral = null;
    target.tvMyIntegral = null;
    target.tvStock = null;
    target.tvPurchase = null;
    target.tvName = null;
    target.mBannerLayout = null;
    target.pro_integral = null;
    target.btnYes = null;
    target.tv_converttime = null;
    target.llDetails = null;
    target.mFlEmpty = null;
    target.mWebView = null;
    target.mExchangeUseTitle = null;
    target.mTvExchangeUse = null;
  }
}
