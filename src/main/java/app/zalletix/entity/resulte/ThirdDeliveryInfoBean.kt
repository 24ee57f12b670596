package app.zalletix.entity.resulte

/**
 *  @describe: 第三方配送信息对象
 */
data class ThirdDeliveryInfoBean(
    val phone: String,
    val name: String,
    val trackUrl: String
)
