/*
 * Parcelable record of one identity entry: an id, a name, an idCard value and front and back URL
 * strings, each defaulting to an empty string. Both writeToParcel and CREATOR go through
 * ParcelizeCodec.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import android.os.Parcel
import kotlinx.android.parcel.ParcelizeCodec

@Parcelize
@SuppressLint("ParcelCreator")
data class CustomerIdentities (
    val id : String = "",
    val name : String = "",
    val idCard : String = "",
    val idCardFrontUrl : String = "",
    val idCardBackUrl : String = ""
): Parcelable
{
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelizeCodec.write(this, dest)
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CustomerIdentities> = ParcelizeCodec.creator(CustomerIdentities::class.java)
    }
}
