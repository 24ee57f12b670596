/*
 * Formats red, green and blue parts as an upper-case hex colour text.
 */
package app.draleria.bussinessutils.utils;

public class RGBToHexUtil {

    /** "#RRGGBB" of the three 0-255 parts. */
    public static String convertRGBToHex(int r, int g, int b) {
        // & 0xff keeps only the low byte, so 256 shows as 00 and -1 as FF.
        return String.format("#%02X%02X%02X", r & 0xff, g & 0xff, b & 0xff);
    }
}
