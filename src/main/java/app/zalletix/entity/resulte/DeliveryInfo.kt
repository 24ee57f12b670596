/*
 * Bundles a store's delivery setup (pickup configs, express and store delivery configs, base info,
 * supported deliveries and an optional exception config) and writes it into a Parcel by calling
 * each nested object's own writeToParcel. Nullable parts are written after a 1/0 presence marker,
 * and lists after their size. createFromParcel must consume these markers, counts and nested
 * records in exactly the written order.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class DeliveryInfo(
    val selfPickConfigs: List<SelfPickConfig>? = null,
    val shopExpressDeliveryConfig: ShopExpressDeliveryConfig = ShopExpressDeliveryConfig(),
    val storeBaseInfo: StoreBaseInfo = StoreBaseInfo(),
    val supportDeliveryList: List<SupportDelivery> = listOf(),
    val storeDeliveryConfig: StoreDeliveryConfig = StoreDeliveryConfig(),
    val exceptionConfig: ExceptionConfig? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null and empty are kept apart: null writes only the marker 0, while an empty list writes
        // 1 followed by size 0. Two configs write 1, then 2, then each config in turn.
        if (selfPickConfigs != null) {
            parcel.writeInt(1)
            parcel.writeInt(selfPickConfigs.size)
            for (config in selfPickConfigs) {
                config.writeToParcel(parcel, 0)
            }
        } else
            parcel.writeInt(0)
        // Non-nullable fields get no marker, so the reader always expects them to be present.
        shopExpressDeliveryConfig.writeToParcel(parcel, 0)
        storeBaseInfo.writeToParcel(parcel, 0)
        // The list is never null, so only its size comes before the elements.
        parcel.writeInt(supportDeliveryList.size)
        for (delivery in supportDeliveryList) {
            delivery.writeToParcel(parcel, 0)
        }
        storeDeliveryConfig.writeToParcel(parcel, 0)
        // Trailing optional value, written as marker 1 plus the record, or as 0 alone.
        if (exceptionConfig != null) {
            parcel.writeInt(1)
            exceptionConfig.writeToParcel(parcel, 0)
        }
        else
            parcel.writeInt(0)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryInfo> = object : Parcelable.Creator<DeliveryInfo> {
            override fun createFromParcel(`in`: Parcel): DeliveryInfo {
                var selfPickConfigs: MutableList<SelfPickConfig>? = null
                // A nonzero marker means the list was present, so it is rebuilt even when the
                // count is 0, which keeps an empty list distinct from null.
                if (`in`.readInt() != 0)
                {
                    selfPickConfigs = mutableListOf()
                    // Counts down from the written size. For example, 3 reads three SelfPickConfig
                    // records before moving on to the next field.
                    var size = `in`.readInt()
                    while (size != 0)
                    {
                        selfPickConfigs.add(SelfPickConfig.CREATOR.createFromParcel(`in`))
                        size--
                    }
                }
                // This sequence mirrors writeToParcel, and reading any field out of turn would
                // misalign every later read.
                val shopExpressDeliveryConfig = ShopExpressDeliveryConfig.CREATOR.createFromParcel(`in`)
                val storeBaseInfo = StoreBaseInfo.CREATOR.createFromParcel(`in`)
                // This size is a new variable, separate from the one scoped to the if block above.
                var size = `in`.readInt()
                val supportDeliveryList = mutableListOf<SupportDelivery>()
                while (size != 0)
                {
                    supportDeliveryList.add(SupportDelivery.CREATOR.createFromParcel(`in`))
                    size--
                }
                val storeDeliveryConfig = StoreDeliveryConfig.CREATOR.createFromParcel(`in`)
                var exceptionConfig: ExceptionConfig? = null
                if (`in`.readInt() != 0)
                    exceptionConfig = ExceptionConfig.CREATOR.createFromParcel(`in`)
                return DeliveryInfo(
                    selfPickConfigs,
                    shopExpressDeliveryConfig,
                    storeBaseInfo,
                    supportDeliveryList,
                    storeDeliveryConfig,
                    exceptionConfig)
            }

            // Allocates a typed array whose slots all start as null.
            override fun newArray(size: Int): Array<DeliveryInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
