/*
 * Keeps one shared PayHelper that passes payment results to the UnifyPayListener registered last.
 * A result that arrives while no listener is registered is dropped.
 */
package app.zalletix.proxy;

import com.chinaums.pppay.unify.UnifyPayListener;

public class PayHelper {
    private static volatile PayHelper instance;

    /**
     * Double-checked locking. The volatile field lets later calls skip the lock, and the second
     * null check stops two racing threads from both constructing an instance.
     */
    public static PayHelper getInstance() {
        if (instance == null) {
            synchronized (PayHelper.class) {
                if (instance == null) {
                    instance = new PayHelper();
                }
            }
        }
        return instance;
    }

    private UnifyPayListener unifyPayListener;

    /**
     * 银联支付的回调的监听
     *
     * @param listener
     */
    public void registIPayUnifyPayListener(UnifyPayListener listener) {
        unifyPayListener = listener;
    }

    //银联支付回调的方法。
    public void onIPayUnifyPayCallBack(String resultCode, String resultInfo) {
        if (unifyPayListener != null)
            unifyPayListener.onResult(resultCode, resultInfo);
    }
}
