/*
 * Carries one shopping-cart line item, with its prices, stock, promotion, gift and combination
 * data, between Android components through a Parcel. The secondary constructor rebuilds an Item by
 * reading the fields in exactly the order writeToParcel writes them, so both must change together
 * whenever a property is added, removed or reordered. The nested price maps and invalidDetail are
 * written inline and read back through their own CREATOR objects. Gifts travel by Java
 * serialization and promotions as nested parcelables. Booleans are stored as 1 or 0 ints.
 */
package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Item(
		val addTime: String = "",
		val c2mSupplierId: Int = 0,
		val calculatePriceMap: CalculatePriceMap = CalculatePriceMap(),
		val channelSupplierId: Int = 0,
		val commodityId: Int = 0,
		val commodityName: String = "",
		val commodityNo: String = "",
		val commodityType: Int = 0,
		val skuId: String = "",
		val giftDetailVos: List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> = emptyList() ,
		val initPurchasesNum: Int = 0,
		val promoteInitialPurchasesNum: Int = 0,
		val isCanChecked: Boolean = false,
		val isChecked: Boolean = false,
		val isPromotion: Boolean = false,
		val itemId: String = "",
		val maxStock: Int = 0,
		val onlyExpress: Boolean = false,
		val onlyToStore: Boolean = false,
		val picUrl: String = "",
		val priceMap: PriceMap = PriceMap(),
		val promoteNum: Int = 0,
		val promotionInfos: List<ShoppingCartBean.ValidPartitionBean.PromotionBean>? = null,
		val promotionLimitNum: Int = 0,
		val quantity: Int = 0,
		val shareCustomerId: Int = 0,
		val storeCommodityId: Int = 0,
		val storeId: Int = 0,
		val weight: Int = 0,
		val customerPurchasedNum: Int = 0,
		val invalidDetail: InvalidDetail = InvalidDetail(),
		val specDesc: String = "",
		val isLive: Int = 0,
		val isOnlyToStore: Int = 0,
		val isOnlyExpress: Int = 0,
		val commodityTags: String = "",
		val promptTexts: List<String>? = null,
		val combinationId: Int = 0,
		val combinationName: String = "",
		val combinationLimitNum: Int = -1,
		val combinationRemainNum: Int = 0,
		val combinationQuantity: Int = 0,
		val combinePriceMap: CombinePriceMap = CombinePriceMap()
) : Parcelable {
	// Reads in lockstep with writeToParcel, so one missing or extra read shifts every later field.
	// Each readString()!! expects a non-null string, which the writer supplies because every
	// String property here is non-null.
	constructor(parcel: Parcel) : this(
			parcel.readString()!!,
			parcel.readInt(),
			CalculatePriceMap.CREATOR.createFromParcel(parcel),
			parcel.readInt(),
			parcel.readInt(),
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readInt(),
			parcel.readString()!!,
			ArrayList<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean>().apply {
				// The gift count is read first, then that many serialized gifts; for example, a
				// count of 2 is followed by two objects, and a count of 0 yields an empty list.
				for (index in 0 until (parcel.readInt())) {
					add(parcel.readSerializable() as ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean)
				}
			},
			parcel.readInt(),
			parcel.readInt(),
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readString()!!,
			parcel.readInt(),
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readString()!!,
			PriceMap.CREATOR.createFromParcel(parcel),
			parcel.readInt(),
			if (parcel.readInt() != 0) {
				// This branch runs only after a leading flag of 1, so a null list and an empty
				// list come back as different values. Item's class loader is passed so the nested
				// parcelables can be instantiated.
				ArrayList<ShoppingCartBean.ValidPartitionBean.PromotionBean>().apply {
					val size = parcel.readInt()
					for (index in 0 until size) {
						add(parcel.readParcelable<ShoppingCartBean.ValidPartitionBean.PromotionBean>(Item::class.java.classLoader)!!)
					}
				}
			} else {
				null
			},
			parcel.readInt(),
			parcel.readInt(),
			parcel.readInt(),
			parcel.readInt(),
			parcel.readInt(),
			parcel.readInt(),
			parcel.readInt(),
			InvalidDetail.CREATOR.createFromParcel(parcel),
			parcel.readString()!!,
			parcel.readInt(),
			parcel.readInt(),
			parcel.readInt(),
			parcel.readString()!!,
			parcel.createStringArrayList(),
			parcel.readInt(),
			parcel.readString()!!,
			parcel.readInt(),
			parcel.readInt(),
			parcel.readInt(),
			CombinePriceMap.CREATOR.createFromParcel(parcel)) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(addTime)
		parcel.writeInt(c2mSupplierId)
		// The nested map is written without a class header and with flags 0, which matches the
		// direct CREATOR.createFromParcel read in the constructor.
		calculatePriceMap.writeToParcel(parcel, 0)
		parcel.writeInt(channelSupplierId)
		parcel.writeInt(commodityId)
		parcel.writeString(commodityName)
		parcel.writeString(commodityNo)
		parcel.writeInt(commodityType)
		parcel.writeString(skuId)
		parcel.writeInt(giftDetailVos.let { it.size })
		// Each gift is written with Java serialization, right after the count.
		giftDetailVos.forEach { t -> parcel.writeSerializable(t) }
		parcel.writeInt(initPurchasesNum)
		parcel.writeInt(promoteInitialPurchasesNum)
		parcel.writeInt(if (isCanChecked) 1 else 0)
		parcel.writeInt(if (isChecked) 1 else 0)
		parcel.writeInt(if (isPromotion) 1 else 0)
		parcel.writeString(itemId)
		parcel.writeInt(maxStock)
		parcel.writeInt(if (onlyExpress) 1 else 0)
		parcel.writeInt(if (onlyToStore) 1 else 0)
		parcel.writeString(picUrl)
		priceMap.writeToParcel(parcel, 0)
		parcel.writeInt(promoteNum)
		// Writes flag 1, then the size, then the items, or just 0 when the list is null; the
		// constructor tests the same flag before reading anything else.
		if (promotionInfos != null) {
			parcel.writeInt(1)
			parcel.writeInt(promotionInfos.let { it.size })
			promotionInfos.forEach { t -> parcel.writeParcelable(t, flags) }
		} else {
			parcel.writeInt(0)
		}
		parcel.writeInt(promotionLimitNum)
		parcel.writeInt(quantity)
		parcel.writeInt(shareCustomerId)
		parcel.writeInt(storeCommodityId)
		parcel.writeInt(storeId)
		parcel.writeInt(weight)
		parcel.writeInt(customerPurchasedNum)
		invalidDetail.writeToParcel(parcel, 0)
		parcel.writeString(specDesc)
		parcel.writeInt(isLive)
		parcel.writeInt(isOnlyToStore)
		parcel.writeInt(isOnlyExpress)
		parcel.writeString(commodityTags)
		// writeStringList writes -1 for a null list, and createStringArrayList turns that back
		// into null.
		parcel.writeStringList(promptTexts)
		parcel.writeInt(combinationId)
		parcel.writeString(combinationName)
		parcel.writeInt(combinationLimitNum)
        parcel.writeInt(combinationRemainNum)
        parcel.writeInt(combinationQuantity)
		combinePriceMap.writeToParcel(parcel, 0)
	}

	// Zero means the flattened form contains no file descriptors.
	override fun describeContents(): Int {
		return 0
	}

    // Named CREATOR so that Android finds the static CREATOR field it requires when unparcelling
    // an Item.
    companion object CREATOR : Parcelable.Creator<Item> {
		override fun createFromParcel(parcel: Parcel): Item {
			return Item(parcel)
		}

		/**
		 * Used when arrays of Item are unparcelled; every slot starts as null and is filled
		 * afterwards.
		 */
		override fun newArray(size: Int): Array<Item?> {
			return arrayOfNulls(size)
		}
	}
}
