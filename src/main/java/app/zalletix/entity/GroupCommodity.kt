/*
 * Describes one commodity as plain data: prices, stock and limits, sale times, status, and nested
 * sub-commodities.
 */
package app.zalletix.entity

/**
 * Only vipDiscount, sourcePrice, finalPrice and vipFinalPrice accept null. Every other field,
 * including subCommodityList, must be non-null.
 */
data class GroupCommodity(val channelId: Int, val commodityType: Int, val deliveryMethod: Int, val endTime: String, val id: Int,
                          val isAvailable: Boolean, val limitBuyNum: Int, val name: String, val no: String, val price: Int,
                          val promoteNum: Int, val purchasedNum: Int, val quantity: Int, val startTime: String, val status: Int,
                          val stock: Int, val storeScopeType: Int, val subCommodityList: List<SubCommodity>,
                          val vipDiscount:String?, val vipDiscountFlag: Int, val sourcePrice: String?,
                          val finalPrice: String?, val vipFinalPrice: String?)
