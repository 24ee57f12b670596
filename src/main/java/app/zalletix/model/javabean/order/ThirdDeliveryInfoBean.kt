/*
 * Carries a delivery contact's name and phone, plus a tracking URL.
 */
package app.zalletix.model.javabean.order

data class ThirdDeliveryInfoBean(
    val phone: String,
    val name: String,
    val trackUrl: String
)
