package app.zalletix.entity.resulte

/**
 *
 *@Description: 助力轮播实体
 */
data class BoostLunBo(
    val imageUrl: String?,
    val message: String?,
    val nickName: String?,
)
