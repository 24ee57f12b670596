/*
 * Turns a Umeng push message into navigation inside the app. onMsg reads the message's "extra"
 * object, parses its "url" field as a PushUrlInfo, and packs urlType and urlValue with the store
 * and channel ids into a request map. getResult posts that map through checkPageDecoration on an
 * io thread and handles the reply on the main thread: code "0" goes to dealPageDecoration,
 * anything else or a failed request becomes a toast. dealPageDecoration's page branch reads
 * mPushResult, which onMsg stores, so onMsg must run first. Activities are started from the stored
 * context with FLAG_ACTIVITY_NEW_TASK, which lets a non-Activity context start them.
 */
package app.zalletix.sdk.umeng.push;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.entity.HttpPostService;
import app.zalletix.entity.resulte.PageDecorationResult;
import app.zalletix.zpage.decoration.DecorationSecondActivity;
import app.zalletix.zpage.me.activity.CouponActivity;
import app.zalletix.zpage.me.activity.PastCouponActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.utils.LogUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.message.entity.UMessage;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PushUtils {

    private Context context;
    private static PushUtils pushUtils;
    private PushUrlInfo mPushResult;

    private PushUtils(Context context) {
        this.context = context;
    }

    /**
     * Each call made while pushUtils is null gets a new instance bound to the context passed in.
     */
    public static PushUtils getPushUtils(Context context) {
        if (null == pushUtils) {
            return new PushUtils(context);
        }
        return pushUtils;
    }

    public void onMsg(UMessage msg, String message) {
        try {
            JSONObject json;
            // A null message string means the payload comes from the UMessage's raw JSON;
            // otherwise the string itself is parsed, and a parse failure lands in the
            // JSONException catch with nothing else done.
            if (message == null) {
                json = msg.getRaw();
            } else {
                json = new JSONObject(message);
            }
            LogUtil.d("==友盟推送消息==>", json.toString());
            // A missing "extra" key makes getJSONObject throw JSONException, which is caught
            // below, so the push is ignored.
            JSONObject jsonObject = json.getJSONObject("extra"); // extra是在后台填写的键值对的json字符串
            String url = jsonObject.optString("url");
            // The "url" value is itself a JSON string; if it is empty Gson yields null and
            // handling ends.
            mPushResult = new Gson().fromJson(url, PushUrlInfo.class);
            if (mPushResult == null) {
                return;
            }
            Log.e("1111111111111", "onMsg: " + mPushResult.getUrlType() + "-----" + mPushResult.getUrlValue());
            // Both maps are fields reused across pushes; every key is written again each time, so
            // each request carries only the current push's values.
            if (hashMap == null) {
                hashMap = new HashMap<>();
            }
            if (map == null) {
                map = new HashMap<>();
            }
            hashMap.put("urlType", mPushResult.getUrlType());
            hashMap.put("urlValue", mPushResult.getUrlValue());
            map.put("storeId", Constants.getStoreId());
            map.put("channelId", Constants.getChannelId());
            // postExt nests the urlType and urlValue pair as a JSON text inside the form map
            // rather than as separate fields.
            map.put("postExt", new Gson().toJson(hashMap));
            getResult(map);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }

    private void intentCouponDetail(String couponDetailId, int couponType) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("couponType", couponType);
        intent.setClass(context, PastCouponActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("NewApi")
    private void changeStore(int storeId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(R.layout.dailog_open_store);
        Dialog dialog = builder.create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Timer timer = new Timer(true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
                MainActivity.lastTabCurrent = 0;
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };
        timer.schedule(task, 2 * 1000);
    }


    /**
     * 进入商品详情
     *
     * @param storeCommodityId
     */
    public void goStoreCommodity(String storeCommodityId) {
        // A null or empty id opens nothing.
        if (!TextUtils.isEmpty(storeCommodityId)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, ProDetailsActivity.class);
            intent.putExtra("storeCommodityId", storeCommodityId);
            context.startActivity(intent);
        }
    }

    public void onError(String message) {
        ToastCenter.init().showCenter(message);
    }

    public void dealPageDecoration(PageDecorationResult pageDecorationResult) {
        if (pageDecorationResult != null && pageDecorationResult.getPostExtMap() != null) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // urlType 1 uses the response data as the commodity id; 3 caches the page id from the
            // push's urlValue and marks it as a store page before opening
            // DecorationSecondActivity; 4 opens the coupon list. Any other type does nothing.
            switch (pageDecorationResult.getPostExtMap().getUrlType()) {
                case 1:
                    goStoreCommodity(pageDecorationResult.getData());
                    break;
                case 3:
                    intent.setClass(context, DecorationSecondActivity.class);
                    Constants.cachePageId(mPushResult.getUrlValue());
                    Constants.cacheIsStorePageId(true);
                    context.startActivity(intent);
                    break;
                case 4:
                    intent.setClass(context, CouponActivity.class);
                    context.startActivity(intent);
                    break;
            }
        }
    }

    private Map<String, Object> hashMap;
    private HashMap<String, Object> map;

    public void getResult(HashMap<String, Object> map) {
        // A new Retrofit service carrying the current token is built on every call.
        HttpPostService httpPostService = HttpManager.getInstance().createRetrofit(Constants.getToken()).create(HttpPostService.class);
        if (null != httpPostService) {
            httpPostService.checkPageDecoration(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((result) -> {
                        // A null reply is ignored; code "0" counts as success, and any other code
                        // shows the server's msg as a toast.
                        if (result != null) {
                            if (result.getCode().equals("0")) {
                                dealPageDecoration(result.getData());
                            } else {
                                onError(result.getMsg());
                            }
                        }
                    }, (throwable) -> {
                        // Failures of the request show the throwable's message as a toast.
                        onError(throwable.getMessage());
                    });
        }
    }
}
