/*
 * Bundles the base, packing and delivery fees. Writing delegates to each nested type's
 * writeToParcel, and reading rebuilds them through each type's CREATOR in the same order. The
 * optional members are prefixed with a 1 or 0 presence int, and the list also writes its size.
 * Reading must mirror writing exactly, or every later field shifts.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 费用信息
 */
@SuppressLint("ParcelCreator")
data class PriceInfo(
    val baseFee: BaseFee = BaseFee(),           //基础费用
    val packingFee: PackingFee = PackingFee(),  //包装费总加和
    val c2mDeliveryFee: DeliveryFee? = null,             //配送费
    val o2oDeliveryFeeList: List<O2ODeliveryFee>? = null //同城配送费
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        baseFee.writeToParcel(parcel, 0)
        packingFee.writeToParcel(parcel, 0)
        if (c2mDeliveryFee != null) {
            parcel.writeInt(1)
            c2mDeliveryFee.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (o2oDeliveryFeeList != null) {
            // For a list of two fees the layout is 1, 2, then each fee's own fields. An empty list
            // writes 1, 0 and reads back as an empty list, not null.
            parcel.writeInt(1)
            parcel.writeInt(o2oDeliveryFeeList.size)
            o2oDeliveryFeeList.forEach { fee -> fee.writeToParcel(parcel,0) }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<PriceInfo> {
                override fun createFromParcel(parcel: Parcel): PriceInfo {
                    return PriceInfo(
                        BaseFee.CREATOR.createFromParcel(parcel),
                        PackingFee.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() != 0) DeliveryFee.CREATOR.createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0){
                            // This size sets the initial capacity of the ArrayList and bounds the
                            // loop that reads that many O2ODeliveryFee records.
                            val size = parcel.readInt()
                            val feeList = ArrayList<O2ODeliveryFee>(size)
                            for (i in 0 until size){
                                feeList.add(O2ODeliveryFee.CREATOR.createFromParcel(parcel))
                            }
                            feeList
                        }else null
                    )
                }

                override fun newArray(size: Int): Array<PriceInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
