/*
 * Holds one second-level option of the settlement pick dialog (two display strings and a timely
 * flag) and lets it travel through a Parcel. The pick dialog reads it through PickItem via
 * strategyContent(), while strategyContent2() hands back realContent instead. equals, hashCode and
 * the Parcel round trip cover the same three fields, so two entities that compare equal also write
 * identical parcel data.
 */
package app.zalletix.zpage.settlement.pick;

import android.os.Parcel;
import android.os.Parcelable;

import app.zalletix.view.controls.pick.base.PickItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * 确认订单页 （配送、自提 配送方式二级）
 */
public final class SettlementPickDialogChildEntity implements Parcelable, PickItem {

    /**
     * 此中内容
     */
    private final String realContent;
    /**
     * 策略内容，与此中内容可以相同
     */
    private final String strategyContent;
    /**
     * true：及时自提；false：预约自提
     */
    private final boolean isTimely;

    public final boolean isTimely() {
        return this.isTimely;
    }

    /**
     * Returns the realContent field, not strategyContent; callers that need the strategy string
     * use strategyContent().
     */
    public String strategyContent2() {
        return this.realContent;
    }

    @Override
    public String strategyContent() {
        return this.strategyContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof SettlementPickDialogChildEntity)) {
                SettlementPickDialogChildEntity it = (SettlementPickDialogChildEntity) other;
                // Strings are compared with Intrinsics.areEqual, so two null values count as equal
                // and a null field never throws.
                return Intrinsics.areEqual(this.realContent, it.realContent) && Intrinsics.areEqual(this.strategyContent, it.strategyContent) && this.isTimely == it.isTimely;
            }
            return false;
        }
        return true;
    }

    public SettlementPickDialogChildEntity(String realContent, String strategyContent, boolean isTimely) {
        this.realContent = realContent;
        this.strategyContent = strategyContent;
        this.isTimely = isTimely;
    }

    @Override
    public int hashCode() {
        String realContent = this.realContent;
        int result = (realContent != null ? realContent.hashCode() : 0) * 31;
        String strategyContent = this.strategyContent;
        result = (result + (strategyContent != null ? strategyContent.hashCode() : 0)) * 31;
        boolean timely = isTimely;
        if (timely) {
            timely = true;
        }
        return result + (timely ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SettlementPickDialogChildEntity(realContent=" + this.realContent + ", strategyContent=" + this.strategyContent + ", isTimeLy=" + this.isTimely + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes realContent, strategyContent, then isTimely as 1 or 0; createFromParcel below
        // reads in exactly this order, and the parent entity writes children inline with this same
        // layout, so a change here must be mirrored in both readers.
        parcel.writeString(this.realContent);
        parcel.writeString(this.strategyContent);
        parcel.writeInt(this.isTimely ? 1 : 0);
    }

    public static final Creator CREATOR = new ChildEntityCreator();

    public static final class ChildEntityCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the two readString calls consume
            // realContent then strategyContent; any nonzero int becomes true.
            return new SettlementPickDialogChildEntity(in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SettlementPickDialogChildEntity[size];
        }
    }
}
