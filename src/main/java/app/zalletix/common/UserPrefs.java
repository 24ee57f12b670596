/*
 * Keeps user settings and cached objects in the SharedPreferences passed to init, and reaches
 * other named preference files through the stored context. init must run before getInstance, which
 * otherwise returns null. Simple setters write with apply, which updates memory at once and writes
 * to disk in the background. The Sync methods use commit and report success. Entity objects are
 * stored as Gson JSON strings, and a missing or empty string reads back as null.
 */
package app.zalletix.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.zalletix.entity.resulte.ChannelConfig;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.SettlementLocalPickPeopleEntity;
import app.zalletix.entity.resulte.StoreSelectEntity;

import com.google.gson.Gson;

public class UserPrefs {

    /**
     * Null until init runs; each later init replaces it.
     */
    private static UserPrefs instance;
    private final SharedPreferences preferences;
    private Context context;
    /**
     * Converts entities to and from the JSON strings kept under the channel_config, match_store,
     * store_select_extra and settlementPickPeopleInfo keys.
     */
    private Gson gson = new Gson();

    private UserPrefs(SharedPreferences prefs,Context context) {
        this.preferences = prefs;
        this.context=context;
    }

    public static void init(SharedPreferences prefs,Context context) {
        instance = new UserPrefs(prefs,context);
    }

    public static UserPrefs getInstance() {
        return instance;
    }

    public SharedPreferences getPreferences() {
        return this.preferences;
    }


    public void setBankNumber(String bankNumber) {
        // apply updates the in-memory copy at once, so the matching getter sees the new value
        // immediately even before the disk write finishes.
        preferences.edit().putString("banknumber", bankNumber).apply();
    }

    public String getBankNumber() {
        // Returns an empty string when the key was never written; the other string getters behave
        // the same way.
        return preferences.getString("banknumber", "");
    }

    public void setBankNo(String bankNo) {
        preferences.edit().putString("bankno", bankNo).apply();
    }

    public String getBankNo() {
        return preferences.getString("bankno", "");
    }

    public String getBankName() {
        return preferences.getString("bankName", "");
    }

    public void setBankName(String bankName) {
        preferences.edit().putString("bankName", bankName).apply();
    }

    public String getBankBranch() {
        return preferences.getString("bankBranch", "");
    }

    public void setBankBranch(String bankBranch) {
        preferences.edit().putString("bankBranch", bankBranch).apply();
    }

    public String getBankIdCardName() {
        return preferences.getString("bankIdCardName", "");
    }

    public void setBankIdCardName(String bankIdCardName) {
        preferences.edit().putString("bankIdCardName", bankIdCardName).apply();

    }

    public String getAlipayAccount() {
        return preferences.getString("alipayaccount", "");
    }

    public void setAlipayAccount(String alipayAccount) {
        preferences.edit().putString("alipayaccount", alipayAccount).apply();

    }

    public String getWxAccount() {
        return preferences.getString("wxaccount", "");
    }

    public void setWxAccount(String wxAccount) {
        preferences.edit().putString("wxaccount", wxAccount).apply();
    }

    public String getWxName() {
        return preferences.getString("wxname", "");
    }

    public void setWxName(String wxName) {
        preferences.edit().putString("wxname", wxName).apply();
    }

    public String getInvoice() {
        return preferences.getString("invoice", "");
    }

    public void setInvoice(String invoice) {
        preferences.edit().putString("invoice", invoice).apply();
    }

    public String getAlipayName() {
        return preferences.getString("alipayname", "");
    }

    public void setAlipayName(String alipayName) {
        preferences.edit().putString("alipayname", alipayName).apply();
    }

    //搜索热词
    public String getHotSearch() {
        return preferences.getString("hot_search", "");
    }

    public void setHotSearch(String hotSearch) {
        preferences.edit().putString("hot_search", hotSearch).apply();
    }


    public void setBalance(boolean isOnOff) {
        preferences.edit().putBoolean("balance", isOnOff).apply();
    }

    public Boolean getBalance() {/**  对是否显示余额的控制*/
        // balance and Integral default to true when unset, while the evaluation, gift card, pet
        // card and video flags default to false.
        return preferences.getBoolean("balance", true);
    }

    public void setIntegral(boolean isOnOff) {
        // Keys are case-sensitive, so the capitalised "Integral" must match exactly between this
        // setter, its getter and setChannelConfig.
        preferences.edit().putBoolean("Integral", isOnOff).apply();
    }

    public Boolean getIntegral() {/**  对是否显示积分的控制*/
        return preferences.getBoolean("Integral", true);
    }

    public void setOpenEvaluation(boolean isOpen) {
        preferences.edit().putBoolean("isOpenEvaluation", isOpen).apply();
    }

    public Boolean getOpenEvaluation() {/**  对是否开启评价管理的控制*/
        return preferences.getBoolean("isOpenEvaluation", false);
    }

    public void setOpenGiftCard(boolean isOpen) {
        preferences.edit().putBoolean("isOpenGiftCard", isOpen).apply();
    }

    public Boolean getOpenGiftCard() {/**  对是否开启礼品卡功能的控制*/
        return preferences.getBoolean("isOpenGiftCard", false);
    }

    public void setPetCard(boolean isOn) {
        preferences.edit().putBoolean("petCard", isOn).apply();
    }

    public Boolean getPetCard() {
        return preferences.getBoolean("petCard", false);
    }


    public boolean getCloseApply() {
        return preferences.getBoolean("close_apply", false);
    }

    public void setCloseApply(boolean apply) {
        preferences.edit().putBoolean("close_apply", apply).apply();
    }

    public boolean getSelfPickCancel() {
        return preferences.getBoolean("self_pick_cancel", false);
    }

    public void setSelfPickCancel(boolean apply) {
        preferences.edit().putBoolean("self_pick_cancel", apply).apply();
    }

    public String getPriceExplain() {
        return preferences.getString("priceExplain", "");
    }

    public void setPriceExplain(String priceExplain) {
        preferences.edit().putString("priceExplain", priceExplain).apply();
    }

    public void setStoreClassifyStyle(int storeClassifyStyle) {
        preferences.edit().putInt("store_classify_style", storeClassifyStyle).apply();
    }

    public int getStoreClassifyStyle() {
        // Defaults to 1 when no style has been saved.
        return preferences.getInt("store_classify_style", 1);
    }

    public void setChannelConfig(ChannelConfig channelConfig) {
        // A null config returns without writing, so any previously stored config and Integral flag
        // stay in place.
        if (channelConfig == null || gson == null) {
            return;
        }
        String json = gson.toJson(channelConfig);
        preferences.edit().putString("channel_config", json).apply();
        // Also overwrites the Integral flag with the config's integral-mall switch through a
        // separate apply, so this call replaces any earlier setIntegral value.
        setIntegral(channelConfig.isOpenIntegralMall());
    }

    public void setMatchStore(HomePageEntity.MatchedStore store) {
        if (store == null || gson == null) {
            return;
        }
        String json = gson.toJson(store);
        preferences.edit().putString("match_store", json).apply();
    }

    public HomePageEntity.MatchedStore getMatchStore() {
        String json = preferences.getString("match_store", "");
        // Gson throws JsonSyntaxException if the stored text is not valid JSON for MatchedStore.
        return (TextUtils.isEmpty(json) || gson == null) ? null : gson.fromJson(json, HomePageEntity.MatchedStore.class);
    }

    public void setStoreSelectExtra(StoreSelectEntity storeSelectEntity) {
        if (storeSelectEntity == null || gson == null) {
            return;
        }
        String json = gson.toJson(storeSelectEntity);
        preferences.edit().putString("store_select_extra", json).apply();
    }

    public StoreSelectEntity getStoreSelectExtra() {
        String json = preferences.getString("store_select_extra", "");
        return (TextUtils.isEmpty(json) || gson == null) ? null : gson.fromJson(json, StoreSelectEntity.class);
    }

    //视频开关控制
    public void setVideo(boolean video) {/**  对是否支持视频的控制*/
        preferences.edit().putBoolean("video", video).apply();
    }

    public boolean getVideo() {
        return preferences.getBoolean("video", false);
    }

    public void setSettlementPickPeopleInfo(SettlementLocalPickPeopleEntity settlementPickPeopleInfo) {/**订单自提时，其他人可代为取货的信息*/
        // This setter has no null check: Gson writes a null entity as the JSON text null, which
        // the getter parses back to null.
        preferences.edit().putString("settlementPickPeopleInfo", gson.toJson(settlementPickPeopleInfo)).apply();
    }

    public SettlementLocalPickPeopleEntity getSettlementPickPeopleInfo() {

        String json = preferences.getString("settlementPickPeopleInfo", "");
        // Both a missing key and an empty string yield null without calling Gson.
        if (json == null || json.isEmpty())
            return null;
        else
            return gson.fromJson(json, SettlementLocalPickPeopleEntity.class);
    }

    /**
     * 返回从SharedPreferences读取的持久化数据
     */
    public String getString2(String fName, String key) {
        // Returns null, not an empty string, when the key is absent from the named file.
        return getStringOrDefault(fName, key, null);
    }

    public String getStringOrDefault(String fName, String key, String def) {

        return getPrefs(fName).getString(key, def);
    }

    /**
     * 往SharedPreferences同步持久化数据
     */
    public boolean putStringSync(String fName, String key, String value) {
        // commit writes on the calling thread and returns false if the write to disk fails; the
        // int and boolean variants below work the same way.
        SharedPreferences sp = getPrefs(fName);
        SharedPreferences.Editor sedt = sp.edit();
        sedt.putString(key, value);
        return sedt.commit();
    }

    public boolean putIntSync(String fName, String key, int value) {
        SharedPreferences sp = getPrefs(fName);
        SharedPreferences.Editor sedt = sp.edit();
        sedt.putInt(key, value);
        return sedt.commit();
    }

    public boolean putBooleanSync(String fName, String key, boolean value) {
        SharedPreferences sp = getPrefs(fName);
        SharedPreferences.Editor sedt = sp.edit();
        sedt.putBoolean(key, value);
        return sedt.commit();
    }


    public int getIntValue(String fName, String key, int def) {
        SharedPreferences sp = getPrefs(fName);
        return sp.getInt(key, def);
    }

    public boolean getBooleanValue(String fName, String key, boolean def) {
        SharedPreferences sp = getPrefs(fName);
        return sp.getBoolean(key, def);
    }


    public SharedPreferences getPrefs(String fName) {

        // MODE_PRIVATE restricts the file to this app, and Android returns the same
        // SharedPreferences object for the same name within a process.
        return context.getSharedPreferences(fName, Context.MODE_PRIVATE);
    }

    public HomePageEntity.MatchedStore getMatchedStore() {
        // Delegates to getMatchStore, so it also returns null when nothing has been stored.
        return getMatchStore();
    }
}
