/*
 * A record of one balance change, such as a top-up or a purchase, that a multi-type list adapter
 * shows and that Android components pass to each other through a Parcel. writeToParcel writes
 * every field in constructor order, and createFromParcel reads them back in that same order. The
 * two methods must always change together.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.math.BigDecimal
import java.math.RoundingMode

data class BalanceDetailItemEntity(
        val balanceTradeNo: String,//余额变动单号
        val tradeTime: String,
        val tradeTimeStr: String,
        val tradeAmount: String,
        val type: Int,//交易类型
        val typeName: String,
        var orderNo: String? = "",//线上消费的订单号
        val rechargeCardNo:String? = null,//实物充值卡的卡号
        val iconUrl: String,
        val tradeWay: String//交易方式
) : Parcelable, MultiItemEntity {

    /**
     * 格式化 金额
     */
    fun getFormatAmount(): String {
        // Dividing by 1 at scale 2 with RoundingMode.UP rounds away from zero. For example,
        // "12.341" becomes "12.35", "-3.001" becomes "-3.01" and "5" becomes "5.00". A tradeAmount
        // that is not numeric makes the BigDecimal constructor throw NumberFormatException.
        return BigDecimal(tradeAmount).divide(BigDecimal(1), 2, RoundingMode.UP).toPlainString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(balanceTradeNo)
        parcel.writeString(tradeTime)
        parcel.writeString(tradeTimeStr)
        parcel.writeString(tradeAmount)
        parcel.writeInt(type)
        parcel.writeString(typeName)
        parcel.writeString(orderNo)
        parcel.writeString(rechargeCardNo)
        parcel.writeString(iconUrl)
        parcel.writeString(tradeWay)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every instance returns 1, so the adapter treats all items as the same view type.
     */
    override fun getItemType(): Int {
        return 1
    }

    companion object CREATOR : Parcelable.Creator<BalanceDetailItemEntity> {
        override fun createFromParcel(parcel: Parcel): BalanceDetailItemEntity {
            // Only orderNo and rechargeCardNo are read without !!. If any other string was written
            // as null, reading it back throws NullPointerException.
            return BalanceDetailItemEntity(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BalanceDetailItemEntity?> {
            return arrayOfNulls(size)
        }
    }


}
