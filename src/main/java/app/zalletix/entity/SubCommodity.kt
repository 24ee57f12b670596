/*
 * Holds one commodity's store, channel, pricing, stock and shelf data as an immutable record.
 * getItemType returns the constant 0 to the multi-item adapter library, so every instance uses the
 * same item type.
 */
package app.zalletix.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SubCommodity(
    val channelCommodityId: Int,
    val channelId: Int,
    val commodityId: Int,
    val commodityName: String,
    val commodityNo: String,
    val commodityPicUrls: List<String>,
    val commodityPrice: Int,
    val commodityStock: Int,
    val commodityUrl: String,
    val commodityVideo: String,
    val difPrice: Int,
    val finalPrice: String,
    val isAvailable: Boolean,
    val isChannelShelf: Boolean,
    val isShelf: Boolean,
    val isSoldOut: Boolean,
    val isStoreShelf: Boolean,
    val quantity: Int,
    val sourcePrice: String,
    val storeCommodityId: Long,
    val storeId: Long
) : MultiItemEntity {
    override fun getItemType(): Int {
        return 0
    }
}
