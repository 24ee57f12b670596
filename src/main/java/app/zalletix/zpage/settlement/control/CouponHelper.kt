/*
 * Works out which coupon each settlement module currently uses and makes sure one coupon is never
 * picked for two modules at once. Two maps hold this state: module position to coupon number, and
 * coupon number to coupon object. Both are first filled from each module's optimal coupon, and
 * filled again when updateModules is called. The list-building and popup methods hide any coupon
 * chosen elsewhere and put the module's own choice first. Clicks in the popup then update both
 * maps.
 */
package app.zalletix.zpage.settlement.control

import android.app.Activity
import android.view.Gravity
import android.view.View
import app.zalletix.common.base.ResultCallback
import app.zalletix.entity.resulte.CouponNewVo
import app.zalletix.entity.resulte.Module
import app.zalletix.zpage.prodetails.widget.CouponListPopup

class CouponHelper(
        private val activity: Activity,
        private var modules: List<Module>
) {

    /**
     * Maps a module's index in modules to the couponDetailNo chosen for it; a position with no
     * entry has no coupon.
     */
    private val positionCouponNos = mutableMapOf<Int, String>()

    /**
     * Holds every chosen coupon, keyed by couponDetailNo. A key here hides that coupon from all
     * lists except its own position's.
     */
    private val selectedCoupons = mutableMapOf<String, CouponNewVo>()

    init {
        buildOptimalSelections()
    }

    /**
     * An optimal coupon is preselected only when its useDeliveryType contains the module's
     * delivery type as a string. Otherwise the position starts with no coupon.
     */
    private fun buildOptimalSelections() {
        modules.forEachIndexed { index, module ->
            val optimalCoupon = module.optimalCoupon
            if (optimalCoupon?.useDeliveryType?.contains(module.mySelectableDeliveryMethod?.type.toString()) == true) {
                selectedCoupons[optimalCoupon.couponDetailNo] = optimalCoupon
                positionCouponNos[index] = optimalCoupon.couponDetailNo
            }
        }
    }

    /**
     * Clears both maps before rebuilding. Earlier picks are dropped and only the optimal coupons
     * of the new list stay selected.
     */
    fun updateModules(modules: List<Module>) {
        this.modules = modules
        positionCouponNos.clear()
        selectedCoupons.clear()
        buildOptimalSelections()
    }

    /**
     * Example: coupon A is chosen for position 0, and modules 0 and 1 both offer it. For position
     * 1, A is filtered out. For position 0, A is filtered out and then added back at index 0 with
     * selected set to true.
     */
    fun filterCoupons(type: Int, coupons: List<CouponNewVo>?, position: Int): List<CouponNewVo>? {
        val originalCoupons = coupons?.filter {
            !selectedCoupons.containsKey(it.couponDetailNo) && it.useDeliveryType.contains(type.toString())
        }?.toMutableList()
        positionCouponNos[position]?.let {
            val couponNewVo = selectedCoupons[it]
            if (couponNewVo?.useDeliveryType?.contains(type.toString()) == true) {
                couponNewVo.selected = true
                originalCoupons?.add(0, couponNewVo)
            }
        }
        return originalCoupons
    }

    fun showCouponPopup(parent: View, position: Int, callback: ResultCallback<CouponNewVo>?) {
        val module = modules[position]
        // With no delivery method the type is -1, so only coupons listing "-1" pass the filter.
        val type = module.mySelectableDeliveryMethod?.type ?: -1
        val originalCoupons = module.usableCoupons?.filter {
            !selectedCoupons.containsKey(it.couponDetailNo) && it.useDeliveryType.contains(type.toString())
        }?.toMutableList()
        // Unlike filterCoupons, the position's current coupon is added back without checking its
        // delivery type.
        positionCouponNos[position]?.let {
            val couponNewVo = selectedCoupons[it]
            if (couponNewVo != null) {
                couponNewVo.selected = true
                originalCoupons?.add(0, couponNewVo)
            }
        }
        val popup = CouponListPopup(activity, 3)
        popup.setCoupons(originalCoupons)
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        popup.setOnCouponItemClickListener(object : CouponListPopup.OnCouponItemClickListener {
            override fun OnItemClick(coupon: CouponNewVo?, index: Int) {
                // Frees the old coupon first and clears its selected flag, so other modules can
                // offer it again. A null click leaves the position with no coupon.
                if (positionCouponNos.containsKey(position)) {
                    positionCouponNos[position]?.let { selectedCoupons.remove(it)?.selected = false }
                }
                if (coupon != null) {
                    selectedCoupons[coupon.couponDetailNo] = coupon
                    positionCouponNos[position] = coupon.couponDetailNo
                } else {
                    positionCouponNos.remove(position)
                }
                callback?.onNext(coupon)
                popup.dismiss()
            }
        })
    }
}
