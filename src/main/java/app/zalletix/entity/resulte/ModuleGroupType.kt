/*
 * Carries seven boolean module flags and an opType code, which default to false and 1. It parcels
 * them as eight ints, writing each boolean as 1 or 0 and reading any nonzero value back as true.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ModuleGroupType(
		val c2M: Boolean = false,
		val o2O: Boolean = false,
		val onlyExpress: Boolean = false, // 仅快递
		val onlyToStore: Boolean = false, // 仅到店
		val preSale: Boolean = false, // 预售
		val sc2M: Boolean = false,
		val otherCompany: Boolean = false, // 其它公司
		val opType: Int = 1 // 1-默认
): Parcelable
{
	// The argument order matches the writeInt order in writeToParcel. Reordering either side
	// silently swaps flags.
	private constructor(parcel: Parcel) : this(
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt()
	)

	// Writes eight ints in constructor order, with opType passed through unchanged.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(if (c2M) 1 else 0)
		parcel.writeInt(if (o2O) 1 else 0)
		parcel.writeInt(if (onlyExpress) 1 else 0)
		parcel.writeInt(if (onlyToStore) 1 else 0)
		parcel.writeInt(if (preSale) 1 else 0)
		parcel.writeInt(if (sc2M) 1 else 0)
		parcel.writeInt(if (otherCompany) 1 else 0)
		parcel.writeInt(opType)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ModuleGroupType> {
		override fun createFromParcel(parcel: Parcel): ModuleGroupType {
			return ModuleGroupType(parcel)
		}

		override fun newArray(size: Int): Array<ModuleGroupType?> {
			return arrayOfNulls(size)
		}
	}
}
