/*
 * Fetches guide questions for one keyword from the server and hands them back to the presenter.
 * Each instance is built for one keyword and posted as a Runnable. run hands requestGuide to the
 * thread pool, and requestGuide in turn runs the HTTP GET on another pool thread. The reply is
 * parsed into an InputGuideBean and passed to the bridge's onGuideResult, after which the bridge
 * is released.
 */
package cn.lorrolor.inputguide;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.inputguide.baseimpl.BaseModleImpl;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class InputGuideModelImpl extends BaseModleImpl<InputGuideContract.InputGuidePresenter> implements InputGuideContract.InputGuideModel<InputGuideContract.InputGuidePresenter>, Runnable {

    private String mKeyword;

    private static final String TEST_RESULT = "{\"code\": 0,\"msg\": \"success\",\"data\": {\"guideList\": [{\"order\": \"1\",\"question\": \"在不在?\",\"question_id\": \"111\",\"kbName\": \"售后库\"}, {\"order\": \"2\",\"question\": \"在不?\",\"question_id\": \"222\",\"kbName\": \"售后库\"}, {\"order\": \"3\",\"question\": \"卧槽, 到底在不在?\",\"question_id\": \"333\",\"kbName\": \"售后库\"}]}}";

    /**
     * The keyword is fixed for this object's lifetime and travels into both the request and the
     * resulting bean, which lets the presenter match a reply with the text still in the edit box.
     */
    public InputGuideModelImpl(InputGuideContract.InputGuidePresenter present, String keyword) {
        super(present);
        mKeyword = keyword;
    }

    @Override
    public void requestGuide() {
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                String guideUrl = makeGuideUrl(makeGuideParamsMap(mKeyword));
                Map<String, String> result = NHttpUitls.getInstance().doGet(guideUrl, new HashMap<String, String>());
                if (result == null) {
                    return;
                }
                // The result map is only treated as a reply when it has key "10", whose value is
                // the response body; in both branches the bridge is released once the map is not
                // null.
                if (result.containsKey("10")) {
                    NLogger.t("输入引导").d("输入引导请求的数据：%s", result.get("10"));
                    parseSuccessResult(result.get("10"));
                    releaseBridge();
                } else {
                    NLogger.t("输入引导").d("输入引导请求失败！");
                    releaseBridge();
                }
            }
        });
    }

    /**
     * Runs on whatever thread posts this object, so the network work is moved onto the pool
     * instead of blocking that thread.
     */
    @Override
    public void run() {
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                requestGuide();
            }
        });
    }

    /**
     * The base address comes from the "ai_server" entry of the server config, with "/guide" added
     * after it.
     */
    private String makeGuideUrl(Map<String, String> guideParams) {
        Map<String, ?> server = SDKCoreManager.getInstance().getServer("输入引导");
        String guideUrl = (String) server.get("ai_server") + "/guide";
        if (guideParams != null) {
            // Each pair is written as key=value& and the last character is cut off afterwards:
            // question=x, robotId=y gives "?question=x&robotId=y", and an empty map leaves only
            // the base URL because the lone "?" is removed. HashMap gives no fixed order of
            // parameters.
            StringBuffer urlSb = new StringBuffer(guideUrl);
            urlSb.append("?");
            for (String key : guideParams.keySet()) {
                urlSb.append(key);
                urlSb.append("=");
                urlSb.append(guideParams.get(key));
                urlSb.append("&");
            }
            guideUrl = urlSb.substring(0, urlSb.length() - 1);
        }
        NLogger.t("输入引导").d("输入引导的url：%s", guideUrl);
        return guideUrl;
    }

    private Map<String, String> makeGuideParamsMap(String keyword) {
        Map<String, String> guideParams = new HashMap<>();
        // Only the question value is URL-encoded here; the ids are appended as they are.
        guideParams.put("question", encode(keyword));
        guideParams.put("robotId", NSDKMsgUtils.getInstance().getConversationManager().waiterId);
        // requireNonNull throws at once if the global util is null; the next line uses the same
        // util without checking it again.
        guideParams.put("sessionId", Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).converId);
        guideParams.put("senderId", GlobalUtilFactory.getGlobalUtil().getMachineId());
        guideParams.put("siteid", GlobalUtilFactory.siteId);
        NLogger.t("输入引导").i(guideParams.toString());
        return guideParams;
    }

    /**
     * UTF-8 is always supported on Java, so the empty-string fallback is only reached if that
     * lookup fails.
     */
    private String encode(String keyword) {
        try {
            return URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void parseSuccessResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            // A body is used only when its code field is 200 and data.guideList is a non-empty
            // array; in every other case nothing is sent to the presenter.
            if (code == 200) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if (dataObject != null) {
                    JSONArray guideArray = dataObject.optJSONArray("guideList");
                    if (guideArray != null && guideArray.length() > 0) {
                        // Questions keep the server's order; an entry with no question field adds
                        // an empty string, which the adapter shows without spans.
                        InputGuideBean data = new InputGuideBean(mKeyword, new ArrayList<String>());
                        for (int i = 0; i < guideArray.length(); i++) {
                            JSONObject questionObject = guideArray.getJSONObject(i);
                            String question = questionObject.optString("question");
                            data.getGuideList().add(question);
                        }
                        // If the bridge is already gone, requireNonNull throws and the catch below
                        // swallows it, so the result is dropped quietly.
                        Objects.requireNonNull(getBridge()).onGuideResult(data);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
     }

}
