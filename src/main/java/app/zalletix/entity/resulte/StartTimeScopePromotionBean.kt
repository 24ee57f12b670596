package app.zalletix.entity.resulte

/**
 * 时间段内活动
 */
data class StartTimeScopePromotionBean(
        /**
         * 活动id
         */
         var promotionId :String,
        /**
         * 优惠活动编号
         */
         var promotionNo :String,
        /**
         * 优惠活动名称
         */
         var name :String,
        /**
         * 渠道id
         */
         var channelId :Int,
        /**
         * 渠道名字
         */
         var channelName :String,
        /**
         * 组织类型编码 1全国组织 2省级组织 3市级组织 4店铺组织
         */
         var channelNo :String,
        /**
         * 优惠活动类型, 
                                            1-满制优惠, 
                                            2-满送优惠, 
                                            5-折扣, 
                                            6-拼团, 
                                            7-秒杀, 
                                            12-赠品活动，
                                            13-限时折扣
         */
         var scope :Int,
        /**
         * 优惠活动标签
         */
         var tag :String,
        /**
         * 
状态: 0:未开始, 1:进行中, 2:上下架, 3:已下架(包含活动超时自动下架), 4:确认上架
         */
         var status :Int,

         var createTime :String,
        /**
         * 活动开始时间
         */
         var startTime :String,
        /**
         * 活动结束时间
         */
         var endTime :String,
        /**
         * 活动描述
         */
         var description :String,
        /**
         * 商品id
         */
         var storeCommodityIds :List<String>
)
