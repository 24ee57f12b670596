/*
 * Runs an Alipay payment off the main thread and reports a simplified status code to the callback
 * given to the constructor. startPay starts a new thread that calls PayTask.payV2 with the order
 * string and waits for the payment to end. The result map is then posted as a Message to mHandler,
 * which turns it into a PayResult, maps its resultStatus to 0, -1 or -2 and calls payCallBack. The
 * constructor's context must be an Activity, because startPay casts it to one.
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

public class AliPayHelper {

    private IPayCallBack m_IPayCallBack;
    private Context m_Context;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult m_PayResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String m_result = m_PayResult.getResult();// 同步返回需要验证的信息
            // Mapping: 9000 gives 0, 6001 gives -2, and every other status, 8000 included, gives
            // -1; a null status matches none of the equals checks and also ends as -1.
            int m_CallBackStatus = 0;
            String resultStatus = m_PayResult.getResultStatus();
            Log.i("SDK_PAY_FLAG--1", resultStatus);
            if (TextUtils.equals(resultStatus, "9000")) {
                m_CallBackStatus = 0;// 订单支付成功
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                if (TextUtils.equals(resultStatus, "8000")) {
                    m_CallBackStatus = -1;// 订单支付失败
                } else {
                    // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    if (TextUtils.equals(resultStatus, "6001")) {
                        m_CallBackStatus = -2;// 用户中途取消,支付失败
                    } else {
                        m_CallBackStatus = -1;// 订单支付失败
                    }
                }
            }
            // With no callback the mapped status is dropped.
            if (AliPayHelper.this.m_IPayCallBack != null) {
                AliPayHelper.this.m_IPayCallBack.payCallBack(m_CallBackStatus);
            }
        }
    };

    /****
     * 构造支付对象
     *
     * @param p_Context
     * @param p_IPayCallBack
     */
    public AliPayHelper(Context p_Context, IPayCallBack p_IPayCallBack) {
        this.m_Context = p_Context;
        this.m_IPayCallBack = p_IPayCallBack;
    }

    /**
     * 准备支付，在子线程中调起支付宝支付
     */
    public void startPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // A context that is not an Activity makes this cast throw ClassCastException on
                // the worker thread.
                PayTask alipay = new PayTask((Activity) AliPayHelper.this.m_Context);
                // payV2 waits until the Alipay flow ends, which is why it runs on its own thread.
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.obj = result;
                AliPayHelper.this.mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }
}
