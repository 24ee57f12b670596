/*
 * Carries one promotion between Android components by flattening it into a Parcel and rebuilding
 * it field by field. writeToParcel emits the properties in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order, so the two must change
 * together. Rule entries are written inline, the two optional info objects carry a presence flag,
 * and the deposit pre-sale info uses Java serialization.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean.DepositPreSaleInfoBean

@SuppressLint("ParcelCreator")
data class PromotionBean(
        val channelId: Int,
        val description: String,
        val endTime: String,
        val isInactivePurchase: Boolean,
        val ladderDescriptions: List<String>,
        val name: String,
        val promotionId: Int,
        val promotionNo: String,
        val promotionType: Int,
        val ruleAndActions: List<RuleAndAction>,
        val scope: Int,
        val startTime: String,
        val status: Int,
        val storeCommodityIds: List<String>,
        val tabName: String,
        val tag: String,
        val priceNewCustomerInfo: PriceNewCustomerInfo?,
        val presaleInfo: PreSaleInfoBean?,
        val depositPreSaleInfo: DepositPreSaleInfoBean?
) : Parcelable {
  /**
   * Each read must match the type and position of its write, because reordering one side shifts
   * every later field; the !! on strings throws if a null string was written.
   */
  constructor(p: Parcel) : this(
          p.readInt(),
          p.readString()!!,
          p.readString()!!,
          p.readInt() != 0,
          p.createStringArrayList()!!,
          p.readString()!!,
          p.readInt(),
          p.readString()!!,
          p.readInt(),
          // count followed by the entries, written without per-item null flags
          List(p.readInt()) { RuleAndAction.CREATOR.createFromParcel(p) },
          p.readInt(),
          p.readString()!!,
          p.readInt(),
          p.createStringArrayList()!!,
          p.readString()!!,
          p.readString()!!,
          if (p.readInt() != 0) PriceNewCustomerInfo.CREATOR.createFromParcel(p) else null,
          if (p.readInt() != 0) PreSaleInfoBean.CREATOR.createFromParcel(p) else null,
          p.readSerializable() as DepositPreSaleInfoBean?
  )

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeInt(channelId)
      writeString(description)
      writeString(endTime)
      // Booleans travel as 1 or 0 and are decoded by comparing against zero.
      writeInt(if (isInactivePurchase) 1 else 0)
      writeStringList(ladderDescriptions)
      writeString(name)
      writeInt(promotionId)
      writeString(promotionNo)
      writeInt(promotionType)
      // For two rules this writes 2, then the five fields of each rule back to back with no class
      // name, so the reader must already know the element type.
      writeInt(ruleAndActions.size)
      ruleAndActions.forEach {
        it.writeToParcel(this, 0)
      }
      writeInt(scope)
      writeString(startTime)
      writeInt(status)
      writeStringList(storeCommodityIds)
      writeString(tabName)
      writeString(tag)
      // A leading 1 means the object's fields follow, while a lone 0 stands for null.
      if (priceNewCustomerInfo!=null){
        writeInt(1)
        priceNewCustomerInfo.writeToParcel(this,0)
      }else{
        writeInt(0)
      }
      if (presaleInfo!=null){
        writeInt(1)
        presaleInfo.writeToParcel(this,0)
      }else{
        writeInt(0)
      }
      // This goes through Java serialization rather than Parcelable, so the type must be
      // Serializable; a null is written as a marker and read back as null.
      writeSerializable(depositPreSaleInfo)

    }
  }

  companion object CREATOR : Parcelable.Creator<PromotionBean> {
    override fun createFromParcel(parcel: Parcel): PromotionBean {
      return PromotionBean(parcel)
    }

    override fun newArray(size: Int): Array<PromotionBean?> {
      return arrayOfNulls(size)
    }
  }
}
