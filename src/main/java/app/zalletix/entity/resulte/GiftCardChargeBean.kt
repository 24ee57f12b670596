/*
 * Holds a gift card recharge amount, kept as a string.
 */
package app.zalletix.entity.resulte

data class GiftCardChargeBean(
        var rechargeCardAmount: String
)
