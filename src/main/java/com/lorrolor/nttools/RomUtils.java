/*
 * Matches a maker name, ignoring case, against both Build.MANUFACTURER and Build.BRAND; null gives
 * false.
 */
package com.lorrolor.nttools;

import android.os.Build;

/** Which maker's system the phone runs. */
public class RomUtils {

    /** True when the maker or brand is the given one (e.g. "VIVO"), case aside. */
    public static boolean check(String rom) {
        return rom != null && (rom.equalsIgnoreCase(Build.MANUFACTURER) || rom.equalsIgnoreCase(Build.BRAND));
    }
}
