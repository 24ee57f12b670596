/*
 * Parcelable exception state: two flags, allInvalidation and rangeOut, plus a message string.
 * writeToParcel writes the two flags as bytes and then the message, and the Parcel constructor
 * reads them back in exactly that order.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;

public class ExceptionConfig implements Parcelable {
    private boolean allInvalidation;
    private boolean rangeOut;
    private String message;

    public boolean isAllInvalidation() {
        return allInvalidation;
    }

    public boolean isRangeOut() {
        return rangeOut;
    }

    public String getMessage() {
        return message;
    }

    public ExceptionConfig() {
    }

    protected ExceptionConfig(Parcel in) {
        allInvalidation = in.readByte() != 0;
        rangeOut = in.readByte() != 0;
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true. Swapping these two writes without swapping the reads would exchange the
        // flags.
        dest.writeByte((byte) (allInvalidation ? 1 : 0));
        dest.writeByte((byte) (rangeOut ? 1 : 0));
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExceptionConfig> CREATOR = new Creator<ExceptionConfig>() {
        @Override
        public ExceptionConfig createFromParcel(Parcel in) {
            return new ExceptionConfig(in);
        }

        @Override
        public ExceptionConfig[] newArray(int size) {
            return new ExceptionConfig[size];
        }
    };
}
