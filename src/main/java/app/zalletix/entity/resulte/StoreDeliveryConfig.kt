/*
 * Holds a store's delivery fee settings and parcels them as one Int, one Boolean and thirteen
 * Strings in declaration order. Creator reads them back in exactly the same order. No field is
 * nullable, so every String is read with !!. Adding or moving a field needs the same change in
 * both writeToParcel and createFromParcel.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class StoreDeliveryConfig(
    val feeType: Int = 0,
    val satisfied: Boolean = false,
    val freeAmountLimit: String = "",
    val startSendAmount: String = "",
    val baseFreight: String = "",
    val baseFreightStandard: String = "",
    val baseWeight: String = "",
    val channelId: String = "",
    val deliveryFreeAmount: String = "",
    val deliveryRequireAmount: String = "",
    val excessStepFreight: String = "",
    val overweightFreightStandard: String = "",
    val overweightStep: String = "",
    val storeId: String = "",
    val vipDeliveryRequireAmount: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(feeType)

        // satisfied is stored as an Int, 1 for true and 0 for false. This matches the != 0 test in
        // createFromParcel, where any nonzero value reads as true.
        parcel.writeInt(if (satisfied) 1 else 0)

        parcel.writeString(freeAmountLimit)
        parcel.writeString(startSendAmount)
        parcel.writeString(baseFreight)
        parcel.writeString(baseFreightStandard)
        parcel.writeString(baseWeight)
        parcel.writeString(channelId)
        parcel.writeString(deliveryFreeAmount)
        parcel.writeString(deliveryRequireAmount)
        parcel.writeString(excessStepFreight)
        parcel.writeString(overweightFreightStandard)
        parcel.writeString(overweightStep)
        parcel.writeString(storeId)
        parcel.writeString(vipDeliveryRequireAmount)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<StoreDeliveryConfig> {
        override fun createFromParcel(`in`: Parcel): StoreDeliveryConfig {
            // The arguments are positional. The thirteen readString calls fill freeAmountLimit
            // through vipDeliveryRequireAmount in the order writeToParcel wrote them.
            return StoreDeliveryConfig(
                `in`.readInt(),
                `in`.readInt() != 0,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StoreDeliveryConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreDeliveryConfig> = Creator()
    }
}
