/*
 * Describes one gift card template: its id, name, cover, label and face amount.
 */
package app.zalletix.entity.resulte

data class GiftCardItem(
        var cardTemplateId: String,
        var cardTemplateName: String,
        var cardCover: String,
        var cardLabel: String,
        var cardFaceAmount: String
)
