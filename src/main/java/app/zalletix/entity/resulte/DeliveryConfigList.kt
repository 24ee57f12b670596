package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 送货配置信息
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class DeliveryConfigList(
        val nowArriveStatus: Int = 0,
        val orderWeightLimit: Int = 0
): Parcelable
