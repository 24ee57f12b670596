/*
 * Parcelable bundle of customer details: an optional Address, an optional list of
 * CustomerIdentities, a pick contact name and phone, and an agreement flag. Every field but
 * address is var, so holders can change them in place.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import android.os.Parcel
import kotlinx.android.parcel.ParcelizeCodec

@Parcelize
@SuppressLint("ParcelCreator")
data class CustomerInfo(
    val address: Address? = null,
    var customerIdentities: List<CustomerIdentities>? = null,
    var pickPeopleName: String = "",
    var pickPeoplePhone: String = "",
    var isCheckSeaMailAgreement: Boolean = false
) : Parcelable
{
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelizeCodec.write(this, dest)
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CustomerInfo> = ParcelizeCodec.creator(CustomerInfo::class.java)
    }
}
