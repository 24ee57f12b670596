package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so an instance can be built without arguments; only deliveryFreightVo
 * may be null.
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class O2ODeliveryFee(
    val deliveryType: Int = 0,
    val deliveryDesc: String = "",
    val freightFee: FreightFee = FreightFee(),
    val deliveryFreightVo: DeliveryFee? = null,
    val itemTotalWeight: String = ""
) : Parcelable
