/*
 * Wraps an appPayRequest of a caller-chosen type T. AliAppPayRequest is one such type; it has a
 * qrCode field, but only appScheme is exposed.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class YLResponseEntity<T> implements Serializable {
    private T appPayRequest;

    public T getAppPayRequest() {
        return appPayRequest;
    }

    public static class AliAppPayRequest implements Serializable {
        private String appScheme;
        private String qrCode;

        public String getAppScheme() {
            return appScheme;
        }
    }
}
