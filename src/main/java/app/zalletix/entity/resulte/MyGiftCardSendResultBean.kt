/*
 * Wraps the sendId returned after a gift card is sent, and parcels it as a single string.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class MyGiftCardSendResultBean(
        val sendId: String
):Parcelable{
    companion object CREATOR : Parcelable.Creator<MyGiftCardSendResultBean>{
        override fun createFromParcel(parcel: Parcel): MyGiftCardSendResultBean {
            // The !! makes a null string in the parcel throw instead of building the bean.
            return MyGiftCardSendResultBean(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MyGiftCardSendResultBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sendId)
    }
}
