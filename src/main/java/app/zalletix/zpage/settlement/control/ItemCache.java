/*
 * Keeps one lazily built, process-wide ItemCache that holds a list of items. The static
 * getInstance and Companion.getInstance both read the same kotlin Lazy, which builds the instance
 * on first access. The list is null until setItems is called, and null again after clearItems.
 */
package app.zalletix.zpage.settlement.control;

import app.zalletix.entity.resulte.Item;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

/**
 * 商品列表缓存（单例）
 */
public final class ItemCache {

    private static final Lazy<ItemCache> instanceHolder = LazyKt.lazy(ItemCache::new);

    private List<Item> items;

    private ItemCache() {
    }

    public static final class ItemCacheCompanion {
        private ItemCacheCompanion() {}

        public final ItemCache getInstance() {
            return getLazyInstance().getValue();
        }
    }

    public static final ItemCacheCompanion Companion = new ItemCacheCompanion();

    /** The instance as Kotlin callers reach it: ItemCache.getInstance(). */
    public static ItemCache getInstance() {
        return Companion.getInstance();
    }

    public static final Lazy<ItemCache> getLazyInstance() {
        return instanceHolder;
    }

    public final List<Item> getItems() {
        return this.items;
    }

    /**
     * Stores the caller's reference as given, so later changes to that list show through getItems.
     */
    public final void setItems(List<Item> list) {
        this.items = list;
    }


    public final void clearItems() {
        this.items = null;
    }
}
