/*
 * Lazily created singleton that holds the current customer info and identifies that user to the
 * Zhuge analytics SDK. The info arrives either as an object or as JSON, and Constants.cacheInfo
 * passes the JSON. stringMap and objMap build event parameter maps that carry userId once a user
 * is known.
 */
package app.zalletix.common;

import android.text.TextUtils;

import app.zalletix.entity.resulte.LoginResult;
import app.draleria.bussinessutils.utils.MapFactory;

import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.Map;

public class BuriedCommon {

    /**
     * volatile is needed for the double-checked locking in getDefault, so that other threads never
     * see a half-built instance.
     */
    private static volatile BuriedCommon instance;

    private LoginResult.CustomerInfoBean customerInfoBean;
    private Gson gson = new Gson();

    public static BuriedCommon getDefault() {
        if (instance == null) {
            synchronized (BuriedCommon.class) {
                if (instance == null) {
                    instance = new BuriedCommon();
                }
            }
        }
        return instance;
    }

    public void notifyUser(LoginResult.CustomerInfoBean customerInfoBean) {
        this.customerInfoBean = customerInfoBean;
        identifyUser(customerInfoBean);
    }

    public void notifyUser(String data) {
        // Empty or null JSON leaves the cached info and the analytics identity unchanged.
        if (gson != null && !TextUtils.isEmpty(data)) {
            customerInfoBean = gson.fromJson(data, LoginResult.CustomerInfoBean.class);
            identifyUser(customerInfoBean);
        }
    }

    public void identifyUser(LoginResult.CustomerInfoBean customerInfoBean) {
        if (customerInfoBean != null) {
            HashMap<String, Object> eventMap = MapFactory.ofObjectMap();
            // Identifies the user by customerId turned into a string, with an empty property map.
            ZhugeSDK.getInstance().identify(App.getContext(), customerInfoBean.getCustomerId() + "", eventMap);
        }
    }

    public LoginResult.CustomerInfoBean getUserInfo() {
        return customerInfoBean;
    }

    public Map<String, String> stringMap() {
        Map<String, String> map = MapFactory.ofStringMap();
        // With no user, the map is returned empty rather than holding a null userId.
        if (customerInfoBean != null) {
            map.put("userId", String.valueOf(customerInfoBean.getUserId()));
        }
        return map;
    }

    public Map<String, Object> objMap() {
        Map<String, Object> map = MapFactory.ofObjectMap();
        if (customerInfoBean != null) {
            map.put("userId", customerInfoBean.getUserId());
        }
        return map;
    }

}
