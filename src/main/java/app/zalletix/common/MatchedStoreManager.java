/*
 * Keeps the store the app has matched to, as one lazily created shared instance reached through
 * getInstance. saveMatchedStore writes the store to ObjectFileStore under the key MatchedStore and
 * copies its channel number and config ids into fields. getChannelNo2 and getMatchedStore read
 * that file again on every call. The config id fields live only in memory and start empty, so
 * after a restart they stay empty until saveMatchedStore or a setter runs, while the saved store
 * still answers channel-number reads.
 */
package app.zalletix.common;

import android.content.Context;

import app.zalletix.R;
import app.zalletix.common.util.ObjectFileStore;
import app.zalletix.entity.resulte.HomePageEntity;

import kotlin.Lazy;
import kotlin.LazyKt;

@kotlin.Metadata
public final class MatchedStoreManager {
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final MatchedStoreManager getInstance() {
            return (MatchedStoreManager) getInstanceLazy().getValue();
        }

    }

    public static final Companion Companion = new Companion(null);
    /**
     * Filled by the static block with LazyKt.lazy over InstanceFactory; Kotlin's default lazy is
     * synchronized, so concurrent first calls still get one instance.
     */
    private static final Lazy instanceLazy;

    private String configId;
    private String deliveryConfigId;
    private String selfPickConfigId;
    private String channelNo;
    /**
     * Decides in saveMatchedStore whether the delivery config id is kept or blanked.
     */
    private boolean homeDeliveryEnabled;

    /**
     * Needs App.getContext() ready when the instance is first requested. The channel number starts
     * as the easy_channel_no string resource and stays so until a store is saved.
     */
    private MatchedStoreManager() {
        this.configId = "";
        this.deliveryConfigId = "";
        this.selfPickConfigId = "";
        App app = App.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(app, "App.getContext()");
        String defaultChannelNo = app.getResources().getString(R.string.easy_channel_no);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(defaultChannelNo, "App.getContext().resources.ge\u2026R.string.easy_channel_no)");
        this.channelNo = defaultChannelNo;
    }

    public MatchedStoreManager(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    /** The instance as Kotlin callers reach it: MatchedStoreManager.getInstance(). */
    /** The companion under the name the store home reads it by. */
    public static final Companion companion = Companion;

    public static MatchedStoreManager getInstance() {
        return Companion.getInstance();
    }

    /** The delivery method's config id under the name the older cart reads. */
    public final String getDeliveryTypeId() {
        return getDeliveryConfigId();
    }

    public final String getDeliveryConfigId() {
        return this.deliveryConfigId;
    }

    public final void setDeliveryConfigId(String deliveryConfigId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(deliveryConfigId, "<set-?>");
        this.deliveryConfigId = deliveryConfigId;
    }

    public final String getSelfPickConfigId() {
        return this.selfPickConfigId;
    }

    public final void setSelfPickConfigId(String selfPickConfigId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(selfPickConfigId, "<set-?>");
        this.selfPickConfigId = selfPickConfigId;
    }

    // 优先使用已保存门店的渠道号
    public final String getChannelNo2() {
        ObjectFileStore fileStore = ObjectFileStore.INSTANCE;
        App app = App.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(app, "App.getContext()");
        Object saved = fileStore.loadObject(app, "MatchedStore");
        String resolvedChannelNo;
        if (saved != null) {
            HomePageEntity.MatchedStore store = (HomePageEntity.MatchedStore) saved;
            resolvedChannelNo = store.getChannelNo();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(resolvedChannelNo, "store.channelNo");
        } else {
            resolvedChannelNo = this.channelNo;
        }

        return resolvedChannelNo;
    }

    /**
     * The file is written before any field changes. Example: a store with isHomeDeliveryEnable
     * false, delivery config id 12 and self-pick config id 7 leaves deliveryConfigId "" and
     * selfPickConfigId "7".
     */
    public final void saveMatchedStore(HomePageEntity.MatchedStore storeEntity) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(storeEntity, "storeEntity");
        ObjectFileStore fileStore = ObjectFileStore.INSTANCE;
        App app = App.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(app, "App.getContext()");
        fileStore.saveObject(app, "MatchedStore", storeEntity);
        this.homeDeliveryEnabled = storeEntity.isHomeDeliveryEnable();
        this.configId = String.valueOf(storeEntity.getConfigId());
        String storeChannelNo = storeEntity.getChannelNo();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(storeChannelNo, "storeEntity.channelNo");
        this.channelNo = storeChannelNo;
        HomePageEntity.MatchedStoreConfigInfoEntity config = storeEntity.getDeliveryConfig();
        String configIdText;
        if (config == null) {
            configIdText = "";
        } else if (this.homeDeliveryEnabled) {
            configIdText = String.valueOf(config.getConfigId());
        } else {
            configIdText = "";
        }

        this.deliveryConfigId = configIdText;
        // The self-pick id is kept whenever its config exists; no enable flag is checked for it.
        config = storeEntity.getSelfPickConfig();
        if (config == null) {
            configIdText = "";
        } else {
            configIdText = String.valueOf(config.getConfigId());
        }

        this.selfPickConfigId = configIdText;
    }

    /**
     * Returns null when nothing has been saved; unlike saveMatchedStore, it leaves the fields
     * untouched.
     */
    public final HomePageEntity.MatchedStore getMatchedStore() {
        ObjectFileStore fileStore = ObjectFileStore.INSTANCE;
        App app = App.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(app, "App.getContext()");
        Object saved = fileStore.loadObject(app, "MatchedStore");
        HomePageEntity.MatchedStore store = saved == null ? null : (HomePageEntity.MatchedStore) saved;
        return store;
    }

    static {
        instanceLazy = LazyKt.lazy((kotlin.jvm.functions.Function0) InstanceFactory.INSTANCE);
    }

}
