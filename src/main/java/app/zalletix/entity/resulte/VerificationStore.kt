package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import android.os.Parcel
import kotlinx.android.parcel.ParcelizeCodec

/**
 *  @describe: 可核销门店列表对象
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class VerificationStore(
    var storeId: String = "",
    var storeName: String = "",
    var storeNo: String = "",
    var storeAddress: String = "",
    var distance: String = "",
    var lng: String = "0.0",
    var lat: String = "0.0",
    val verificationStoreSize:Int = 0
    ) : Parcelable
{
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelizeCodec.write(this, dest)
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VerificationStore> = ParcelizeCodec.creator(VerificationStore::class.java)
    }
}
