/*
 * Checks a home-delivery settlement module against the delivery minimum of the first type-2 O2O
 * fee. If the order amount, with the optimal coupon deducted when the coupon setting applies,
 * falls short, it stores a QiSong catch holding the gap and the required amount. Modules that are
 * pin-tuan, that carry deposit pre-sale info, that are OtherCompany or C2M, or that already hold a
 * catch are left unchanged. Control always reaches chain.proceed, either early or at the end.
 */
package app.zalletix.zpage.settlement.delegate;

import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.DeliveryFee;
import app.zalletix.entity.resulte.Module;
import app.zalletix.entity.resulte.O2ODeliveryFee;
import app.zalletix.entity.resulte.PriceInfo;
import app.zalletix.entity.resulte.SelectableDeliveryMethod;
import app.zalletix.entity.resulte.SettlementModuleCatch;
import app.zalletix.zpage.settlement.adapter.DeliveryType;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

/**
 * 配送金额未达起送金额时记录差额
 */
@Metadata
public final class MinimumAmountHandler implements PriceRule {
    @Override
    public void apply(RuleChain chain, Module module, Object priceInfo) {

        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Intrinsics.checkParameterIsNotNull(module, "module");
        // Modules where isPinTuan() is true are passed on without checking.
        if (!module.isPinTuan()) {
            PriceInfo modulePriceInfo = module.getPriceInfo();
            // A null PriceInfo is not guarded here and throws.
            if ((modulePriceInfo.getBaseFee() == null || modulePriceInfo.getBaseFee().getDepositPreSaleInfo() == null) && !module.getModuleBaseInfo().getModuleGroupType().getOtherCompany()) {
                String money;
                // A catch already set earlier in the chain, such as an OverWeight entry, takes
                // priority over the minimum check.
                if (module.getMyCatchDetails() != null || module.getModuleBaseInfo().getModuleGroupType().getC2M()) {//已有提示或是c2m的情况跳过
                    chain.proceed(null);
                    return;
                }

                SelectableDeliveryMethod second = module.getMySelectableDeliveryMethod();
                // The minimum applies only when delivery type 2 is selected.
                if (second != null && second.getType() == 2) {
                    List o2oDeliveryFeeList = module.getPriceInfo().getO2oDeliveryFeeList();

                    if (o2oDeliveryFeeList != null) {
                        Iterator iterator = o2oDeliveryFeeList.iterator();

                        O2ODeliveryFee fee;
                        // Takes the first fee of type 2. If the list has none, the check is
                        // skipped.
                        do {
                            if (!iterator.hasNext()) {
                                fee = null;
                                break;
                            }

                            fee = (O2ODeliveryFee) iterator.next();
                        } while (!(fee.getDeliveryType() == 2));

                        O2ODeliveryFee matchedFee = fee;

                        if (null != matchedFee) {
                            DeliveryFee deliveryFreightVo = matchedFee.getDeliveryFreightVo();
                            if (deliveryFreightVo != null && module.getPriceInfo().getBaseFee() != null) {
                                // The base fee amount is the baseline. A null or non-numeric
                                // amount throws in new BigDecimal.
                                money = module.getPriceInfo().getBaseFee().getAmount();
                                BigDecimal amount = new BigDecimal(money);
                                // With reqAmountCouponBehind at 0, or with no optimal coupon, the
                                // undiscounted amount is compared.
                                if (module.getReqAmountCouponBehind() == 0) {
                                    this.recordShortfall(module, deliveryFreightVo.getDeliveryRequireAmount(), amount);
                                } else if (module.getOptimalCoupon() != null) {
                                    CouponNewVo optimalCoupon = module.getOptimalCoupon();
                                    if (optimalCoupon == null) {
                                        Intrinsics.throwNpe();
                                    }
                                    // Type-3 coupons deduct discountReduceMoney; other coupons
                                    // deduct discountMoney. Example: amount 35 minus 8 gives 27,
                                    // which is 3 below a minimum of 30.
                                    if (optimalCoupon.getType() == 3) {
                                        optimalCoupon = module.getOptimalCoupon();
                                        if (optimalCoupon == null) {
                                            Intrinsics.throwNpe();
                                        }

                                        money = optimalCoupon.getDiscountReduceMoney();
                                    } else {
                                        optimalCoupon = module.getOptimalCoupon();
                                        if (optimalCoupon == null) {
                                            Intrinsics.throwNpe();
                                        }

                                        money = optimalCoupon.getDiscountMoney();
                                    }

                                    BigDecimal afterDiscountMoney = amount.subtract(new BigDecimal(money));
                                    String requireAmount = deliveryFreightVo.getDeliveryRequireAmount();
                                    Intrinsics.checkExpressionValueIsNotNull(afterDiscountMoney, "afterDiscountMoney");
                                    this.recordShortfall(module, requireAmount, afterDiscountMoney);
                                } else {
                                    this.recordShortfall(module, deliveryFreightVo.getDeliveryRequireAmount(), amount);
                                }
                            }
                        }
                    }
                }
            }
        }

        chain.proceed(null);
    }

    /**
     * Records a QiSong catch only when nowAmount is below the required amount. An equal or higher
     * amount leaves any existing catch as it is. Example: "30" required with 25.5 stores "4.5".
     * toPlainString avoids exponent notation.
     */
    private final void recordShortfall(Module module, String requireAmount, BigDecimal nowAmount) {
        BigDecimal deliRequireAmount = new BigDecimal(requireAmount);
        if (nowAmount.compareTo(deliRequireAmount) == -1) {
            String subtract = deliRequireAmount.subtract(nowAmount).toPlainString();
            SettlementModuleCatch catchDetails = new SettlementModuleCatch(DeliveryType.QiSong, subtract, requireAmount);
            module.setMyCatchDetails(catchDetails);
        }
    }
}
