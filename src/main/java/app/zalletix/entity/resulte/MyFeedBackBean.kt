/*
 * One page of FeedInfo entries together with its paging counters.
 */
package app.zalletix.entity.resulte

data class MyFeedBackBean(
    val list: List<FeedInfo>,
    val pageIndex: Int,
    val pageSize: Int,
    val pages: Int,
    val total: Int
)
