/*
 * Carries one address record, with region names and codes, coordinates, contact fields and a
 * default flag, and lets it pass through an Android Parcel. writeToParcel writes the eighteen
 * properties in declaration order and CREATOR reads them back in that same order, so the two lists
 * must change together; a field added to one and not the other shifts every later read.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Turns off Android lint's ParcelCreator check for this class; the CREATOR below is still supplied
 * by hand.
 */
@SuppressLint("ParcelCreator")
data class Address(
        var address: String?=null,
        var addressListTotal: Int = 0,
        val area: String="",
        val city: String="",
        val cityCode: String="",
        val customerId: Int=0,
        val district: String="",
        val districtCode: String="",
        val houseNumber: String="",
        val id: Int=0,
        val isDefault: Int=0,
        val lat: Double=0.0,
        val lng: Double=0.0,
        var mobile: String="",
        var name: String="",
        val province: String="",
        val provinceCode: String="",
        val remark: String=""
) : Parcelable {
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
                        override fun createFromParcel(parcel: Parcel): Address {
                                // Arguments are positional and follow the constructor order; only
                                // address may come back null, while every other string read is
                                // asserted non-null with !!, which holds for parcels written by
                                // writeToParcel because those properties are non-nullable.
                                return Address(
                                        parcel.readString(),
                                        parcel.readInt(),
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readInt(),
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readInt(),
                                        parcel.readInt(),
                                        parcel.readDouble(),
                                        parcel.readDouble(),
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString()!!
                                )
                        }

                        override fun newArray(size: Int): Array<Address?> {
                                return arrayOfNulls(size)
                        }
                }
        }

        /**
         * The order here is the wire format: strings, ints and doubles alternate exactly as
         * createFromParcel reads them, so for example lat and lng are the twelfth and thirteenth
         * values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(address)
                parcel.writeInt(addressListTotal)
                parcel.writeString(area)
                parcel.writeString(city)
                parcel.writeString(cityCode)
                parcel.writeInt(customerId)
                parcel.writeString(district)
                parcel.writeString(districtCode)
                parcel.writeString(houseNumber)
                parcel.writeInt(id)
                parcel.writeInt(isDefault)
                parcel.writeDouble(lat)
                parcel.writeDouble(lng)
                parcel.writeString(mobile)
                parcel.writeString(name)
                parcel.writeString(province)
                parcel.writeString(provinceCode)
                parcel.writeString(remark)
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

}
