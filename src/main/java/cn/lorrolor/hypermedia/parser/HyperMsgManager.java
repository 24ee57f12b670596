/*
 * Turns a hypermedia message into what is needed to render it. It builds a magicbox URL from the
 * message's params, gets the HTML template for that URL, and returns message, hyperhtml, hyperurl
 * and position in a new JSONObject. Templates are cached in a static map keyed by the full URL and
 * shared by all instances, so a repeated URL skips the network. An exception part-way through is
 * printed, and the partly filled result is still returned.
 */
package cn.lorrolor.hypermedia.parser;

import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.servercenter.NServersManager;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

public class HyperMsgManager {

    /**
     * The URL-to-template cache is static and is never cleared in this class, so it grows with
     * each distinct URL.
     */
    private static Map<String, String> htmlmap = new HashMap<>();

    public JSONObject parserHyperMsg(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JSONObject resultJSON = new JSONObject();
        try {
            StringBuilder params = new StringBuilder();
            resultJSON.put("message", jsonObject.optString("message", ""));
            // getJSONObject throws when "params" is missing. That exception is caught below, and
            // the result then holds only "message".
            JSONObject paramsJson = jsonObject.getJSONObject("params");
            Iterator<String> keyIterator = paramsJson.keys();
            // The server address is resolved once, before the loop, and reused for the whole URL.
            String magicServer = NServersManager.getInstance().getServer("超媒体").get("magicServer");

            while (keyIterator.hasNext()) {
                String key = String.valueOf(keyIterator.next());
                // Reserved keys get their value replaced from SDK or global state whatever the
                // message sent, while xn_cmtid and unknown keys keep the sent value.
                String value = paramsJson.getString(key);

                if (key.equals("xn_siteid")) {
                    value = GlobalUtilFactory.siteId;
                } else if (key.equals("xn_version")) {
                    value = "V3.2.3";
                } else if (key.equals("xn_devicetype")) {
                    value = "AndroidApp";
                } else if (key.equals("xn_userrole")) {
                    value = "1";
                } else if (key.equals("xn_waiterid")) {
                    value = SDKCoreManager.getInstance().getConversationManager().waiterId;
                } else if (key.equals("xn_ntid")) {
                    value = SDKCoreManager.getInstance().getNtid();
                } else if (key.equals("xn_cmtid")) {
                    //保持原值
                } else if (key.equals("userid")) {
                    value = SDKCoreManager.getInstance().getUserId();
                }
                // custome is encoded but keeps its = and & separators, so it can carry several
                // pairs. For example, "a=1&b=2" stays "a=1&b=2" while a space becomes "+". Like
                // every other pair it ends with "&".
                if (key.equals("custome") && !value.isEmpty()) {
                    String custome = value;
                    custome = URLEncoder.encode(custome);
                    custome = custome.replace("%3D", "=").replace("%26", "&");
                    custome = custome.replace("%3D", "=").replace("%26", "&");
                    params.append(key).append("=").append(custome).append("&");
                } else {
                    // Each value is form-encoded, so a space becomes "+". For example, params
                    // {"xn_siteid":"x","a":"b c"} give "xn_siteid=S&a=b+c&", where S is the local
                    // site id.
                    params.append(key).append("=").append(URLEncoder.encode(value)).append("&");
                }
            }
            // requireNonNull throws when there is no global util. The exception is caught, and the
            // result then lacks hyperhtml and hyperurl.
            Map<String, String> hyperdata = Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).hyperdata;
            if (hyperdata != null) {
                Set<String> key = hyperdata.keySet();
                for (String aKey : key) {
                    // Extra hyperdata pairs are appended with their values as stored, without
                    // URL-encoding.
                    params.append("&").append(aKey).append("=").append(hyperdata.get(aKey));
                }
            }

            String url = magicServer + "/magicbox/index?" + params;
            String hypertemplate = "";
            final int position = jsonObject.optInt("position", 0);

            // Positions 10 and 11 add the template id and page level. These become part of the URL
            // and so of the cache key.
            if (position == 10 || position == 11) {
                url += "&templateid=" + GlobalUtilFactory.getGlobalUtil().templateId + "&pagelevel=" + GlobalUtilFactory.getGlobalUtil().pageLevel;
            }

            if (htmlmap != null && htmlmap.size() > 0) {
                Set<String> set = htmlmap.keySet();
                for (String url_key : set) {
                    // Checks each cached key against the full URL, so a template is reused only
                    // for an exact string match.
                    if (url_key.equals(url)) {
                        hypertemplate = htmlmap.get(url_key);
                    }
                }
            }
            if (TextUtils.isEmpty(hypertemplate)) {
                NLogger.t("超媒体").i("超媒体链接 发起请求");
                // The network is used only when no non-empty template is cached for this URL, so
                // an empty cached template is fetched again.
                Map<String, String> getdata = NHttpUitls.getInstance().doGet(url);
                hypertemplate = getdata.get("10");
                htmlmap.put(url, hypertemplate);
            }
            NLogger.t("超媒体").i("超媒体链接url= " + url);
            resultJSON.put("hyperhtml", hypertemplate);
            resultJSON.put("hyperurl", url);
            // position defaults to 0 when the message has none.
            resultJSON.put("position", position);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultJSON;
    }


}
