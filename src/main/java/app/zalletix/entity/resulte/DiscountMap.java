/*
 * Parcelable name and price pair, with the price kept as text. The Parcel constructor reads name
 * then price, matching the write order in writeToParcel.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscountMap implements Parcelable {
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public DiscountMap() {
    }

    protected DiscountMap(Parcel in) {
        name = in.readString();
        price = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor; reversed reads would show the price
        // as the name.
        dest.writeString(name);
        dest.writeString(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static factory Android uses to rebuild instances from a Parcel.
     */
    public static final Creator<DiscountMap> CREATOR = new Creator<DiscountMap>() {
        @Override
        public DiscountMap createFromParcel(Parcel in) {
            return new DiscountMap(in);
        }

        @Override
        public DiscountMap[] newArray(int size) {
            return new DiscountMap[size];
        }
    };
}
