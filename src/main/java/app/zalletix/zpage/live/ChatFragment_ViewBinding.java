/*
 * Binds eleven views of ChatFragment into its fields: the message list, the live product panel,
 * the like and watch counts, and the close, head, nick, chat, floating-heart, tag and shop views.
 * No click handlers are set here. unbind nulls each field and throws if called again.
 */
package app.zalletix.zpage.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.live.widget.FloatHeartView;
import app.zalletix.zpage.live.widget.LiveProductLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    // Short ids map to longer field names: rv fills mRecyclerView, tag fills tagIv and floatHeart
    // fills floatHeartView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    // LiveProductLayout and FloatHeartView are app widgets; the layout must declare them at these
    // ids, or construction throws.
    target.mLiveProduct = Utils.findRequiredViewAsType(source, R.id.live_product, "field 'mLiveProduct'", LiveProductLayout.class);
    target.tv_likeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tv_likeNum'", TextView.class);
    target.tv_watchNum = Utils.findRequiredViewAsType(source, R.id.tv_watchNum, "field 'tv_watchNum'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.floatHeartView = Utils.findRequiredViewAsType(source, R.id.floatHeart, "field 'floatHeartView'", FloatHeartView.class);
    target.tagIv = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagIv'", ImageView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // A null target means the bindings are already cleared, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fields are null, so code that reads them must run only while the bindings are
    // in place.
    target.mRecyclerView = null;
    target.mLiveProduct = null;
    target.tv_likeNum = null;
    target.tv_watchNum = null;
    target.ivClose = null;
    target.ivHead = null;
    target.tvNick = null;
    target.tvChat = null;
    target.floatHeartView = null;
    target.tagIv = null;
    target.ivShop = null;
  }
}
