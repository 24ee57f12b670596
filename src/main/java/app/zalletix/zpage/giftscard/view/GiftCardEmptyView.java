/*
 * Inflates the empty gift-card list layout into itself and lets callers swap its image. Child
 * views are found through a lazily built id-to-view map, so an id is searched with findViewById
 * only until it has been found once.
 */
package app.zalletix.zpage.giftscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.zalletix.R;

import java.util.HashMap;

public final class GiftCardEmptyView extends ConstraintLayout {
    private final View root;
    private HashMap viewCache;

    public GiftCardEmptyView(Context context) {
        this(context, null, 0);
    }

    public GiftCardEmptyView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GiftCardEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the parent attaches the layout's children directly to this view,
        // and the returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty_gift_card_list, this);
        this.root = view;
    }

    /**
     * The drawable is loaded with the image view's own context, so resId must name a drawable
     * resource.
     */
    public final void setEmptyImage(@DrawableRes int resId) {
        ((ImageView) findCachedView(R.id.imgEmpty)).setImageDrawable(ContextCompat.getDrawable(((ImageView) findCachedView(R.id.imgEmpty)).getContext(), resId));
    }

    // Looks up a child view by id once and keeps it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A missing id stores null, so the next call searches again instead of reusing a cached
        // miss.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
