/*
 * One feedback entry and its reply, which always reports item type 1 to the list adapter.
 */
package app.zalletix.model.javabean.me

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FeedInfo(
    val content: String,
    val feedbackTime: String,
    val isReply: Boolean,
    val replyContent: String,
    val replyTime: String
) : MultiItemEntity {
    override fun getItemType(): Int {
        return 1
    }

}
