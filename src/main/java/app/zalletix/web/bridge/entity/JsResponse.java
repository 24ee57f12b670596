/*
 * Holds the status, message and data of one bridge reply, set through setters only; it has no
 * getters, so whatever writes it out as JSON must read the fields directly.
 */
package app.zalletix.web.bridge.entity;

/**
 * The answer the app hands back to a page's JS bridge call, sent as JSON: a status (0 is success),
 * a message and the data asked for.
 */
public class JsResponse {
    private int status;
    private String message;
    /**
     * Typed as Object so any payload fits, for example a CustomerData for the customer-info call.
     */
    private Object data;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /** The data of getAppCustomerInfo: the signed-in customer's id. */
    public static class CustomerData {
        /**
         * Stays null unless setCustomerId is called.
         */
        private String customerId;

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }
    }
}
