/*
 * Butter Knife binding for ProDetailsActivity. The constructor looks up thirty-two views under
 * source, including the web view, the banner, info, comment, recommendation and bottom layouts,
 * both title bars and several plain layouts, and writes each into the activity's field. unbind
 * writes null back into every one of them. Every lookup requires its id and checks its class, so
 * the layout must carry all these ids with matching view types, or construction throws partway
 * with the later fields unset. No click listeners are attached, so unbind has only references to
 * drop.
 */
package app.zalletix.zpage.prodetails;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.prodetails.IdeaScrollView;
import app.zalletix.view.controls.prodetails.ProDetailsActiveView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.zpage.groupbuy.widget.GroupBuyLooperLayout;
import app.zalletix.zpage.prodetails.widget.CombinationView;
import app.zalletix.zpage.prodetails.widget.ProBannerLayout;
import app.zalletix.zpage.prodetails.widget.ProBottomLayout;
import app.zalletix.zpage.prodetails.widget.ProCommentLayout;
import app.zalletix.zpage.prodetails.widget.ProInfoLayout;
import app.zalletix.zpage.prodetails.widget.ProPeopleBuyLayout;
import app.zalletix.zpage.prodetails.widget.ProRecommendMenu;
import app.zalletix.zpage.prodetails.widget.SaleOutLayout;
import app.zalletix.zpage.prodetails.widget.TitleBar_Trans;
import app.zalletix.zpage.prodetails.widget.TitleBar_White;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the fields of ProDetailsActivity to the views of its layout; every view is required,
 * so a missing id or a wrong type fails at once.
 */
public class ProDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null here as already cleared and
   * refuses a second call.
   */
  private ProDetailsActivity target;

  /**
   * Must run on the UI thread; source must be the root whose view tree holds every id below.
   */
  @UiThread
  public ProDetailsActivity_ViewBinding(final ProDetailsActivity target, View source) {
    this.target = target;

    // The web view is only stored here; its settings are not touched by this binding.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.mInfoLayout, "field 'mInfoLayout'", ProInfoLayout.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'mFlEmpty'", FrameLayout.class);
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.llNetError, "field 'llNetError'", LinearLayout.class);
    target.saleout = Utils.findRequiredViewAsType(source, R.id.saleout, "field 'saleout'", SaleOutLayout.class);
    target.earnMoney = Utils.findRequiredViewAsType(source, R.id.earnMoney, "field 'earnMoney'", TextView.class);
    target.earnLayout = Utils.findRequiredViewAsType(source, R.id.earnLayout, "field 'earnLayout'", LinearLayout.class);
    target.mPeopleBuyLayout = Utils.findRequiredViewAsType(source, R.id.mPeopleBuyLayout, "field 'mPeopleBuyLayout'", ProPeopleBuyLayout.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
    target.mGroupBuyLayout = Utils.findRequiredViewAsType(source, R.id.mGroupBuyLayout, "field 'mGroupBuyLayout'", GroupBuyLooperLayout.class);
    target.ideaScrollView = Utils.findRequiredViewAsType(source, R.id.ideaScrollView, "field 'ideaScrollView'", IdeaScrollView.class);
    target.headerParent = Utils.findRequiredViewAsType(source, R.id.headerParent, "field 'headerParent'", LinearLayout.class);
    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.mBannerLayout, "field 'mBannerLayout'", ProBannerLayout.class);
    // The field name and the id differ: proDiscountPackage is filled from mFlProduct. Renaming
    // either one means changing this line, since it does not follow the pattern of the others.
    target.proDiscountPackage = Utils.findRequiredViewAsType(source, R.id.mFlProduct, "field 'proDiscountPackage'", CombinationView.class);
    target.proRecommendMenu = Utils.findRequiredViewAsType(source, R.id.proRecommendMenu, "field 'proRecommendMenu'", ProRecommendMenu.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.mCommentLayout, "field 'mCommentLayout'", ProCommentLayout.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    // Both title bars are bound as separate fields; this binding does not choose which one shows.
    target.titleBar_trans = Utils.findRequiredViewAsType(source, R.id.titleBar_trans, "field 'titleBar_trans'", TitleBar_Trans.class);
    target.titleBar_white = Utils.findRequiredViewAsType(source, R.id.titleBar_white, "field 'titleBar_white'", TitleBar_White.class);
    target.active_view = Utils.findRequiredViewAsType(source, R.id.active_view, "field 'active_view'", ProDetailsActiveView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.mBottomLayout, "field 'mBottomLayout'", ProBottomLayout.class);
    target.ivPriceExplain = Utils.findRequiredViewAsType(source, R.id.ivPriceExplain, "field 'ivPriceExplain'", ImageView.class);
    target.llPriceExplain = Utils.findRequiredViewAsType(source, R.id.llPriceExplain, "field 'llPriceExplain'", LinearLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.fightTogetherTips = Utils.findRequiredViewAsType(source, R.id.fightTogetherTips, "field 'fightTogetherTips'", LinearLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
    target.ll_details = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'll_details'", LinearLayout.class);
    target.tv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tv_shopname'", TextView.class);
    target.ll_c2m_contact = Utils.findRequiredViewAsType(source, R.id.ll_c2m_contact, "field 'll_c2m_contact'", LinearLayout.class);
    // The field is ivGoTop while the id is iv_go_top. Lookups go by id, so only the id has to
    // match the layout.
    target.ivGoTop = Utils.findRequiredViewAsType(source, R.id.iv_go_top, "field 'ivGoTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the rest of unbind can still reach the activity after the field is
    // cleared.
    ProDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on this binding cannot be reused; binding again needs a new instance.
    this.target = null;

    // Fields are nulled in the order they were bound, one clear for each lookup above. A field
    // added to the constructor needs a line here too, or the activity keeps holding that view
    // after unbind.
    target.mWebView = null;
    target.mInfoLayout = null;
    target.mFlEmpty = null;
    target.llNetError = null;
    target.saleout = null;
    target.earnMoney = null;
    target.earnLayout = null;
    target.mPeopleBuyLayout = null;
    target.commodityPicSub = null;
    target.mGroupBuyLayout = null;
    target.ideaScrollView = null;
    target.headerParent = null;
    target.mBannerLayout = null;
    target.proDiscountPackage = null;
    target.proRecommendMenu = null;
    target.mCommentLayout = null;
    target.rl_root = null;
    target.titleBar_trans = null;
    target.titleBar_white = null;
    target.active_view = null;
    target.mBottomLayout = null;
    target.ivPriceExplain = null;
    target.llPriceExplain = null;
    target.tvRefresh = null;
    target.fightTogetherTips = null;
    target.head = null;
    target.tip = null;
    target.ll_goods = null;
    target.ll_details = null;
    target.tv_shopname = null;
    target.ll_c2m_contact = null;
    target.ivGoTop = null;
  }
}
