/*
 * A fee summary that writes itself to a Parcel together with its nested DiscountMap and
 * DepositPreSaleInfo objects, which write themselves into the same parcel. The layout is two
 * strings, integral, a list count followed by each discount record, then a 0/1 flag with the
 * optional presale info. createFromParcel reads the fields back in exactly this sequence.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class BaseFee(
    val amount: String = "0",
    val totalAmount: String = "0",
    val integral: Int = 0,
    val discountMap: List<DiscountMap> = listOf(),
    val depositPreSaleInfo: DepositPreSaleInfo? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(totalAmount)
        parcel.writeInt(integral)
        // The reader cannot find the list's end by itself, so the count comes first. With two
        // discounts the parcel holds 2 and then two records.
        parcel.writeInt(discountMap.size)
        discountMap.forEach {
            it.writeToParcel(parcel, 0)
        }
        // A null object cannot write itself, so a 1 or 0 marker records whether a presale record
        // follows.
        if (depositPreSaleInfo != null) {
            parcel.writeInt(1)
            depositPreSaleInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<BaseFee> {
        override fun createFromParcel(parcel: Parcel): BaseFee {
            val amount = parcel.readString()!!
            val totalAmount = parcel.readString()!!
            val integral = parcel.readInt()
            val discountMapList = mutableListOf<DiscountMap>()
            var discountMapSize = parcel.readInt()
            // The loop counts down from the stored size. A size of 0 reads nothing and gives an
            // empty list.
            while (discountMapSize != 0) {
                val discountMap = DiscountMap.CREATOR.createFromParcel(parcel)
                discountMapList.add(discountMap)
                discountMapSize--
            }
            var depositPreSaleInfo: DepositPreSaleInfo? = null
            val hasDepositPreSaleInfo = parcel.readInt()
            // Any nonzero flag counts as present and matches the 1 written above.
            if (hasDepositPreSaleInfo != 0) {
                depositPreSaleInfo = DepositPreSaleInfo.CREATOR.createFromParcel(parcel)
            }
            return BaseFee(amount, totalAmount, integral, discountMapList, depositPreSaleInfo)
        }

        override fun newArray(size: Int): Array<BaseFee?> {
            return arrayOfNulls(size)
        }

    }
}
