/*
 * Generic serializable holder for a trade number, a zero-pay flag and a payload of type T; only
 * toString reads them, and it prints all three.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class PayParamsBean<T> implements Serializable {
      private String tradeNo;
      private boolean isZeroPay;
      private T t;

    @Override
    public String toString() {
        return "PayParamsBean{" +
                "tradeNo='" + tradeNo + '\'' +
                ", isZeroPay=" + isZeroPay +
                ", t=" + t +
                '}';
    }
}
