// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib), not served: the IM cloud cannot be reached.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {
    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static void writeToParcel(Parcel out, Integer value) {
        out.writeInt(value == null ? 0 : value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }
}
