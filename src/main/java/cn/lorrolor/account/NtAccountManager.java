/*
 * Holds one process-wide account identity: a user id, a display name, an ntid and a token. Missing
 * values are filled in lazily the first time getNtid or getToken is called. In local mode
 * (accountMode 0), the identity is rebuilt from JSON kept under the "usersInfo" and "lastUserinfo"
 * keys through LorrolorSPHelper; stored ntids and tokens are reused or regenerated according to an
 * optionType worked out from the previous and the current login state. In network mode, the ntid
 * and token come from timed caches in memory or in SDKCoreManager config, and the server is asked
 * for an ntid when the cached one is stale. For clientType 1, both values come instead from the
 * "app" record saved by saveAPPAccountInfo4KF. initAcc sets the user id and logintype that every
 * later lookup keys on.
 */
package cn.lorrolor.account;

import android.os.Build;
import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.LorrolorSPHelper;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NtAccountManager
{
    private static final String saveKey_users = "usersInfo";
    private static final String saveKey_lastUser = "lastUserinfo";
    /**
     * Static final, so it takes the value of GlobalUtilFactory.platformId once, when the class
     * loads; every LorrolorSPHelper in this class is opened with it.
     */
    private static final String saveKey = GlobalUtilFactory.platformId;
    /**
     * Created on the first getInstance call and dropped again by destroyInstance.
     */
    private static NtAccountManager account = null;
    /**
     * A span in milliseconds (259200000 ms is 72 hours) used by every staleness check on ntids and
     * tokens. It is not final because getNtidFromNet replaces it with the server's nonzero
     * expirytime, and the change then holds for all instances.
     */
    private static long VALIDITY_PERIOD = 259200000L;
    private String userId = null;
    private String userName = null;
    private String ntid = null;
    private String token = null;
    /**
     * 1 when initAcc received a non-empty user id that differs from the default user id, otherwise
     * 0 (guest); getNtidFromMem can also restore it from a stale ntid record.
     */
    private int logintype = 0;
    /**
     * 0 selects local resolution, any other value network resolution. It stays 1 when no stored
     * "accountMode" can be parsed.
     */
    private int accountMode = 1;
    private boolean isAcountSynchronization;
    /**
     * Set by getUserInfoFromLocal from the previous bean's isLoginUser and the current logintype:
     * 1 guest then guest, 2 guest then login, 3 login then guest, 4 login then login, 0 a previous
     * bean exists but still no user id, -1 no previous bean and no user id. It is never reset, so
     * between calls it keeps its last value.
     */
    private int optionType;
    /**
     * Absolute expiry in milliseconds read from the cached token JSON; 0 means the token is
     * instead judged by its save time plus VALIDITY_PERIOD. saveToken writes this field back out
     * with the next token.
     */
    private long expiretime;
    /**
     * Counter bumped by every createNtidByLocal call and copied into each bean. getCurrentUserBean
     * restores it from "lastUserinfo", so numbering carries on across restarts.
     */
    private int ntidNum;
    private NtUserBean currentUserBean;
    /**
     * Token records keyed by platformId, mirroring the "token" config written by saveToken.
     */
    private Map<String, JSONObject> tokenMap = new HashMap();
    /**
     * Ntid record arrays keyed by platformId, mirroring the "ntid" config written by saveNtid.
     */
    private Map<String, JSONArray> ntidMap = new HashMap();
    /**
     * Holds at most one entry, under "app", mirroring the "app" config.
     */
    private Map<String, JSONObject> appInfo = new HashMap();
    /**
     * platformId mapped to a JSONObject of loginId to bean JSON; saveUserInfo writes the same bean
     * JSON to the stored "usersInfo" value.
     */
    private Map<String, JSONObject> userBeanMap = new ConcurrentHashMap();

    /**
     * The first call runs the constructor, which loads the account mode and the synchronization
     * flag from stored config.
     */
    public static NtAccountManager getInstance()
    {
        if (account == null) {
            account = new NtAccountManager();
        }
        return account;
    }

    /**
     * Only the static reference is cleared. Code still holding the old instance keeps its fields,
     * and the next getInstance builds a fresh instance that reloads config.
     */
    public void destroyInstance()
    {
        if (account != null) account = null;
    }

    private NtAccountManager()
    {
        // Mode is loaded before the synchronization flag; the log line that follows reports both
        // values.
        getAccountModeFromConfig();
        getAcountSynchronizationFromConfig();
        NLogger.t("账号中心new").i("是否账号合并: " + this.isAcountSynchronization + "  账号模式: " + (this.accountMode == 0 ? "本地模式" : "网络模式"), new Object[0]);
    }

    public int getAccountMode()
    {
        return this.accountMode;
    }

    /**
     * Any nonzero mode is kept in memory as 1, but the raw argument is what gets persisted. So
     * setAccountMode(5) leaves accountMode 1 now, and the constructor reads back 5 after a
     * restart, which the getters still treat as network mode.
     */
    public void setAccountMode(int mode)
    {
        if (mode == 0) {
            this.accountMode = 0;
        } else {
            this.accountMode = 1;
        }
        NLogger.t("账号中心new").i("设置账号模式: " + (this.accountMode == 0 ? "本地模式" : "网络模式"), new Object[0]);
        saveAccountMode(mode);
    }

    public void setAcountSynchronization(boolean isAcountSynchronization)
    {
        this.isAcountSynchronization = isAcountSynchronization;
        NLogger.t("账号中心new").i("设置是否账号合并: " + isAcountSynchronization, new Object[0]);
        // Stored as the string "true" or "false" so that getAcountSynchronizationFromConfig can
        // parse it back.
        new LorrolorSPHelper(GlobalUtilFactory.appContext, saveKey).putString("acountSynchronization", String.valueOf(isAcountSynchronization));
    }

    public boolean getAcountSynchronization() {
        return this.isAcountSynchronization;
    }

    private void getAcountSynchronizationFromConfig()
    {
        LorrolorSPHelper helper = new LorrolorSPHelper(GlobalUtilFactory.appContext, saveKey);
        try {
            // Boolean.parseBoolean returns false for null or for any text other than "true" (case
            // is ignored), so a missing value means no synchronization.
            this.isAcountSynchronization = Boolean.parseBoolean(helper.getString("acountSynchronization"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveAccountMode(int mode) {
        new LorrolorSPHelper(GlobalUtilFactory.appContext, saveKey).putString("accountMode", String.valueOf(mode));
    }

    private void getAccountModeFromConfig()
    {
        LorrolorSPHelper helper = new LorrolorSPHelper(GlobalUtilFactory.appContext, saveKey);
        try {
            // Integer.parseInt throws on a missing or non-numeric value; the catch logs a
            // first-install message and leaves the default of 1.
            this.accountMode = Integer.parseInt(helper.getString("accountMode"));
        } catch (Exception e) {
            NLogger.t("账号中心").i("账号中心, 初次安装", new Object[0]);
        }
    }

    /**
     * userId, userName and logintype are kept, so the next getNtid or getToken rebuilds the ntid
     * and token for the same user.
     */
    public void clearDisSiteidInfo()
    {
        this.ntid = null;
        this.token = null;
        this.currentUserBean = null;
    }

    /**
     * Does nothing and returns true when both the id and the name are unchanged. It returns false
     * only when a change was requested but the global util is absent. An empty user id, or the
     * default user id, makes a guest: the id becomes "" and a null or empty name becomes "". For
     * example, with default id "g1", initAcc("42","bob") gives logintype 1 and userId "42", while
     * initAcc("g1",null) gives logintype 0 with userId "" and userName "".
     */
    public boolean initAcc(String userid, String username)
    {
        if ((!TextUtils.equals(this.userId, userid)) || (!TextUtils.equals(this.userName, username)))
        {
            if (GlobalUtilFactory.getGlobalUtil() == null) {
                return false;
            }
            if ((!TextUtils.isEmpty(userid)) && (!userid.equals(GlobalUtilFactory.getGlobalUtil().getDefaultUserId())))
            {
                this.logintype = 1;
            } else {
                this.logintype = 0;
                userid = "";
                if (TextUtils.isEmpty(username)) {
                    username = "";
                }
            }
            // Clearing ntid and token forces the lazy getters to resolve them again for the new
            // identity; currentUserBean is left untouched.
            this.ntid = null;
            this.userId = null;
            this.userName = null;
            this.token = null;

            this.userId = userid;
            this.userName = username;
            NLogger.t("账号中心new").i("初始化: userid = " + userid + "  userName = " + username, new Object[0]);
        }
        return true;
    }

    /**
     * Builds a bean when getUserInfoFromLocal finds no stored record for the user. That method
     * calls it only when isAcountSynchronization is false, so createNtidByLocal yields the random
     * UUID form here. In the guest branch, optionType 3 (previous login user, now a guest) means
     * currentUserBean is non-null; its ids, name, ntid and token replace the fresh values in
     * either hasIncorporate case, and the new bean is marked incorporated.
     */
    private NtUserBean createUserByLocal(String userid, String username) {
        NtUserBean bean;
        if (this.logintype == 0) {
            this.userId = getMachineId();
            this.ntid = createNtidByLocal();
            this.userName = createGuestName(this.ntid);
            this.token = createToken(this.ntid);
            bean = new NtUserBean();
            bean.expiryTime = VALIDITY_PERIOD;
            bean.guestId = getMachineId();
            bean.isLoginUser = 0;
            if (this.optionType == 3) {
                if (this.currentUserBean.hasIncorporate)
                {
                    this.userId = this.currentUserBean.loginId;
                    this.userName = this.currentUserBean.guestName;
                    this.ntid = this.currentUserBean.ntid;
                    this.token = this.currentUserBean.token;
                } else {
                    this.ntid = this.currentUserBean.ntid;
                    this.token = this.currentUserBean.token;
                    this.userId = this.currentUserBean.loginId;
                    this.userName = this.currentUserBean.guestName;
                }
                bean.hasIncorporate = true; }
            bean.loginId = this.userId;
            bean.guestName = (bean.loginName = this.userName);
            bean.machineID = getMachineId();
            bean.ntid = this.ntid;
            bean.token = this.token;
            bean.updateTime = System.currentTimeMillis();
        } else {
            this.userId = userid;
            if (TextUtils.isEmpty(username)) {
                username = userid;
            }
            String guestId = "";
            String guestName = "";
            boolean hasIncorporate = false;
            // For a guest turning into a login user (optionType 2): if the previous guest bean was
            // not yet incorporated, its ntid, token, guestId and guestName carry over into the new
            // login bean, and the bean is flagged incorporated. If it was already incorporated,
            // fresh guest values are made.
            if (this.optionType == 2) {
                if (!this.currentUserBean.hasIncorporate) {
                    hasIncorporate = true;
                    this.ntid = this.currentUserBean.ntid;
                    this.token = this.currentUserBean.token;
                    guestId = this.currentUserBean.guestId;
                    guestName = this.currentUserBean.guestName;
                } else {
                    this.ntid = createNtidByLocal();
                    this.token = createToken(this.ntid);
                    guestId = createGuestId();
                    guestName = createGuestName(this.ntid);
                }
            } else {
                this.ntid = createNtidByLocal();
                this.token = createToken(this.ntid);
            }
            this.userName = username;
            bean = new NtUserBean();
            bean.expiryTime = VALIDITY_PERIOD;
            bean.token = this.token;
            bean.ntid = this.ntid;
            bean.guestId = guestId;
            bean.guestName = guestName;
            bean.isLoginUser = 1;
            bean.loginId = userid;
            bean.loginName = username;
            bean.machineID = getMachineId();
            bean.hasIncorporate = hasIncorporate;
            bean.updateTime = System.currentTimeMillis();
        }
        // Copied after the createNtidByLocal calls above, so the bean records the counter value
        // that includes them.
        bean.ntidNum = this.ntidNum;
        return bean;
    }

    /**
     * Asks the account server for an ntid by POST. Any failure yields the sentinel string
     * "machineId": the server lookup throwing, a missing global util in the login branch, an empty
     * response body, success false, unparsable JSON or an empty ntid. Callers compare against that
     * sentinel rather than checking for null.
     */
    private String getNtidFromNet() {
        String httpServer;
        try
        {
            httpServer = SDKCoreManager.getInstance().getServer("获取ntid").get("httpServer_acount") + "/guest/ntid";
        } catch (Exception e) {
            return "machineId";
        }

        Map<String, Object> parm = new HashMap();
        JSONObject json = new JSONObject();
        try {
            json.put("siteid", GlobalUtilFactory.platformId);
            json.put("loginid", this.userId);
            json.put("encryption", Integer.parseInt((String)SDKCoreManager.getInstance().getConfig(GlobalUtilFactory.platformId + "encryption", "0", "sdkParamData")));

            // Login users are sent as type 5 with their name and the default (guest) user id;
            // guests are sent as type 0.
            if (this.logintype == 1) {
                json.put("username", this.userName);
                json.put("type", 5);
                if (GlobalUtilFactory.getGlobalUtil() == null) {
                    return "machineId";
                }
                json.put("guestid", GlobalUtilFactory.getGlobalUtil().getDefaultUserId());
            } else {
                json.put("type", Integer.valueOf(0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject visitorInfo = new JSONObject();
        try {
            visitorInfo.putOpt("version", "V3.2.3");
            visitorInfo.putOpt("devicetype", "android");
            visitorInfo.putOpt("osversion", Build.VERSION.SDK);
            json.put("visitorInfo", visitorInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        parm.put("action", "json");
        parm.put("param", json);

        long start = System.currentTimeMillis();


        Map<String, String> resultMap = NHttpUitls.getInstance().doPost(httpServer, parm);
        NLogger.t("账号中心").i("网络获取ntid的地址：%s ；参数：%s  ; 结果: %s", new Object[] { httpServer, parm.toString(), resultMap.toString() });

        // The response body is read from the result map under key "10"; an absent entry counts as
        // a failure.
        String data = resultMap.get("10");
        String ntid;
        if (!TextUtils.isEmpty(data)) try {
            long end = System.currentTimeMillis();
            NLogger.t("请求时间").i("网络获取到ntid的时间：" + (end - start), new Object[0]);
            JSONObject result = new JSONObject(data);
            if (result.optBoolean("success")) {
                JSONObject object = result.getJSONObject("data");
                ntid = object.optString("ntid");
                try {
                    // A nonzero expirytime from the server replaces the static VALIDITY_PERIOD,
                    // which changes the staleness checks for both ntids and tokens from then on.
                    long expirytime = object.optLong("expirytime");
                    if (0L != expirytime) {
                        VALIDITY_PERIOD = expirytime;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // optString returns "" when the key is missing, so a success response without a
                // username clears userName.
                this.userName = object.optString("username");
            } else {
                ntid = "machineId";
            }
            if (TextUtils.isEmpty(ntid)) ntid = "machineId";
        } catch (Exception e) {
            ntid = "machineId";
        }else
            ntid = "machineId";
        return ntid;
    }

    /**
     * Returns "" while no ntid exists; saveToken ignores that value. Otherwise it returns a fresh
     * token built from the ntid and the current time.
     */
    private String getTokenFromLocal() {
        if (this.ntid == null) {
            return "";
        }
        return createToken(this.ntid);
    }

    /**
     * Resolves only when no token is held. In local mode getUserInfoFromLocal sets this.token as a
     * side effect; in network mode the result of getTokenFromMem is assigned. The synchronized
     * keyword keeps concurrent callers from resolving twice.
     */
    public synchronized String getToken()
    {
        if (TextUtils.isEmpty(this.token)) {
            if (this.accountMode == 0)
                getUserInfoFromLocal();
            else {
                this.token = getTokenFromMem();
            }
        }
        NLogger.t("账号中心").i("token=%s", new Object[] { maskToken(this.token) });
        return this.token;
    }

    /**
     * For clientType 2, reads the cached token record from memory, or else from the "token"
     * config. A token with expiretime 0 is valid while now minus timeout is below VALIDITY_PERIOD;
     * with nonzero expiretime it is valid while now is before it. Example: saved at T with
     * expiretime 0 and the default period, it is still used at T+100000000 but becomes the
     * fallback timeoutToken at T+300000000.
     */
    private String getTokenFromMem()
    {
        if (GlobalUtilFactory.clientType == 2) {
            String key = GlobalUtilFactory.platformId;

            JSONObject json = null;
            if ((this.tokenMap != null) && (this.tokenMap.get(key) != null))
                json = (JSONObject)this.tokenMap.get(key);
            else {
                String jsonStr = (String)SDKCoreManager.getInstance().getConfig(key, "", "token");
                try {
                    // With the "" default, the JSONObject constructor throws; the catch leaves
                    // json null, so the record is treated as absent.
                    json = new JSONObject(jsonStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String timeoutToken = null;
            if (json != null) {
                long timeout = json.optLong("timeout");
                this.expiretime = json.optLong("expiretime");
                long ntime = System.currentTimeMillis();
                if (this.expiretime == 0L)
                {
                    if (ntime - timeout < VALIDITY_PERIOD)
                        this.token = json.optString("token");
                    else
                        timeoutToken = json.optString("token");
                }
                else if (ntime < this.expiretime) {
                    this.token = json.optString("token");
                } else {
                    this.token = null;
                    timeoutToken = json.optString("token");
                }
            }
            // With no valid token, a new one is built from the current ntid and saved. If that
            // result equals the "machineId" sentinel, it is not saved; the stale token is used
            // instead, or the machine id when there is none. Objects.requireNonNull throws if the
            // global util is missing.
            if (TextUtils.isEmpty(this.token)) {
                this.token = getTokenFromLocal();
                if (this.token.equals("machineId")) {
                    if (TextUtils.isEmpty(timeoutToken)) {
                        this.token = Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).getMachineId();
                    } else {
                        this.token = timeoutToken;
                    }
                } else {
                    saveToken(this.token);
                }
            }
        } else if (GlobalUtilFactory.clientType == 1) {
            // For clientType 1, a held token wins; otherwise the ntid, token and name are all
            // loaded from the stored "app" record.
            if (!TextUtils.isEmpty(this.token))
            {
                return this.token;
            }
            getAPPAccountInfo4KF();
        }
        return this.token;
    }

    /**
     * Each save stamps timeout with the current time and writes the record to both tokenMap and
     * the "token" config, so the staleness check restarts from now.
     */
    private void saveToken(String token)
    {
        String key = GlobalUtilFactory.platformId;
        if (TextUtils.isEmpty(token)) {
            return;
        }
        NLogger.t("账号中心").i("保存token=%s", new Object[] { maskToken(token) });
        try
        {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("platformId", key);
            json.put("timeout", System.currentTimeMillis());
            json.put("expiretime", this.expiretime);
            this.tokenMap.put(key, json);
            SDKCoreManager.getInstance().saveConfig(key, json.toString(), "token");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts or replaces this bean's JSON under its loginId, both in userBeanMap for the current
     * platformId and in the stored "usersInfo" object; other users' entries are kept. org.json
     * rejects a null loginId, and the catch then absorbs the error, so nothing is saved for such a
     * bean.
     */
    private void saveUserInfo(NtUserBean bean) {
        if (bean == null) return;
        try {
            JSONObject bean2Json = bean.getParams2Json();
            String key = GlobalUtilFactory.platformId;

            JSONObject userInfo = (JSONObject)this.userBeanMap.get(GlobalUtilFactory.platformId);

            if (userInfo == null)
            {
                userInfo = new JSONObject();
                userInfo.put(bean.loginId, bean2Json);
                this.userBeanMap.put(key, userInfo);
            } else {
                if (userInfo.has(bean.loginId)) {
                    userInfo.remove(bean.loginId);
                }
                userInfo.put(bean.loginId, bean2Json);
            }

            LorrolorSPHelper helper = new LorrolorSPHelper(GlobalUtilFactory.appContext, saveKey);
            String usersInfo = helper.getString("usersInfo");

            JSONObject json = null;
            if (!TextUtils.isEmpty(usersInfo)) {
                json = new JSONObject(usersInfo);
                if (json.has(bean.loginId))
                {
                    json.remove(bean.loginId);
                }
                json.put(bean.loginId, bean2Json);
            } else {
                json = new JSONObject();
                json.put(bean.loginId, bean2Json);
            }
            helper.putString("usersInfo", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Local-mode resolution of userId, userName, ntid and token; it returns early, leaving them
     * unset, when the global util is missing. For clientType 2 without synchronization, it decides
     * optionType, looks up a stored record for the chosen userId, reuses or refreshes it, and
     * otherwise creates a new bean. Either way the result becomes the last user and is saved. Any
     * exception aborts the step silently.
     */
    private void getUserInfoFromLocal() {
        if (GlobalUtilFactory.getGlobalUtil() == null) {
            return;
        }
        if (GlobalUtilFactory.clientType == 2)
        {
            if (!this.isAcountSynchronization) {
                try {
                    // The previous bean comes from memory, or else from "lastUserinfo"; a guest
                    // now inherits the previous bean's loginId as its user id (options 1 and 3).
                    if (this.currentUserBean == null) {
                        this.currentUserBean = getCurrentUserBean();
                    }
                    if (this.currentUserBean != null) {
                        NLogger.t("账号中心new").i("上一个账号信息: currentUserBean = " + this.currentUserBean.toString(), new Object[0]);

                        if (this.currentUserBean.isLoginUser == 0) {
                            if (this.logintype == 0) {
                                this.userId = this.currentUserBean.loginId;
                                this.optionType = 1;
                            } else {
                                this.optionType = 2;
                            }
                        }
                        else if (this.logintype == 0) {
                            this.userId = this.currentUserBean.loginId;
                            this.optionType = 3;
                        } else {
                            this.optionType = 4;
                        }

                        // If the id is still empty after that, for example because the previous
                        // loginId was itself empty, optionType becomes 0 and the previous loginId
                        // is used.
                        if (TextUtils.isEmpty(this.userId)) {
                            this.optionType = 0;
                            this.userId = this.currentUserBean.loginId;
                        }
                    } else if (TextUtils.isEmpty(this.userId)) {
                        this.optionType = -1;
                        this.userId = getMachineId();
                    }

                    JSONObject user = null;
                    if (this.userBeanMap.size() != 0) {
                        try {
                            // A missing platform entry in userBeanMap makes the cast chain throw;
                            // the catch turns that into "no record" so that stored preferences are
                            // tried next.
                            user = ((JSONObject)this.userBeanMap.get(GlobalUtilFactory.platformId)).optJSONObject(this.userId);
                        } catch (Exception e) {
                            user = null;
                        }

                    }

                    if (user == null) {
                        String userInfo = null;
                        try {
                            userInfo = new LorrolorSPHelper(GlobalUtilFactory.appContext, saveKey).getString("usersInfo");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        JSONObject users = null;
                        if (!TextUtils.isEmpty(userInfo)) {
                            // Unparsable "usersInfo" text throws here, and the outer catch then
                            // ends the whole resolution with nothing set.
                            users = new JSONObject(userInfo);
                            if (users.has(this.userId)) {
                                user = users.optJSONObject(this.userId);
                            }
                        }
                    }

                    if (user != null) {
                        long expiryTime = user.optLong("expiryTime");
                        long updateTime = user.optLong("updateTime");
                        String loginId = user.optString("loginId");
                        String loginName = user.optString("loginName");
                        String ntid = user.optString("ntid");
                        String token = user.optString("token");
                        String machineID = user.optString("machineID");
                        String guestId = user.optString("guestId");
                        String guestname = user.optString("guestName");
                        boolean hasIncorporate = user.optBoolean("hasIncorporate");
                        NtUserBean bean = new NtUserBean();
                        this.ntid = ntid;
                        this.token = token;
                        bean.machineID = machineID;
                        bean.expiryTime = expiryTime;
                        // The bean is stamped with the current time, but the freshness check below
                        // uses the stored updateTime.
                        bean.updateTime = System.currentTimeMillis();

                        // Each optionType picks whose id and name to keep; options 2 and 3 mark
                        // the record as incorporated, and option 4 falls back to the user id when
                        // no name is held.
                        if (this.optionType == 3) {
                            this.userId = loginId;
                            this.userName = this.currentUserBean.guestName;
                            hasIncorporate = true;
                        }
                        if (this.optionType == 2) {
                            this.userId = loginId;
                            this.userName = loginName;
                            bean.loginId = loginId;
                            bean.loginName = loginName;
                            hasIncorporate = true;
                        }
                        if ((this.optionType == 4) && (TextUtils.isEmpty(this.userName))) {
                            this.userName = this.userId;
                        }
                        if (this.optionType == 1) {
                            this.userId = loginId;
                            this.userName = guestname;
                        }
                        if (this.optionType == 0) {
                            this.userId = loginId;
                            this.userName = guestname;
                        }
                        bean.loginId = this.userId;
                        bean.loginName = this.userName;
                        bean.ntid = ntid;
                        bean.token = token;
                        bean.guestName = guestname;
                        bean.guestId = guestId;
                        bean.isLoginUser = this.logintype;
                        bean.hasIncorporate = hasIncorporate;

                        // The stored token is kept while its age is below the stored expiryTime.
                        // Example: with updateTime T and expiryTime 259200000, it is kept at
                        // T+1000, but at T+259200001 a new token is built from the same ntid and
                        // saved.
                        if (System.currentTimeMillis() - updateTime < expiryTime) {
                            this.ntid = ntid;
                            this.token = token;
                        } else {
                            this.token = createToken(ntid);
                            bean.token = this.token;
                            bean.updateTime = System.currentTimeMillis();
                            saveUserInfo(bean);
                        }
                        bean.ntidNum = this.ntidNum;
                        updateLastUserBeanInfo(bean);
                        saveUserInfo(bean);
                        NLogger.t("账号中心new").i("存在存储账号:option: " + this.optionType + "  bean = " + bean.toString(), new Object[0]);
                    } else {
                        // No stored record exists, so a new bean is made and becomes
                        // currentUserBean, which is why the log line can read it.
                        NtUserBean bean = createUserByLocal(this.userId, this.userName);
                        updateLastUserBeanInfo(bean);
                        saveUserInfo(bean);
                        NLogger.t("账号中心new").i("新建账号option: " + this.optionType + "  bean = " + this.currentUserBean.toString(), new Object[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (TextUtils.isEmpty(this.userId)) {
                    this.userId = getMachineId();
                    this.userName = createGuestName(this.userId);
                } else if (TextUtils.isEmpty(this.userName))
                {
                    this.userName = this.userId;
                }
                this.ntid = createNtidByLocal();
                this.token = createToken(this.ntid);
                NLogger.t("账号中心new").i("userid = " + this.userId + "  userName = " + this.userName + "  ntid = " + this.ntid + "  token = " + maskToken(this.token), new Object[0]);
            }
        } else if ((GlobalUtilFactory.clientType == 1) &&
                (TextUtils.isEmpty(this.ntid)))
            getAPPAccountInfo4KF();
    }

    /**
     * Replaces the in-memory previous bean and overwrites the whole "lastUserinfo" value with a
     * single entry keyed by platformId.
     */
    private void updateLastUserBeanInfo(NtUserBean currentUserBean)
    {
        this.currentUserBean = currentUserBean;
        try
        {
            JSONObject json = new JSONObject();
            json.put(GlobalUtilFactory.platformId, this.currentUserBean.getParams2Json());
            LorrolorSPHelper helper = new LorrolorSPHelper(GlobalUtilFactory.appContext, saveKey);
            helper.putString("lastUserinfo", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the previous bean only when none is held; missing or malformed stored data leaves
     * it null. It also restores ntidNum, so locally made ntids continue the saved count.
     */
    private NtUserBean getCurrentUserBean() {
        if (this.currentUserBean == null) {
            String lastUserInfo = null;
            try {
                lastUserInfo = new LorrolorSPHelper(GlobalUtilFactory.appContext, saveKey).getString("lastUserinfo");
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(lastUserInfo)) {
                try {
                    JSONObject jsonObject = new JSONObject(lastUserInfo);
                    // getJSONObject throws when the current platformId has no entry; the empty
                    // catch then leaves currentUserBean null.
                    jsonObject = jsonObject.getJSONObject(GlobalUtilFactory.platformId);
                    long expiryTime = jsonObject.optLong("expiryTime");
                    long updateTime = jsonObject.optLong("updateTime");
                    String loginId = jsonObject.optString("loginId");
                    String loginName = jsonObject.optString("loginName");
                    String ntid = jsonObject.optString("ntid");
                    String token = jsonObject.optString("token");
                    String machineID = jsonObject.optString("machineID");
                    String guestId = jsonObject.optString("guestId");
                    String guestname = jsonObject.optString("guestName");
                    int isLoginUser = jsonObject.optInt("isLoginUser");
                    boolean hasIncorporate = jsonObject.optBoolean("hasIncorporate");
                    this.ntidNum = jsonObject.optInt("ntidNum");
                    this.currentUserBean = new NtUserBean();
                    this.currentUserBean.machineID = machineID;
                    this.currentUserBean.expiryTime = expiryTime;
                    this.currentUserBean.updateTime = updateTime;
                    this.currentUserBean.loginId = loginId;
                    this.currentUserBean.loginName = loginName;
                    this.currentUserBean.ntid = ntid;
                    this.currentUserBean.token = token;
                    this.currentUserBean.guestName = guestname;
                    this.currentUserBean.guestId = guestId;
                    this.currentUserBean.isLoginUser = isLoginUser;
                    this.currentUserBean.hasIncorporate = hasIncorporate;
                } catch (Exception e) {
                }
            }
        }
        return this.currentUserBean;
    }

    /**
     * Empty ids or ntids are ignored. The new entry is placed first, and stored entries for other
     * user ids are appended after it. Because ntidMap holds this same JSONArray instance, those
     * appended entries end up in memory too.
     */
    private void saveNtid(String userid, String ntid) {
        if ((TextUtils.isEmpty(userid)) || (TextUtils.isEmpty(ntid)))
        {
            return;
        }
        NLogger.t("账号中心").i("保存ntid：%s ；userid：%s", new Object[] { ntid, userid });
        String key = GlobalUtilFactory.platformId;
        try
        {
            JSONObject json = new JSONObject();
            JSONObject object = new JSONObject();
            object.put("ntid", ntid);
            object.put("type", this.logintype);
            object.put("username", this.userName);
            // The timeout stamp is what getNtidFromMem compares against VALIDITY_PERIOD.
            object.put("timeout", System.currentTimeMillis());
            json.put(userid, object);

            JSONArray array = new JSONArray();
            array.put(json);
            this.ntidMap.put(key, array);

            String jsonstr = (String)SDKCoreManager.getInstance().getConfig(key, "", "ntid");
            if (!TextUtils.isEmpty(jsonstr)) {
                JSONArray all = new JSONArray(jsonstr);
                for (int i = 0; i < all.length(); i++) {
                    JSONObject jsonObject = all.getJSONObject(i);

                    if (!jsonObject.has(userid)) {
                        array.put(jsonObject);
                    }
                }
            }
            SDKCoreManager.getInstance().saveConfig(key, array.toString(), "ntid");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves only when no ntid is held. In local mode getUserInfoFromLocal sets this.ntid as a
     * side effect; network mode assigns the result of getNtidFromMem.
     */
    public synchronized String getNtid()
    {
        if (TextUtils.isEmpty(this.ntid)) {
            NLogger.t("账号中心").i("ntid= null get new ntid %s  userid: %s", new Object[] { this.ntid, this.userId });
            if (this.accountMode == 0)
                getUserInfoFromLocal();
            else
                this.ntid = getNtidFromMem();
        }
        NLogger.t("账号中心").i("ntid=%s", new Object[] { this.ntid });
        return this.ntid;
    }

    /**
     * For clientType 2, looks up the user's ntid record from memory or the "ntid" config, returns
     * it while fresh, and otherwise asks the server and falls back to the stale ntid or a locally
     * made one. It returns null only when the global util is absent.
     */
    private String getNtidFromMem()
    {
        if (GlobalUtilFactory.getGlobalUtil() == null) {
            return null;
        }
        int clientType = 2;
        try {
            clientType = GlobalUtilFactory.clientType;
        } catch (Exception e) {
        }
        if (clientType == 2) {
            String key = GlobalUtilFactory.platformId;
            String jsonStr;
            // Without a user id, the default user id is used with a generated guest name; without
            // a name, the id doubles as the name.
            if (TextUtils.isEmpty(this.userId)) {
                this.userId = GlobalUtilFactory.getGlobalUtil().getDefaultUserId();
                this.userName = createGuestName(this.userId);
            } else if (TextUtils.isEmpty(this.userName)) {
                this.userName = this.userId;
            }

            JSONArray array = null;
            if ((this.ntidMap != null) && (this.ntidMap.get(key) != null))
            {
                array = (JSONArray)this.ntidMap.get(key);
            } else {
                jsonStr = (String)SDKCoreManager.getInstance().getConfig(key, "", "ntid");
                NLogger.t("账号中心").i("ntid = jsonstr: %s", new Object[] { jsonStr });
                try
                {
                    if (!TextUtils.isEmpty(jsonStr)) {
                        array = new JSONArray(jsonStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            JSONObject json = null;
            try {
                if (array != null) {
                    // The loop does not stop at a match, so when several array entries contain the
                    // user id, the last one wins.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);

                        if (jsonObject.has(this.userId))
                            json = jsonObject;
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            String timeoutNtid = null;
            if ((json != null) && (json.has(this.userId))) {
                try {
                    JSONObject object = json.getJSONObject(this.userId);
                    long timeout = object.optLong("timeout", 0L);
                    long ntime = System.currentTimeMillis();
                    // A fresh record is returned at once for the default user, whose stored name
                    // is adopted, or when the held name equals the stored one. Otherwise control
                    // falls through to a network fetch that replaces the ntid just read.
                    if (ntime - timeout < VALIDITY_PERIOD) {
                        this.ntid = object.optString("ntid");
                        String username = object.optString("username");
                        if (this.userId.equals(GlobalUtilFactory.getGlobalUtil().getDefaultUserId())) {
                            this.userName = username;
                            return this.ntid;
                        }
                        if ((!TextUtils.isEmpty(this.userName)) && (this.userName.equals(username))) {
                            return this.ntid;
                        }
                    } else {
                        // A stale record is kept as the fallback timeoutNtid, and it also restores
                        // the name (when empty) and the logintype for the request below.
                        timeoutNtid = object.optString("ntid");
                        if (TextUtils.isEmpty(this.userName)) {
                            this.userName = object.optString("username");
                        }
                        this.logintype = object.optInt("type");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (GlobalUtilFactory.getGlobalUtil().checkNetState()) {
                this.ntid = getNtidFromNet();
                // The sentinel from the network means: use the stale ntid, unsaved, if one exists;
                // otherwise create and save a local one. A real server ntid is saved with a new
                // timestamp.
                if (this.ntid.equals("machineId")) {
                    if (!TextUtils.isEmpty(timeoutNtid)) {
                        this.ntid = timeoutNtid;
                    } else {
                        this.ntid = createNtidByLocal();
                        saveNtid(this.userId, this.ntid);
                    }
                } else {
                    saveNtid(this.userId, this.ntid);
                }
            } else if (!TextUtils.isEmpty(timeoutNtid)) {
                this.ntid = timeoutNtid;
            } else {
                this.ntid = createNtidByLocal();
                saveNtid(this.userId, this.ntid);
            }
        } else if (GlobalUtilFactory.clientType == 1) {
            if (TextUtils.isEmpty(this.ntid))
                getAPPAccountInfo4KF();
        }
        return this.ntid;
    }

    /**
     * A null record is ignored; otherwise the record replaces the single "app" entry in memory and
     * in config.
     */
    public void saveAPPAccountInfo4KF(JSONObject json)
    {
        if (json == null) {
            return;
        }
        String key = "app";
        this.appInfo.put(key, json);
        SDKCoreManager.getInstance().saveConfig(key, json.toString(), "app");
    }

    public void saveLoginStatu(boolean loginStatu)
    {
        // Stored in the "app" config group; getLoginStatu returns false until this has been
        // called.
        SDKCoreManager.getInstance().saveConfig("isLogin", Boolean.valueOf(loginStatu), "app");
    }

    public boolean getLoginStatu() {
        return ((Boolean)SDKCoreManager.getInstance().getConfig("isLogin", Boolean.valueOf(false), "app")).booleanValue();
    }

    /**
     * Prefers the in-memory record, falling back to config. Missing keys become "" through
     * optString. It also overwrites the global GlobalUtilFactory.siteId.
     */
    private void getAPPAccountInfo4KF()
    {
        try {
            String key = "app";
            JSONObject json = null;

            if ((this.appInfo == null) || (this.appInfo.size() == 0)) {
                String jsonStr = (String)SDKCoreManager.getInstance().getConfig(key, "", "app");
                if (!TextUtils.isEmpty(jsonStr))
                    json = new JSONObject(jsonStr);
            } else {
                json = (JSONObject)this.appInfo.get(key);
            }
            if (json != null) {
                this.ntid = json.optString("ntid");
                this.token = json.optString("token");
                this.userName = json.optString("uname");
                GlobalUtilFactory.siteId = json.optString("siteId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the enterprise source configuration for the current siteId on a pool thread. The
     * method returns before the request finishes and passes no result back to its caller.
     */
    public void getUsersource() {
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                Map server = SDKCoreManager.getInstance().getServer("");
                if (server != null) {
                    String url = (String)server.get("trail_server") + "/enterprises/configs/source?source_type_id=-1&siteid=" + GlobalUtilFactory.siteId;
                    Map resultMap = NHttpUitls.getInstance().doGet(url);
                    NLogger.t("账号中心").i("获取用户信息的url：%s; 结果：%s", new Object[] { url, resultMap.toString() });
                    String data = (String)resultMap.get("10");
                    if (!TextUtils.isEmpty(data)) {
                        try
                        {
                            JSONObject result = new JSONObject(data);
                            JSONArray array = result.optJSONArray("data");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public int getLogintype()
    {
        return this.logintype;
    }

    /**
     * Sets the values directly, bypassing every cache. Non-empty values stop getNtid and getToken
     * from resolving again.
     */
    public void setUserInfo4KF(String ntid, String userName, String token)
    {
        this.ntid = ntid;
        this.userName = userName;
        this.token = token;
    }

    /**
     * Always bumps ntidNum. With synchronization on, the result depends only on platformId and
     * userId: for "p" and "m1" it encodes "p_m1_2". It needs a non-null userId in that mode.
     * Otherwise it is a random UUID plus "-" and the counter, such as "…-3".
     */
    private String createNtidByLocal()
    {
        this.ntidNum += 1;
        String ntid;
        if (this.isAcountSynchronization) {
            ntid = NtBase64.encode((GlobalUtilFactory.platformId + "_" + this.userId + "_" + this.userId.length()).getBytes());
        } else
            ntid = UUID.randomUUID().toString() + "-" + this.ntidNum;
        return ntid;
    }

    private String createGuestId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Takes the absolute hashCode of the ntid and keeps at most its first 6 digits behind a fixed
     * prefix; a hash of -1234567890 gives "123456". Math.abs(Integer.MIN_VALUE) stays negative, so
     * in that one case the "-" sign is part of the digits.
     */
    private String createGuestName(String ntid) {
        String hash = String.valueOf(Math.abs(ntid.hashCode()));
        return "访客" + hash.substring(0, Math.min(6, hash.length()));
    }

    /**
     * Returns "" when the global util is missing.
     */
    private String getMachineId() {
        if (GlobalUtilFactory.getGlobalUtil() != null) {
            return GlobalUtilFactory.getGlobalUtil().getMachineId();
        }
        return "";
    }

    private String createToken(String ntid)
    {
        String token;
        // The millisecond timestamp makes tokens for the same ntid differ between calls, which is
        // why expired tokens can be rebuilt from a stored ntid.
        token = NtBase64.encode(("ntid:" + ntid + "_" + System.currentTimeMillis()).getBytes());
        return token;
    }

    // Keeps token values out of log output
    private static String maskToken(String value)
    {
        // Null and empty values pass through unchanged, so logs still show whether a token was
        // missing.
        return TextUtils.isEmpty(value) ? value : "***";
    }

    /**
     * Null until initAcc or a lazy lookup has set it; "" for a guest created by initAcc.
     */
    public String getUserId()
    {
        return this.userId;
    }

    public String getUserName()
    {
        return this.userName;
    }
}
