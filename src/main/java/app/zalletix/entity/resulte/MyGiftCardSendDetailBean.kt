/*
 * Carries the details of one gift card that is about to be sent, and parcels its six strings
 * followed by its status int. It also turns that status into the message shown when the card
 * cannot be given to a friend.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class MyGiftCardSendDetailBean(
        val cardNo: String,
        val cardCover: String,
        val cardTemplateName: String,
        val cardFaceAmount: String,
        val cardOwner: String,
        val cardMessage: String,
        val cardStatus: Int
) : Parcelable {
    companion object CREATOR :Parcelable.Creator<MyGiftCardSendDetailBean>{
        override fun createFromParcel(parcel: Parcel): MyGiftCardSendDetailBean {
            return MyGiftCardSendDetailBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MyGiftCardSendDetailBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel: six strings, then the
     * status.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNo)
        parcel.writeString(cardCover)
        parcel.writeString(cardTemplateName)
        parcel.writeString(cardFaceAmount)
        parcel.writeString(cardOwner)
        parcel.writeString(cardMessage)
        parcel.writeInt(cardStatus)
    }
    /**
     * Returns the reason sharing is refused for status -1 and for statuses 1 to 6. For example,
     * status 3 gives the already-recharged text. Any other value, including 0, falls through to
     * the generic not-shareable message.
     */
    fun getToastMsg() :String{
        return when(cardStatus){
            -1 ->"该卡片为非法卡(卡未支付)，无法赠送好友"
            1 -> "该卡片已赠送，无法继续赠送好友"
            2 -> "该卡片已领取，无法赠送好友"
            3 -> "该卡片已充值，无法赠送好友"
            4 -> "该卡片已失效，无法赠送好友"
            5 -> "该卡片正在退卡中，无法赠送好友"
            6 -> "该卡片已退卡，无法赠送好友"
            else -> "不可分享"
        }
    }
}
