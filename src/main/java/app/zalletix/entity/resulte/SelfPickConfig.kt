/*
 * Carries a self-pickup station configuration keyed by latitude and longitude, with contacts,
 * purchase thresholds, station count, name, address and fee settings, and makes it Parcelable.
 * writeToParcel and createFromParcel go through all seventeen constructor fields in one fixed
 * order. Adding, removing or reordering a field therefore needs the same change in both places, or
 * every later field reads the wrong value.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 行提自提站的配置 (根据经纬度)
 */
@SuppressLint("ParcelCreator")
data class SelfPickConfig(
        val channelId: Int = 0,
        val configId: Int = 0,
        val lat: String = "",
        val lng: String = "",
        val contactName: String? = null,
        val contactTel: String? = null,
        var contactPhone: String? = null,
        val initPurchaseAmount: String? = null,
        val initPurchaseAmountVip: String? = null,
        var selfPickStationCount: Int = 0,
        var name: String? = null,
        var address: String? = null,
        val storeId: Int = 0,
        val feeType: Int = 0,
        val satisfied: Boolean = false,
        val freeAmountLimit: String? = null,
        val startSendAmount: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the current values, so any change made after construction to the var fields
     * (contactPhone, selfPickStationCount, name, address) is carried across.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(channelId)
        writeInt(configId)
        writeString(lat)
        writeString(lng)
        writeString(contactName)
        writeString(contactTel)
        writeString(contactPhone)
        writeString(initPurchaseAmount)
        writeString(initPurchaseAmountVip)
        writeInt(selfPickStationCount)
        writeString(name)
        writeString(address)
        writeInt(storeId)
        writeInt(feeType)
        // satisfied is stored as 1 or 0 and restored with != 0.
        writeInt(if (satisfied) 1 else 0)
        writeString(freeAmountLimit)
        writeString(startSendAmount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelfPickConfig> {
            override fun createFromParcel(parcel: Parcel): SelfPickConfig = with(parcel) {
                // Arguments are positional and match the write order exactly. lat and lng use !!
                // because their fields are non-null, while the nullable strings are passed through
                // as read.
                return SelfPickConfig(readInt(), readInt(), readString()!!, readString()!!, readString(), readString(), readString(),
                        readString(), readString(), readInt(), readString(), readString(), readInt(), readInt(), readInt() != 0,
                        readString(), readString())
            }

            override fun newArray(size: Int): Array<SelfPickConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

}
