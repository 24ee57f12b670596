/*
 * Generic response envelope holding a code, a message and a payload of type T. There are no
 * setters, so the values come from whatever fills the private fields.
 */
package app.zalletix.entity;

import java.io.Serializable;

public class BaseResultEntity<T> implements Serializable {
    private String code;
    private T data;
    private String msg;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /** Success is the code "0", the same rule ResultUnwrapper applies. */
    public boolean isSuccess() {
        // A null code gives false, because equals is called on the literal.
        return "0".equals(code);
    }
}
