package app.zalletix.common;

import android.content.Context;

import app.zalletix.R;
import app.zalletix.common.util.ObjectFileStore;
import app.zalletix.entity.resulte.HomePageEntity;

import c.g_2;
import c.h_2;

@c.m
public final class MatchedStoreManager {
    public static final class Companion {
        private Companion() {
        }

        public Companion(c.f.b.g marker) {
            this();
        }

        public final MatchedStoreManager getInstance() {
            return (MatchedStoreManager) getInstanceLazy().getValue();
        }

    }

    public static final Companion Companion = new Companion(null);
    private static final g_2 instanceLazy;

    private String configId;
    private String deliveryConfigId;
    private String selfPickConfigId;
    private String channelNo;
    private boolean homeDeliveryEnabled;

    /**
     * Config ids start empty and the channel number starts from the app resource until a store is
     * saved.
     */
    private MatchedStoreManager() {
        this.configId = "";
        this.deliveryConfigId = "";
        this.selfPickConfigId = "";
        App app = App.context;
        c.f.b.k.a(app, "App.context");
        String defaultChannelNo = app.getResources().getString(R.string.easy_channel_no);
        c.f.b.k.a((Object) defaultChannelNo, "App.context.resources.ge\u2026R.string.easy_channel_no)");
        this.channelNo = defaultChannelNo;
    }

    public MatchedStoreManager(c.f.b.g marker) {
        this();
    }

    public static final g_2 getInstanceLazy() {
        return instanceLazy;
    }

    public final String getDeliveryConfigId() {
        return this.deliveryConfigId;
    }

    public final void setDeliveryConfigId(String deliveryConfigId) {
        c.f.b.k.c(deliveryConfigId, "<set-?>");
        this.deliveryConfigId = deliveryConfigId;
    }

    public final String getSelfPickConfigId() {
        return this.selfPickConfigId;
    }

    public final void setSelfPickConfigId(String selfPickConfigId) {
        c.f.b.k.c(selfPickConfigId, "<set-?>");
        this.selfPickConfigId = selfPickConfigId;
    }

    // 优先使用已保存门店的渠道号
    public final String getChannelNo2() {
        ObjectFileStore fileStore = ObjectFileStore.INSTANCE;
        App app = App.context;
        c.f.b.k.a(app, "App.context");
        Object saved = fileStore.loadObject((Context) app, "MatchedStore");
        String channelNo;
        if (saved != null) {
            HomePageEntity.MatchedStore store = (HomePageEntity.MatchedStore) saved;
            channelNo = store.getChannelNo();
            c.f.b.k.a((Object) channelNo, "store.channelNo");
        } else {
            channelNo = this.channelNo;
        }

        return channelNo;
    }

    public final void saveMatchedStore(HomePageEntity.MatchedStore storeEntity) {
        c.f.b.k.c(storeEntity, "storeEntity");
        ObjectFileStore fileStore = ObjectFileStore.INSTANCE;
        App app = App.context;
        c.f.b.k.a(app, "App.context");
        // The store is saved to file first; the in-memory fields below are then refreshed from it.
        fileStore.saveObject((Context) app, "MatchedStore", storeEntity);
        this.homeDeliveryEnabled = storeEntity.isHomeDeliveryEnable();
        this.configId = String.valueOf(storeEntity.getConfigId());
        String storeChannelNo = storeEntity.getChannelNo();
        c.f.b.k.a((Object) storeChannelNo, "storeEntity.channelNo");
        this.channelNo = storeChannelNo;
        HomePageEntity.MatchedStoreConfigInfoEntity config = storeEntity.getDeliveryConfig();
        String configIdText;
        // The delivery config id is kept only when a delivery config exists and home delivery is
        // enabled; otherwise it is empty.
        if (config == null) {
            configIdText = "";
        } else if (this.homeDeliveryEnabled) {
            configIdText = String.valueOf(config.getConfigId());
        } else {
            configIdText = "";
        }

        this.deliveryConfigId = configIdText;
        config = storeEntity.getSelfPickConfig();
        // The self-pick id does not depend on the delivery flag and is empty only when that config
        // is missing.
        if (config == null) {
            configIdText = "";
        } else {
            configIdText = String.valueOf(config.getConfigId());
        }

        this.selfPickConfigId = configIdText;
    }

    public final HomePageEntity.MatchedStore getMatchedStore() {
        ObjectFileStore fileStore = ObjectFileStore.INSTANCE;
        App app = App.context;
        c.f.b.k.a(app, "App.context");
        Object saved = fileStore.loadObject((Context) app, "MatchedStore");
        HomePageEntity.MatchedStore store = saved == null ? null : (HomePageEntity.MatchedStore) saved;
        return store;
    }

    static {
        // The instance is created lazily on first getInstance, through InstanceFactory.
        g_2 lazy = h_2.a((c.f.a.a_2) InstanceFactory.INSTANCE);
        instanceLazy = lazy;
    }

}
