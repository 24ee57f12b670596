/*
 * Carries deposit pre-sale prices and labels as a Parcelable so they can pass between Android
 * components. The Parcel constructor must read the fields in the order writeToParcel writes them:
 * five strings, then one byte for returnDeposit.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;

public class DepositPreSaleInfo implements Parcelable {
    private String depositDeductionText;
    private String depositFinalPrice;
    private String depositPrice;
    private String depositText;
    private String finalPayText;
    private boolean returnDeposit;

    public String getDepositDeductionText() {
        return depositDeductionText;
    }

    public String getDepositFinalPrice() {
        return depositFinalPrice;
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    public String getDepositText() {
        return depositText;
    }

    public String getFinalPayText() {
        return finalPayText;
    }

    public boolean isReturnDeposit() {
        return returnDeposit;
    }

    public DepositPreSaleInfo() {
    }

    protected DepositPreSaleInfo(Parcel in) {
        depositDeductionText = in.readString();
        depositFinalPrice = in.readString();
        depositPrice = in.readString();
        depositText = in.readString();
        finalPayText = in.readString();
        // A boolean is stored as one byte; true is written as 1, and any non-zero byte reads back
        // as true.
        returnDeposit = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly. Swapping two writes would, for
        // example, put the depositPrice text into depositFinalPrice on the receiving side.
        dest.writeString(depositDeductionText);
        dest.writeString(depositFinalPrice);
        dest.writeString(depositPrice);
        dest.writeString(depositText);
        dest.writeString(finalPayText);
        dest.writeByte((byte) (returnDeposit ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel the type; newArray supplies typed
     * arrays for bulk reads.
     */
    public static final Creator<DepositPreSaleInfo> CREATOR = new Creator<DepositPreSaleInfo>() {
        @Override
        public DepositPreSaleInfo createFromParcel(Parcel in) {
            return new DepositPreSaleInfo(in);
        }

        @Override
        public DepositPreSaleInfo[] newArray(int size) {
            return new DepositPreSaleInfo[size];
        }
    };
}
