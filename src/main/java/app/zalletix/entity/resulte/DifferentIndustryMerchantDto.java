/*
 * Read-only id and name pair made Parcelable so it can travel in Android Intents or Bundles.
 * writeToParcel writes id then name, and the Parcel constructor reads them back in that same
 * order.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;

public class DifferentIndustryMerchantDto implements Parcelable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public DifferentIndustryMerchantDto() {
    }

    protected DifferentIndustryMerchantDto(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes without swapping the reads would exchange id and name after
        // unparceling.
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DifferentIndustryMerchantDto> CREATOR = new Creator<DifferentIndustryMerchantDto>() {
        @Override
        public DifferentIndustryMerchantDto createFromParcel(Parcel in) {
            return new DifferentIndustryMerchantDto(in);
        }

        @Override
        public DifferentIndustryMerchantDto[] newArray(int size) {
            return new DifferentIndustryMerchantDto[size];
        }
    };
}
