/*
 * Holds a single tip message shown as item type 2 in a multi-type list, apart from the 0 returned
 * by BalanceDetailEntity, and passes through a Parcel as that one string.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class BalanceDetailFilterNoData(
        val tip: String
) : MultiItemEntity, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BalanceDetailFilterNoData> {
            // Reads back the one string written by writeToParcel; a null there fails the !!
            // assertion.
            override fun createFromParcel(parcel: Parcel): BalanceDetailFilterNoData {
                return with(parcel) {
                    BalanceDetailFilterNoData(
                            readString()!!
                    )
                }
            }

            override fun newArray(size: Int): Array<BalanceDetailFilterNoData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(tip)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getItemType(): Int {
        return 2
    }

}
