/*
 * Holds one settlement module's server data together with the user's mutable choices and computed
 * fees, and passes it between Android components as a Parcelable. writeToParcel writes every field
 * in a fixed order, and createFromParcel reads them back in exactly that order. Each nullable
 * nested object or list is preceded by an int flag, 1 when present and 0 when absent, and each
 * list by its size. A field added to one method must be added at the same position in the other,
 * or every later read is misaligned.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.zalletix.zpage.confirmorder.ConfirmHelp
import app.zalletix.zpage.settlement.pick.SettlementPickDialogParentEntity

/**
 * Lint's ParcelCreator check is silenced; the Creator is supplied by the companion object named
 * CREATOR at the end of the class.
 */
@SuppressLint("ParcelCreator")
data class Module(
    val items: List<Item> = emptyList(),
    val key: String = "",
    val moduleBaseInfo: ModuleBaseInfo = ModuleBaseInfo(),
    val exceptionConfig: ExceptionConfig? = null,
    val orderInfo: OrderInfo = OrderInfo(),
    val priceInfo: PriceInfo = PriceInfo(),
    val isAssignCheckStore: Int = 0, //仓库类型
    val verificationStore: VerificationStore = VerificationStore(), //核销仓库-指定发货+到店任意选择
    //非本行业商品信息
    val differentIndustryMerchantDto: DifferentIndustryMerchantDto = DifferentIndustryMerchantDto(),
    //没有全局券，可用优惠券列表 - 可能会为null，而不是空列表
    val usableCoupons: List<CouponNewVo>? = null,
    //满减券困扰在后面的话，是 1
    val reqAmountCouponBehind: Int = 0,
    var optimalCoupon: CouponNewVo? = null,//逻辑中使用最优券定位总单最优券信息
    var mySelectableDeliveryMethod: SelectableDeliveryMethod? = null,
    var mySupportDeliveryWayTip: String = "",
    var myTimeZone: ArrayList<SettlementPickDialogParentEntity>? = null,
    var selectTimeZone_DataPosition: Int = 0,
    var selectTimeZone_TimePosition: Int = 0,
    var remark: String = "",
    var outStockDealWay: String = ConfirmHelp.getInstance()
        .stock[0].name,  //缺货处理方式 默认第一项
    var myCatchDetails: SettlementModuleCatch? = null,

    var realPayMoney: String? = "0", //模块需要支付的总的费用
    var packageFee: String? = "0", //经计算后包装费，所有的(店铺的，平台的)
    var baseFeeTitle: String = "", //基础费名称
    var baseFeeValue: String = "0", //基础费
    var overWeightFeeTitle: String = "", //超重费名称
    var overWeightValue: String = "0", //超重费
    var isShowBaseFee: Boolean = false, //基础费布局展示
    var isShowOverWeightFee: Boolean = false, //超重费布局展示

    var nowArriveStatus: Int = 0, // 是否原价到店距离达到
    var orderWeightLimit: Int = 0,//订单总重量限制
) : Parcelable {

    /**
     * 是否为 拼团 单
     */
    fun isPinTuan(): Boolean {
        // Only the first item's first promotion is checked: an empty items list or null or empty
        // promotionInfos gives false, and otherwise the result is true only when that
        // promotionType equals 8.
        if (items.isEmpty()) return false
        if (items[0].promotionInfos.isNullOrEmpty()) return false
        return items[0].promotionInfos!![0].promotionType == 8
    }

    // Returns 0, declaring no special contents such as file descriptors.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The item count goes first so the reader knows how many Item records to read back.
        dest.writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, 0)
        }
        dest.writeString(key)
        moduleBaseInfo.writeToParcel(dest, 0)
        // Flag then object: 1 followed by the object's own fields, or a single 0 with nothing
        // after it, which the reader treats as null.
        if (exceptionConfig != null) {
            dest.writeInt(1)
            exceptionConfig.writeToParcel(dest, 0)
        } else dest.writeInt(0)
        orderInfo.writeToParcel(dest, 0)
        priceInfo.writeToParcel(dest, 0)
        dest.writeInt(isAssignCheckStore)
        verificationStore.writeToParcel(dest, 0)
        differentIndustryMerchantDto.writeToParcel(dest, 0)
        // Null and empty stay distinct here: null writes only 0, while an empty list writes 1 then
        // size 0 and is restored as an empty list.
        if (usableCoupons != null) {
            dest.writeInt(1)
            dest.writeInt(usableCoupons.size)
            usableCoupons.forEach {
                // Coupons go through Java serialization rather than Parcelable, so CouponNewVo
                // must be Serializable and is read back with a cast.
                dest.writeSerializable(it)
            }
        } else dest.writeInt(0)
        dest.writeInt(reqAmountCouponBehind)
        // No presence flag is written because writeSerializable accepts null and readSerializable
        // returns it, which is why the matching read casts to a nullable type.
        dest.writeSerializable(optimalCoupon)
        if (mySelectableDeliveryMethod != null) {
            dest.writeInt(1)
            // The !! is needed because a mutable property cannot be smart-cast after the null
            // check.
            mySelectableDeliveryMethod!!.writeToParcel(dest, 0)
        } else dest.writeInt(0)
        dest.writeString(mySupportDeliveryWayTip)
        if (myTimeZone != null) {
            dest.writeInt(1)
            dest.writeInt(myTimeZone!!.size)
            myTimeZone!!.forEach {
                it.writeToParcel(dest, 0)
            }
        } else dest.writeInt(0)
        dest.writeInt(selectTimeZone_DataPosition)
        dest.writeInt(selectTimeZone_TimePosition)
        dest.writeString(remark)
        dest.writeString(outStockDealWay)
        if (myCatchDetails != null) {
            dest.writeInt(1)
            myCatchDetails!!.writeToParcel(dest, 0)
        } else dest.writeInt(0)
        // These two may be null; writeString accepts null, and the reader leaves them nullable
        // instead of applying !!.
        dest.writeString(realPayMoney)
        dest.writeString(packageFee)
        dest.writeString(baseFeeTitle)
        dest.writeString(baseFeeValue)
        dest.writeString(overWeightFeeTitle)
        dest.writeString(overWeightValue)
        // Booleans are stored as 1 or 0 and restored with != 0.
        dest.writeInt(if (isShowBaseFee) 1 else 0)
        dest.writeInt(if (isShowOverWeightFee) 1 else 0)
        dest.writeInt(nowArriveStatus)
        dest.writeInt(orderWeightLimit)
    }


    companion object CREATOR : Parcelable.Creator<Module> {
        override fun createFromParcel(parcel: Parcel): Module {
            // The loop counts down from the stored size, so a size of 3 reads three Item records
            // and a size of 0 reads none.
            var size = parcel.readInt()
            var items = ArrayList<Item>(size)
            while (size != 0) {
                items.add(Item.CREATOR.createFromParcel(parcel))
                size--
            }
            // key is always written non-null, so !! only throws when the stream is out of step
            // with writeToParcel.
            val key = parcel.readString()!!
            val moduleBaseInfo = ModuleBaseInfo.CREATOR.createFromParcel(parcel)
            val exceptionConfig =
                if (parcel.readInt() != 0) ExceptionConfig.CREATOR.createFromParcel(parcel)
                else null
            val orderInfo = OrderInfo.CREATOR.createFromParcel(parcel)
            val priceInfo = PriceInfo.CREATOR.createFromParcel(parcel)
            val isAssignCheckStore = parcel.readInt()
            val verificationStore = VerificationStore.CREATOR.createFromParcel(parcel)
            val differentIndustryMerchantDto =
                DifferentIndustryMerchantDto.CREATOR.createFromParcel(parcel)
            var usableCoupons: ArrayList<CouponNewVo>? = null
            // Mirrors the flag written for usableCoupons: 0 keeps it null, otherwise a size and
            // that many serialized coupons follow.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                var temp = ArrayList<CouponNewVo>(size)
                var tempSize = size
                while (tempSize != 0) {
                    temp.add(parcel.readSerializable() as CouponNewVo)
                    tempSize--
                }
                usableCoupons = temp
            }
            val reqAmountCouponBehind = parcel.readInt()

            // Returns null when null was written, with no flag to check first.
            val optimalCoupon = parcel.readSerializable() as CouponNewVo?
            val mySelectableDeliveryMethod =
                if (parcel.readInt() != 0) SelectableDeliveryMethod.CREATOR.createFromParcel(parcel)
                else null
            val mySupportDeliveryWayTip = parcel.readString()!!
            var timeZoneTemp: ArrayList<SettlementPickDialogParentEntity>
            // The nonzero flag means a size and that many SettlementPickDialogParentEntity records
            // follow; 0 restores myTimeZone as null.
            val myTimeZone = if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                timeZoneTemp = ArrayList(size)
                while (size != 0) {
                    timeZoneTemp.add(
                        SettlementPickDialogParentEntity.CREATOR.createFromParcel(
                            parcel
                        ) as SettlementPickDialogParentEntity
                    )
                    size--
                }
                timeZoneTemp
            } else null
            val selectTimeZone_DataPosition = parcel.readInt()
            val selectTimeZone_TimePosition = parcel.readInt()
            val remark = parcel.readString()!!
            val outStockDealWay = parcel.readString()!!
            val myCatchDetails = if (parcel.readInt() != 0) SettlementModuleCatch.CREATOR.createFromParcel(
                parcel
            )
            else null
            val realPayMoney = parcel.readString()
            val packageFee = parcel.readString()
            val baseFeeTitle = parcel.readString()!!
            val baseFeeValue = parcel.readString()!!
            val overWeightFeeTitle = parcel.readString()!!
            val overWeightValue = parcel.readString()!!
            val isShowBaseFee = parcel.readInt() != 0
            val isShowOverWeightFee = parcel.readInt() != 0
            val nowArriveStatus = parcel.readInt()
            val orderWeightLimit = parcel.readInt()
            // The arguments are positional, so their order must match the constructor's parameter
            // order. Because outStockDealWay is passed explicitly, the restored value is used and
            // the ConfirmHelp default is not evaluated.
            return Module(
                items,
                key,
                moduleBaseInfo,
                exceptionConfig,
                orderInfo,
                priceInfo,
                isAssignCheckStore,
                verificationStore,
                differentIndustryMerchantDto,
                usableCoupons,
                reqAmountCouponBehind,
                optimalCoupon,
                mySelectableDeliveryMethod,
                mySupportDeliveryWayTip,
                myTimeZone,
                selectTimeZone_DataPosition,
                selectTimeZone_TimePosition,
                remark,
                outStockDealWay,
                myCatchDetails,
                realPayMoney,
                packageFee,
                baseFeeTitle,
                baseFeeValue,
                overWeightFeeTitle,
                overWeightValue,
                isShowBaseFee,
                isShowOverWeightFee,
                nowArriveStatus,
                orderWeightLimit
            )
        }

        /**
         * Required by Parcelable.Creator for arrays of this type; the slots start as null.
         */
        override fun newArray(size: Int): Array<Module?> =
            arrayOfNulls(size)
    }
}
