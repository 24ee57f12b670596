/*
 * Persists the user's payout details (bank card, Alipay, WeChat), the hot-search text and several
 * on/off switches in one SharedPreferences file. They sit behind a shared instance that init
 * creates and getInstance returns, and getInstance returns null before init. Each keep and get
 * pair shares one key. keep writes with apply(), which updates memory at once and saves in the
 * background, so a get right after a keep already sees the new value.
 */
package app.zalletix.common;

import android.content.SharedPreferences;

public class SpManager {

    private static SpManager INSTANCE;

    /**
     * These strings are the names stored on the device; renaming one leaves values saved earlier
     * unreadable through its getter.
     */
    private final static String SP_KEY_BANK_NUMBER = "banknumber";
    /**
     * A separate key from "banknumber", so keepBankNo and keepBankNumber hold two independent
     * values.
     */
    private final static String SP_KEY_BANK_NO = "bankno";
    private final static String SP_KEY_BANK_NAME = "bankName";
    private final static String SP_KEY_BANK_BRANCH = "bankBranch";
    private final static String SP_KEY_BANK_IDCARD_NAME = "bankIdCardName";
    private final static String SP_KEY_ALIPAY_ACCOUNT = "alipayaccount";
    private final static String SP_KEY_WX_ACCOUNT = "wxaccount";
    private final static String SP_KEY_WX_NAME = "wxname";
    private final static String SP_KEY_ALIPAY_NAME = "alipayname";
    private final static String SP_KEY_BALANCE = "balance";
    private final static String SP_KEY_INTEGRAL = "Integral";
    private final static String SP_KEY_PET_CARD = "petCard";
    private final static String SP_KEY_CLOSE_APPLY = "close_apply";
    private final static String SP_KEY_HOT_SEARCH = "hot_search";
    private final static String SP_KEYSELF_PICK_CANCEL = "self_pick_cancel";


    private final SharedPreferences sharedPreferences;

    private SpManager(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public static void init(SharedPreferences sharedPreferences) {
        INSTANCE = new SpManager(sharedPreferences);
    }

    public static SpManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stored as given; passing null makes SharedPreferences remove the key, and getBankNumber then
     * returns "".
     */
    public void keepBankNumber(String bankNo) {
        sharedPreferences.edit().putString(SP_KEY_BANK_NUMBER, bankNo).apply();
    }

    /**
     * Like every String getter here, returns "" when nothing has been stored under the key.
     */
    public String getBankNumber() {
        return sharedPreferences.getString(SP_KEY_BANK_NUMBER, "");
    }

    public void keepBankNo(String bankNo) {
        sharedPreferences.edit().putString(SP_KEY_BANK_NO, bankNo).apply();
    }

    public String getBankNo() {
        return sharedPreferences.getString(SP_KEY_BANK_NO, "");
    }

    public String getBankName() {
        return sharedPreferences.getString(SP_KEY_BANK_NAME, "");
    }

    public void keepBankName(String bankName) {
        sharedPreferences.edit().putString(SP_KEY_BANK_NAME, bankName).apply();
    }

    public String getBankBranch() {
        return sharedPreferences.getString(SP_KEY_BANK_BRANCH, "");
    }

    public void keepBankBranch(String bankBranch) {
        sharedPreferences.edit().putString(SP_KEY_BANK_BRANCH, bankBranch).apply();
    }

    public String getBankIdCardName() {
        return sharedPreferences.getString(SP_KEY_BANK_IDCARD_NAME, "");
    }

    public void keepBankIdCardName(String idcardName) {
        sharedPreferences.edit().putString(SP_KEY_BANK_IDCARD_NAME, idcardName).apply();
    }

    public String getAlipayAccount() {
        return sharedPreferences.getString(SP_KEY_ALIPAY_ACCOUNT, "");
    }

    public void keepAlipayAccount(String account) {
        sharedPreferences.edit().putString(SP_KEY_ALIPAY_ACCOUNT, account).apply();
    }
    public String getWxAccount(){
        return sharedPreferences.getString(SP_KEY_WX_ACCOUNT,"");
    }
    public void keepWxAccount(String account){
        sharedPreferences.edit().putString(SP_KEY_WX_ACCOUNT, account).apply();
    }
    public String getWxName(){
        return sharedPreferences.getString(SP_KEY_WX_NAME,"");
    }
    public void keepWxName(String account){
        sharedPreferences.edit().putString(SP_KEY_WX_NAME, account).apply();
    }
    public  String  getAlipayName(){
        return sharedPreferences.getString(SP_KEY_ALIPAY_NAME,"");
    }
    public void keepAlipayName(String account){
        sharedPreferences.edit().putString(SP_KEY_ALIPAY_NAME, account).apply();
    }

    public String getHotSearch(){
        return sharedPreferences.getString(SP_KEY_HOT_SEARCH,"");
    }

    public void keepHotSearch(String hotSearch){
        sharedPreferences.edit().putString(SP_KEY_HOT_SEARCH,hotSearch).apply();
    }

    public void keepBalance(boolean isOpenBalance) {
        sharedPreferences.edit().putBoolean(SP_KEY_BALANCE, isOpenBalance).apply();
    }

    public Boolean getIsOpenBalance() {
        // Defaults to true, so the balance switch reads as on until keepBalance(false) runs.
        return sharedPreferences.getBoolean(SP_KEY_BALANCE, true);
    }

    public void keepIntegral(boolean isOpenBalance) {
        sharedPreferences.edit().putBoolean(SP_KEY_INTEGRAL, isOpenBalance).apply();
    }

    public Boolean getIsOpenIntegral() {
        // Also defaults to true, unlike the pet-card, close-leader and self-pick switches below,
        // which default to false.
        return sharedPreferences.getBoolean(SP_KEY_INTEGRAL, true);
    }

    /**
     * 萌宠卡
     * @param isOpenPetCard
     */
    public void keepOpenPetCard(boolean isOpenPetCard){
        sharedPreferences.edit().putBoolean(SP_KEY_PET_CARD, isOpenPetCard).apply();
    }

    /**
     * 萌宠卡
     * @return
     */
    public Boolean getIsOpenPetCard() {
        // Off until keepOpenPetCard(true) is called.
        return sharedPreferences.getBoolean(SP_KEY_PET_CARD, false);
    }

    public boolean getHasCloseLeader() {
        // Stored under "close_apply"; LoginManager.logout writes false here, so the next account
        // starts with it off.
        return sharedPreferences.getBoolean(SP_KEY_CLOSE_APPLY, false);
    }

    public void keepHasCloseLeader(boolean close) {
        sharedPreferences.edit().putBoolean(SP_KEY_CLOSE_APPLY, close).apply();
    }

    public boolean getIsSelfPickOrderCancelDays(){
        // Shares the key "self_pick_cancel" with keepisSelfPickOrderCancelDays; reads false when
        // never written.
        return sharedPreferences.getBoolean(SP_KEYSELF_PICK_CANCEL, false);
    }

    /**
     * 自提订单取消开关
     * @param close
     */
    public void keepisSelfPickOrderCancelDays(boolean close){
        sharedPreferences.edit().putBoolean(SP_KEYSELF_PICK_CANCEL, close).apply();
    }
}
