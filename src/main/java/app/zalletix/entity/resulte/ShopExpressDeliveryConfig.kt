/*
 * Carries a shop's delivery-fee settings across Android component boundaries as a Parcelable.
 * writeToParcel writes the eight fields in declaration order, and Creator.createFromParcel reads
 * them back in that same order, so both sequences must change together.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ShopExpressDeliveryConfig (
     // 起步价
     val baseFreight:String="0",
     // 首重
     val baseWeight:Int=0,
     // 超重价
     val excessStepFreight:String="0",
     //续重 续重步长
     val overweightStep:Int=0,
     //计费方式 1-固定运费 2-递增运费
     val feeType:Int=0,
     //是否满足最低配送额度 1-满足 0-不满足
     val satisfied:Boolean=false,
     //免配送费额度
     val freeAmountLimit:String="",
     //满多少起送 0-不限制
     val  startSendAmount:String="",
):Parcelable{
     override fun describeContents(): Int {
          return 0
     }

     override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(baseFreight)
          parcel.writeInt(baseWeight)
          parcel.writeString(excessStepFreight)
          parcel.writeInt(overweightStep)
          parcel.writeInt(feeType)
          // Written as an int, 1 or 0; on reading, any nonzero int becomes true.
          parcel.writeInt(if (satisfied) 1 else 0)
          parcel.writeString(freeAmountLimit)
          parcel.writeString(startSendAmount)
     }
     companion object {
          @JvmField
          val CREATOR = Creator()
     }
     class Creator : Parcelable.Creator<ShopExpressDeliveryConfig> {
          override fun createFromParcel(parcel: Parcel): ShopExpressDeliveryConfig {
               // Each string read is forced non-null. Writing never sends null because every
               // string field is a non-null String.
               return ShopExpressDeliveryConfig(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                ((parcel.readString())!!))
          }

          override fun newArray(size: Int): Array<ShopExpressDeliveryConfig?> {
               // All slots start as null.
               return arrayOfNulls(size)
          }
     }
}
