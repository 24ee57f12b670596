/*
 * A checked error carrying the back end's code beside its message; as an IOException it travels
 * the same paths as network failures.
 */
package com.android.net.remote;

import java.io.IOException;

/**
 * A business error of the back end: the envelope's code (not "0") and its message.
 */
public class HttpException extends IOException {

    private final String code;

    public HttpException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
