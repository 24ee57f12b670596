/*
 * Computes a signature from the request's payload plus a millisecond timestamp and attaches both
 * as headers. The payload depends on the method: form fields or raw body text for POST and PUT,
 * the decoded query string for GET and DELETE. Any other method, or a POST or PUT without a body,
 * gets no headers.
 */
package app.zalletix.api;

import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public class RequestSigner {

    /**
     * 获取请求体签名并添加到Header
     */
    public static void addRequestSignature(Request oldRequest, Request.Builder builder) {
        if (oldRequest == null || builder == null) {
            return;
        }
        RequestBody requestBody = oldRequest.body();
        StringBuilder requestSb = null;
        if (oldRequest.method().equals("POST") || oldRequest.method().equals("PUT")) {
            if (requestBody != null) {
                if (requestBody instanceof FormBody) {
                    requestSb = new StringBuilder();
                    FormBody formBody = (FormBody) requestBody;
                    // Names and values are joined in form order with no separators, so a=1, b=2
                    // yields "a1b2"; both stay percent-encoded.
                    for (int i = 0; i < formBody.size(); i++) {
                        requestSb.append(formBody.encodedName(i));
                        requestSb.append(formBody.encodedValue(i));
                    }
                } else {
                    requestSb = new StringBuilder();
                    Buffer buffer = new Buffer();
                    try {
                        // A failed write is only logged, and signing goes on over whatever reached
                        // the buffer.
                        requestBody.writeTo(buffer);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Charset charset = Charset.forName("UTF-8");
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        // charset() falls back to UTF-8 when the content type names none.
                        charset = contentType.charset(Charset.forName("UTF-8"));
                    }
                    String requestBodyContent = null;
                    if (charset != null) {
                        requestBodyContent = buffer.readString(charset);
                        requestSb.append(requestBodyContent);
                    }
                }
            }
        } else if (oldRequest.method().equals("GET") || oldRequest.method().equals("DELETE")) {
            requestSb = new StringBuilder();
            String requestUrl = oldRequest.url().url().toString();
            if (requestUrl.contains("?")) {
                requestUrl = requestUrl.substring(requestUrl.indexOf("?") + 1);
                // Separators are stripped before decoding, so "?b=2&a=1" becomes "b2a1" and an
                // encoded "%26" ends up as a literal "&"; a URL without "?" signs the timestamp
                // alone.
                requestUrl = requestUrl.replaceAll("&", "").replaceAll("=", "");
                try {
                    String urlBufferContent = URLDecoder.decode(requestUrl, "UTF-8");
                    requestSb.append(urlBufferContent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        if (requestSb != null) {
            String requestTimeStamp = String.valueOf(System.currentTimeMillis());
            String strToSign = requestSb.append(requestTimeStamp).toString();
            // The nonce header is added even if signing then throws or returns an empty string;
            // only the sign header is left out then.
            builder.addHeader("x-qqw-request-nonce", requestTimeStamp);
            try {
                String sign = SignUtils.sign(strToSign);
                if (!TextUtils.isEmpty(sign)) {
                    builder.addHeader("x-qqw-request-sign", sign);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
