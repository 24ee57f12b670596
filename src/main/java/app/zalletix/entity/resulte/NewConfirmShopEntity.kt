/*
 * Carries customer, delivery, invalid-item and module data and answers yes/no queries over
 * modules. Each query reads modules when called, and modules is a var, so assigning a new list
 * changes later answers. Parceling goes to ParcelizeCodec through writeToParcel and CREATOR.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import android.os.Parcel
import kotlinx.android.parcel.ParcelizeCodec

/**
 * 新确认订单
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class NewConfirmShopEntity(
    val customerInfo: CustomerInfo = CustomerInfo(),
    val deliveryInfo: DeliveryInfo = DeliveryInfo(),
    val invalidItems: List<InvalidItems> = listOf(),
    var modules: List<Module> = listOf()
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Flags are ignored; the whole instance is handed to ParcelizeCodec.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelizeCodec.write(this, dest)
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NewConfirmShopEntity> = ParcelizeCodec.creator(NewConfirmShopEntity::class.java)
    }


    /**
     * 当前模块是否全是伊耶物流
     */
    fun isAllYiYe(): Boolean {
        // True when every module has otherCompany set; an empty list also gives true, since 0
        // equals 0.
        return modules.filter { it.moduleBaseInfo.moduleGroupType.otherCompany }.size == modules.size
    }

    /**
     * 是否选中了非伊耶物流的门店自提
     */
    fun isSelectedO2OSelfPickExcludeYiYe(): Boolean {
        modules.forEach {
            // A null selected delivery method becomes -1, so it never equals 3; the loop returns
            // true at the first matching module.
            if ((it.mySelectableDeliveryMethod?.type
                    ?: -1) == 3 && it.moduleBaseInfo.moduleGroupType.o2O && !it.moduleBaseInfo.moduleGroupType.otherCompany
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 第一个模块是否为未退定金的预售模块
     */
    fun isHavePreSaleDepositModule(): Boolean {
        // Only the first module is checked; an empty list or any null along the chain yields
        // false.
        return modules.firstOrNull()?.priceInfo?.baseFee?.depositPreSaleInfo?.let { !it.isReturnDeposit }
            ?: false
    }

    /**
     * 是否全是SC2M模块
     */
    fun isOnlySC2M(): Boolean {
        // As in isOnlyC2M, an empty module list gives true.
        return modules.filter { it.moduleBaseInfo.moduleGroupType.sc2M }.size == modules.size
    }

    /**
     * 是否全是C2M模块
     */
    fun isOnlyC2M(): Boolean {
        return modules.filter { it.moduleBaseInfo.moduleGroupType.c2M }.size == modules.size
    }
}
