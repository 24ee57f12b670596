/*
 * A single static call to Android's Base64 with the NO_WRAP flag, so the output never contains
 * line breaks.
 */
package cn.lorrolor.account;

import android.util.Base64;

/** Base64 of the account's ids and tokens, on one line. */
public final class NtBase64 {

    private NtBase64() {
    }

    public static String encode(byte[] data) {
        // NO_WRAP drops the trailing newline too.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
