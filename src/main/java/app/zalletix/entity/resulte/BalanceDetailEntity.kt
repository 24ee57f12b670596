/*
 * Groups one month's balance entries with that month's out and in totals as item type 0 of a
 * multi-type list, and can travel through a Parcel by writing its own fields and then each nested
 * item.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.math.BigDecimal
import java.math.RoundingMode

data class BalanceDetailEntity(
        val resultType: Int,
        var monthTime: String,
        val outAmount: String,
        val inAmount: String,
        val list: ArrayList<BalanceDetailItemEntity>
) : MultiItemEntity, Parcelable {

    /**
     * Parses the text total and sets scale 2 by dividing by one, rounding away from zero: "12.341"
     * gives "12.35" and "5" gives "5.00"; text that BigDecimal cannot parse throws
     * NumberFormatException.
     */
    fun getFormatOutAmount(): String {
        return BigDecimal(outAmount).divide(BigDecimal(1), 2, RoundingMode.UP).toPlainString()
    }

    fun getFormatInAmount(): String {
        return BigDecimal(inAmount).divide(BigDecimal(1), 2, RoundingMode.UP).toPlainString()

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BalanceDetailEntity> = object : Parcelable.Creator<BalanceDetailEntity> {
            override fun createFromParcel(parcel: Parcel): BalanceDetailEntity {
                return with(parcel) {
                    BalanceDetailEntity(
                            readInt(),
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            ArrayList<BalanceDetailItemEntity>()
                                    .apply { repeat(readInt()) { add(BalanceDetailItemEntity.CREATOR.createFromParcel(this@with)) } }
                    )
                }
            }

            override fun newArray(size: Int): Array<BalanceDetailEntity?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(resultType)
            writeString(monthTime)
            writeString(outAmount)
            writeString(inAmount)
            // The size goes first so createFromParcel knows how many items to read back.
            writeInt(list.size)
            for (item in list) {
                item.writeToParcel(this, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getItemType(): Int {
        return 0
    }

}
