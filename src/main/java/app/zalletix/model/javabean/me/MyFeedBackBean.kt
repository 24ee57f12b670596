/*
 * One page of feedback entries, with paging counters for the list.
 */
package app.zalletix.model.javabean.me

data class MyFeedBackBean(
    val list: List<FeedInfo>,
    val pageIndex: Int,
    val pageSize: Int,
    val pages: Int,
    val total: Int
)
