/*
 * A card number with a checked flag, passed between Android components as a Parcelable.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;

public class VipCardBean implements Parcelable {
    private String cardNo;
    private boolean check;

    public String getCardNo() {
        return cardNo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public VipCardBean() {
    }

    /**
     * Reads in the same order writeToParcel writes, the string first and then the flag byte;
     * changing the order on one side alone corrupts unparcelling.
     */
    protected VipCardBean(Parcel in) {
        cardNo = in.readString();
        check = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNo);
        // The flag travels as a single byte, 1 or 0, and the reader takes any non-zero byte as
        // true.
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Creator<VipCardBean> CREATOR = new Creator<VipCardBean>() {
        @Override
        public VipCardBean createFromParcel(Parcel in) {
            return new VipCardBean(in);
        }

        @Override
        public VipCardBean[] newArray(int size) {
            return new VipCardBean[size];
        }
    };
}
