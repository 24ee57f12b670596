/*
 * Holds a module's group type, delivery methods, title, label and two optional time-zone lists,
 * and writes them into an Android Parcel by hand. writeToParcel and the private Parcel constructor
 * must handle the fields in the same order. That order is the group type, then a count followed by
 * each delivery method, then the two strings, then each nullable list as a 1/0 presence flag
 * followed by its count and items. CREATOR passes the constructor to the platform when the object
 * is unparcelled.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ModuleBaseInfo(
        val moduleGroupType: ModuleGroupType = ModuleGroupType(),
        val selectableDeliveryMethods: List<SelectableDeliveryMethod> = emptyList(),
        val title: String = "",
        val label: String = "",
        var toStoreSelectableTimeZones: List<ToStoreSelectableTimeZone>? = null, // 门店堂食可选择日期
        val deliverySelectableTimeZones: List<ToStoreSelectableTimeZone>? = null // 门店配送可选择日期
):Parcelable {
        /**
         * Reads the fields in exactly the order writeToParcel writes them. A change on one side
         * must be copied to the other, or every later field reads misaligned bytes. The !! on the
         * strings cannot fail for data written here, because title and label are non-null Strings.
         */
        private constructor(parcel: Parcel) : this(
                ModuleGroupType.CREATOR.createFromParcel(parcel),
                ArrayList<SelectableDeliveryMethod>().apply {
                        // The leading int is the element count. For example, a count of 2 reads
                        // two delivery methods back to back.
                        repeat(parcel.readInt()){
                                add(SelectableDeliveryMethod.CREATOR.createFromParcel(parcel))
                        }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0){
                        // Reached only when the presence flag is nonzero. A flag of 0 gives null,
                        // so a null list and an empty list stay distinct.
                        ArrayList<ToStoreSelectableTimeZone>().apply {
                                repeat(parcel.readInt()){
                                        add(ToStoreSelectableTimeZone.CREATOR.createFromParcel(parcel))
                                }
                        }
                }else null,
                if (parcel.readInt() != 0){
                        ArrayList<ToStoreSelectableTimeZone>().apply {
                                repeat(parcel.readInt()){
                                        add(ToStoreSelectableTimeZone.CREATOR.createFromParcel(parcel))
                                }
                        }
                }else null

        )

        /**
         * The flags argument is not passed on; every nested object is written with 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                moduleGroupType.writeToParcel(parcel, 0)

                parcel.writeInt(selectableDeliveryMethods.size)
                selectableDeliveryMethods.forEach {
                        it.writeToParcel(parcel, 0)
                }

                parcel.writeString(title)
                parcel.writeString(label)

                // Writes flag 1, then the size, then the items. An empty list writes 1 and then 0,
                // so it comes back as an empty list rather than null.
                toStoreSelectableTimeZones?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(it.size)
                        it.forEach {
                                it.writeToParcel(parcel, 0)
                        }
                }?: parcel.writeInt(0)

                deliverySelectableTimeZones?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(it.size)
                        it.forEach {
                                it.writeToParcel(parcel, 0)
                        }
                }?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ModuleBaseInfo> {
                override fun createFromParcel(parcel: Parcel): ModuleBaseInfo {
                        return ModuleBaseInfo(parcel)
                }

                override fun newArray(size: Int): Array<ModuleBaseInfo?> {
                        return arrayOfNulls(size)
                }
        }

}
