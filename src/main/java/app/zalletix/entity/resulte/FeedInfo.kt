/*
 * Holds one feedback message with its reply text and times, as a list item of one fixed type.
 */
package app.zalletix.entity.resulte

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FeedInfo(
        val content: String,
        val feedbackTime: String,
        val isReply: Boolean,
        val replyContent: String,
        val replyTime: String
) : MultiItemEntity {

    override fun getItemType(): Int = 1

}
