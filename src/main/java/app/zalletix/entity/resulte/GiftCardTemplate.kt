/*
 * Groups gift card items under one group name.
 */
package app.zalletix.entity.resulte

data class GiftCardTemplate(
        var groupName: String,
        var groupList: List<GiftCardItem>
)
