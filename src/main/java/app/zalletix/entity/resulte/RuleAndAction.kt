/*
 * Holds one rule with its priority, id, number, rule text and actions, and flattens it into a
 * Parcel as five plain values that the Parcel constructor reads back in the same order.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class RuleAndAction(
    val actions: String,
    val priority: Int,
    val ruleId: Int,
    val ruleNo: String,
    val rules: String
) : Parcelable {
  constructor(p: Parcel) : this(
          p.readString()!!,
          p.readInt(),
          p.readInt(),
          p.readString()!!,
          p.readString()!!
  )

  override fun describeContents() = 0

  /**
   * Writes no header or null flag, which lets PromotionBean call this directly for each list entry
   * and read entries back through CREATOR.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(actions)
      writeInt(priority)
      writeInt(ruleId)
      writeString(ruleNo)
      writeString(rules)
    }
  }

  companion object CREATOR : Parcelable.Creator<RuleAndAction> {
    override fun createFromParcel(parcel: Parcel): RuleAndAction {
      return RuleAndAction(parcel)
    }

    override fun newArray(size: Int): Array<RuleAndAction?> {
      return arrayOfNulls(size)
    }
  }
}
