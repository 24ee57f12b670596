/*
 * Records which DeliveryType constraint applies at settlement, together with the difference and
 * the required amount kept as text, and makes the record Parcelable.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.zalletix.zpage.settlement.adapter.DeliveryType

@SuppressLint("ParcelCreator")
data class SettlementModuleCatch(
        var type: DeliveryType = DeliveryType.OverWeight,
        var difference: String = "",
        var requiredAmount: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The enum is written by its name so that createFromParcel can rebuild it with valueOf. A
        // name that matches no DeliveryType constant makes valueOf throw IllegalArgumentException.
        writeString(type.name)
        writeString(difference)
        writeString(requiredAmount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettlementModuleCatch> {
            override fun createFromParcel(parcel: Parcel): SettlementModuleCatch = with(parcel) {
                return SettlementModuleCatch(DeliveryType.valueOf(readString()!!), readString()!!, readString()!!)
            }

            // Creates a null-filled array, with the same result as arrayOfNulls in the other
            // creators.
            override fun newArray(size: Int): Array<SettlementModuleCatch?> = Array<SettlementModuleCatch?>(size) { null }
        }
    }
}
