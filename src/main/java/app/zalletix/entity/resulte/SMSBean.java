/*
 * Holds a numeric result code and a message string from an SMS response, both read-only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class SMSBean implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
