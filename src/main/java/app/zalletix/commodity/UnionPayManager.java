/*
 * Relays UnifyPay results to the single listener last set, which PayProcessor's Alipay branch
 * registers before sending its request. onPayResult forwards the code and message to that
 * listener, a later set replaces the earlier one, and with none set the results are dropped.
 */
package app.zalletix.commodity;

public class UnionPayManager {

    private volatile static UnionPayManager instance;

    private com.chinaums.pppay.unify.UnifyPayListener payCallback;

    public static UnionPayManager getInstance(){
        if (instance == null) {
            synchronized (UnionPayManager.class) {
                if (instance == null) {
                    instance = new UnionPayManager();
                }
            }
        }
        return instance;
    }

    public void setPayCallback(com.chinaums.pppay.unify.UnifyPayListener payCallback) {
        this.payCallback = payCallback;
    }

    public void onPayResult(String code, String message){
        if (payCallback != null) {
            payCallback.onResult(code, message);
        }
    }
}
