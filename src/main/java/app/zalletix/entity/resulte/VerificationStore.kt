package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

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
