/*
 * Parcelable delivery-fee record holding a type code, a description, a FreightFee that is always
 * present, an optional DeliveryFee and the item weight as a String. Every field has a default, so
 * it can be built with no arguments.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import android.os.Parcel
import kotlinx.android.parcel.ParcelizeCodec

@Parcelize
@SuppressLint("ParcelCreator")
data class O2ODeliveryFee(
    val deliveryType: Int = 0,
    val deliveryDesc: String = "",
    val freightFee: FreightFee = FreightFee(),
    val deliveryFreightVo: DeliveryFee? = null,
    val itemTotalWeight: String = ""
) : Parcelable
{
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelizeCodec.write(this, dest)
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<O2ODeliveryFee> = ParcelizeCodec.creator(O2ODeliveryFee::class.java)
    }
}
