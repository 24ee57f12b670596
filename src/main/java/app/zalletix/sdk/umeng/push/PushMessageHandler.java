/*
 * Turns a push payload into navigation. handleMessage parses the message JSON and reads a url
 * object from its extra field. For type 5 it opens the support detail screen directly; for other
 * types it asks the server for page decoration data through requestUrl. The response passes
 * through onResult to dispatchUrl, which opens product detail, a decoration page or the coupon
 * centre by type. dispatchUrl reads the urlInfo field set in handleMessage, so both must run on
 * the same handler object.
 */
package app.zalletix.sdk.umeng.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.PageDecorationResult;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.decoration.DecorationSecondActivity;
import app.zalletix.zpage.me.activity.CouponActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.zhuli.activity.SupportDetailActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.message.entity.UMessage;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title 消息处理器
 */

public class PushMessageHandler {
    private Map<String,Object> params;
    private static PushMessageHandler instance;
    private HashMap<String, Object> stringParams;
    private Context context;
    private PushUrlInfo urlInfo;
    Disposable subscription;

    private PushMessageHandler(Context context){
          this.context=context;

    }


    /**
     * No line here assigns instance, so each call returns a new handler with empty params, urlInfo
     * and subscription.
     */
    public static PushMessageHandler getInstance(Context context){
        if (null==instance){
            return new PushMessageHandler(context);
        }else {
            return  instance;
        }
    }



    /**
     * s is a JSON string to parse; when it is null, the raw JSON of msg is used instead, so at
     * least one of them must be non-null.
     */
    public void  handleMessage(UMessage msg,String s){

        JSONObject jsonObject = null;
        try {
            if (null==s){
                jsonObject = msg.getRaw();
            }else {
                jsonObject = new JSONObject(s);
            }

             Log.d("==友盟推送消息==>",jsonObject.toString());
            // A payload without an extra object throws JSONException, which is caught below, so
            // nothing happens.
            JSONObject extra = jsonObject.getJSONObject("extra");
            String urlJson = extra.optString("url");
            Gson gson = new Gson();
            // extra.url holds JSON text; a missing url gives an empty string, which Gson turns
            // into null, and handling ends here.
            urlInfo = gson.fromJson(urlJson, PushUrlInfo.class);
            if (null == urlInfo) {
                return;
            }
            Log.e("1111111111111", "onMsg: "+ urlInfo.getUrlType() +"-----"+ urlInfo.getUrlValue());
            if (null==params){
                params = new HashMap<>();
            }
            if (null==stringParams){
                stringParams = new HashMap<>();
            }

            params.put("urlType", urlInfo.getUrlType());
            params.put("urlValue", urlInfo.getUrlValue());
            stringParams.put("storeId", AppConfig2.getStoreId());
            stringParams.put("channelId", AppConfig2.getChannelId());
            // postExt carries urlType and urlValue as one JSON string, e.g.
            // {"urlType":3,"urlValue":"42"}, next to the plain storeId and channelId entries.
            stringParams.put("postExt", new Gson().toJson(params));

            if (urlInfo.getUrlType()==5){

                String urlValue = urlInfo.getUrlValue();
                // A urlValue of "a,b" starts SupportDetailActivity with "b" and then "a"; a value
                // with no comma does nothing.
                if (urlValue.contains(",")) {
                    String[] split = urlValue.split(",");
                    SupportDetailActivity.startNewTask(context,split[1],split[0]);
                }
            }else {


                requestUrl(stringParams);
            }



        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }

    }

    public void openProductDetail(String storeCommodityId){
        if (TextUtils.isEmpty(storeCommodityId)){
            return;
        }
        Intent intent = new Intent();
        // NEW_TASK lets the activity start from a non-Activity context such as the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, ProDetailsActivity.class);
        intent.putExtra("storeCommodityId",storeCommodityId);
        context.startActivity(intent);

    }

    public void showMessage(String msg){
        ToastUtils2.getInstance().showToastDelayed(msg);
    }

    public void dispatchUrl(PageDecorationResult result) {
        if (null == result || null == result.getPostExtMap()) {
            return;
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Types other than 1, 3 and 4 open nothing.
        switch (result.getPostExtMap().getUrlType()) {

            case 1:
                // For type 1, the response data itself is the commodity id.
                openProductDetail(result.getData());
                break;
            case 3://专题id PageId
                intent.setClass(context, DecorationSecondActivity.class);
                // The page id comes from urlInfo, which handleMessage set on this handler, not
                // from the response.
                AppConfig2.savePageId(urlInfo.getUrlValue());
                AppConfig2.setPageIdFlag(true);
                context.startActivity(intent);
                break;
            case 4://优惠券中心
                intent.setClass(context, CouponActivity.class);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }


    public void requestUrl(HashMap<String, Object> stringParams) {
        // Disposes any pending request made through this same handler, so only the newest response
        // reaches dispatchUrl.
        if (null != subscription && !subscription.isDisposed()) {
            subscription.dispose();
        }



        this.subscription = ApiServices.AppApi.getPageDecoration(stringParams)

                .subscribe(new Consumer<BaseResultEntity<PageDecorationResult>>() {
                    @Override
                    public void accept(BaseResultEntity<PageDecorationResult> entity) throws Exception {
                        PushMessageHandler.this.onResult(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PushMessageHandler.this.onError(throwable);
                    }
                });





    }

    private void onResult(BaseResultEntity entity)throws Exception {
        if (null != entity) {
            // Code "0" leads to navigation; any other code shows the server message as a toast.
            if (entity.getCode().equals("0")) {
                dispatchUrl((PageDecorationResult) entity.getData());
            } else {
                showMessage(entity.getMsg());
            }

        }
    }

    private void onError(Throwable e) throws Exception {
        // Any error from the request is shown as a toast with the exception message.
        showMessage(e.getMessage());
    }

}
