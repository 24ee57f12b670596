/*
 * Runs an Alipay payment on a worker thread and reports the result on the thread that built the
 * task. pay starts a thread that calls the blocking payV2 and posts the result map to a Handler.
 * The Handler maps the status string to the PayCallback codes 0, -1 and -2.
 */
package app.zalletix.sdk.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * @title 支付宝支付任务类
 */

public class  AliPayTask {
    private Context context;
    private PayCallback callback;

    public AliPayTask(Context context, PayCallback callback) {
        this.context = context;
        this.callback = callback;
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
// 判断resultStatus 为9000则代表支付成功
            Log.i("SDK_PAY_FLAG--1", resultStatus);
            // Mapping: "9000" gives 0, "6001" gives -2, and "8000" or any other status keeps -1.
            int flag = -1;
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                flag = 0;
            } else {
// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                if (TextUtils.equals(resultStatus, "8000")) {
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    // 用户中途取消--  -2：取消，-1:失败，0:成功
                    flag = -2;
                } else {
                }
            }

            if (null!=callback){
                callback.onResult(flag);

            }
        }

    };



    /**
     * 支付
     */
    public void pay(final  String orderInfo) {
        Runnable payRunable = new Runnable() {

            @Override
            public void run() {
                // context must be an Activity, or this cast fails on the worker thread.
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

// 在子线程中发起支付
        Thread payThread = new Thread(payRunable);
        payThread.start();
    }


}
