/*
 * Turns a list of platforms into ShareItems via an ItemResolver, hands them to the subclass to lay
 * out and show, and forwards item clicks to the registered listener. setItems is the entry point:
 * it lays the items out first and then shows the panel. A null from the resolver drops that
 * platform.
 */
package app.draleria.umengcenter.panel;

import android.graphics.drawable.Drawable;

import app.draleria.umengcenter.R;
import app.draleria.umengcenter.share.SharePlatform;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSharePanel implements SharePanel {
    private OnShareItemClickListener listener;
    private ItemResolver resolver;

    public BaseSharePanel(ItemResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void setOnShareItemClickListener(OnShareItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * platforms must be non-null; order is kept and unresolved entries are skipped, e.g. [WEIXIN,
     * X] with X unresolved yields one item.
     */
    @Override
    public final void setItems(SharePlatform[] platforms) {
        List<ShareItem> items = new ArrayList<>();
        ShareItem item;
        for (SharePlatform platform : platforms) {
            item = resolver.resolve(platform);
            if (item != null) {
                // Forces the item's platform to the requested one, so a click reports the platform
                // that was asked for even if the resolver filled in another.
                if (item.platform != platform) {
                    item.platform = platform;
                }
                items.add(item);
            }
        }
        layoutItems(items);
        show();
    }

    /**
     * 展示
     */
    protected abstract void show();

    /**
     * 布局
     */
    protected abstract void layoutItems(List<ShareItem> items);

    /**
     * 通知分享item被点击
     */
    protected final void notifyItemClicked(SharePlatform platform) {
        // With no listener set the click is ignored.
        if (listener != null) {
            listener.onItemClicked(platform);
        }
    }

    public int getTextColorRes() {
        return R.color.small_dark_txt;
    }



    /**
     * DialogSharePanel draws iconRes when it is greater than zero and falls back to icon
     * otherwise.
     */
    public static class ShareItem {
        public Drawable icon;
        public int iconRes;
        public String label;
        public SharePlatform platform;
    }

    public interface ItemResolver {
        ShareItem resolve(SharePlatform platform);
    }

}
