/*
 * Holds one delivery option (description, enabled flag and type code) that can be shown in a pick
 * list through PickItem and passed between Android components as a Parcelable. The parcel writer
 * and CREATOR must keep the same field order.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.zalletix.view.controls.pick.base.PickItem

@SuppressLint("ParcelCreator")
data class SelectableDeliveryMethod(
        val desc: String = "",
        val isEnable: Boolean = false,
        val type: Int = 0
) : Parcelable, PickItem {

    fun realContent() = desc

    override fun strategyContent(): String = desc

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        // The Boolean is stored as 1 or 0 and is read back with != 0.
        parcel.writeInt(if (isEnable) 1 else 0)
        parcel.writeInt(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectableDeliveryMethod> {
            override fun createFromParcel(parcel: Parcel): SelectableDeliveryMethod {
                // Reads the fields in write order: desc, then flag, then type. The !! on desc
                // holds because desc is a non-null String and is always written as one.
                return SelectableDeliveryMethod(parcel.readString()!!, parcel.readInt() != 0, parcel.readInt())
            }

            override fun newArray(size: Int): Array<SelectableDeliveryMethod?> {
                return arrayOfNulls(size)
            }
        }
    }

}
