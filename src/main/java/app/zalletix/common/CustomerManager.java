/*
 * Process-wide holder for the current customer, parsed from the login JSON with Gson. Each
 * successful parse also reports the customer id to BuriedPointManager, and toParams exposes the
 * user id as a request parameter map.
 */
package app.zalletix.common;

import android.text.TextUtils;

import app.zalletix.entity.resulte.LoginResult;
import app.draleria.bussinessutils.utils.MapFactory;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 用户信息管理器
 */
public class CustomerManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CustomerManager instance;
    private Gson gson = new Gson();
    private LoginResult.CustomerInfoBean customerInfo;
    public static CustomerManager getInstance() {
        if (null == instance) {
            synchronized (CustomerManager.class) {
                if (null == instance) {
                    instance = new CustomerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 根据用户信息的json更新用户信息
     * @param json 用户信息json
     */
    public void updateFromJson(String json) {
        // Null or empty JSON is ignored, keeping the previously parsed customer and sending no new
        // tracking call.
        if (null != gson && !TextUtils.isEmpty(json)) {
            customerInfo = gson.fromJson(json, LoginResult.CustomerInfoBean.class);
            trackCustomer(customerInfo);
        }
    }

    /**
     * 跟踪用户
     * @param info 用户信息
     */
    public void trackCustomer(LoginResult.CustomerInfoBean info) {
        if (null == info) {
            return;
        }
        // The id is turned into a string by concatenation before it is sent.
        BuriedPointManager.getInstance().setCustomerId(App.getInstance(), info.getCustomerId() + "");
    }

    public LoginResult.CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    /**
     * Returns a fresh map each time; it stays empty until updateFromJson has parsed a customer.
     */
    public Map<String, Object> toParams() {
        Map<String,Object> params = MapFactory.ofObjectMap();
        if (null != customerInfo) {
            params.put("userId", customerInfo.getUserId());
        }
        return params;
    }
}
