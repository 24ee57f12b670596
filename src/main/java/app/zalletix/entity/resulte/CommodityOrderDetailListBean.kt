/*
 * One page of OrderDetailBarrageBean items plus paging counts and total.
 */
package app.zalletix.entity.resulte

data class CommodityOrderDetailListBean(
    val list: List<OrderDetailBarrageBean>,
    val pageIndex: Int,
    val pageSize: Int,
    val pages: Int,
    val total: Int
)
