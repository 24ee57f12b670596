/*
 * Signing is a single step: the text goes to MD5Util.encrypt, and its result is the signature,
 * unchanged.
 */
package app.zalletix.api;

import app.draleria.bussinessutils.utils.MD5Util;

/**
 * The signature RequestSigner sends with a request: the MD5 of the signed text (the request's
 * content and its time stamp).
 */
public class SignUtils {

    public static String sign(String text) {
        return MD5Util.encrypt(text);
    }
}
