// Stand-in for the JiGuang core SDK's string helper (cn.jiguang.util), not served.
package cn.jiguang.util;

public class StringUtils2 {
    /** The string as given; the SDK uses it to turn obfuscated names back into class names. */
    public static String resolve(String value) {
        return value;
    }
}
