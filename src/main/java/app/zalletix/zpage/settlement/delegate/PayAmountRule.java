/*
 * A PriceRule that computes a module's payable amount, writes it and the packing fee back onto the
 * module, and then calls chain.proceed(null). It starts from the base fee amount and adds the
 * extra string. It adds the pickup (type 3) or delivery (type 2) packing fee unless the order is a
 * deposit pre-sale. It subtracts the coupon when the coupon's delivery types include the current
 * one. Finally it adds the base freight and overweight values.
 */
package app.zalletix.zpage.settlement.delegate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.entity.resulte.DepositPreSaleInfo;
import app.zalletix.entity.resulte.Module;

import java.math.BigDecimal;

/**
 * @function 应付金额配置
 **/
public final class PayAmountRule implements PriceRule {

    @Override
    public void apply(@NonNull RuleChain chain, @NonNull Module module, @Nullable Object extraInfo) {
        // Without a base fee nothing is computed, and realPayMoney and the package fee keep their
        // old values, but the chain still continues.
        if (module.getPriceInfo().getBaseFee() == null) {
            chain.proceed(null);
            return;
        }

        DepositPreSaleInfo mDepositPreSaleInfo = module.getPriceInfo().getBaseFee().getDepositPreSaleInfo();
        BigDecimal orderAmount = new BigDecimal(module.getPriceInfo().getBaseFee().getAmount());

        // The extra is added only when it is a String, and an empty string counts as zero. For
        // example, a base of "100.00" plus an extra of "5" gives 105.00. Non-numeric text makes
        // BigDecimal throw.
        if (extraInfo != null && extraInfo instanceof String) {
            if (((String) extraInfo).isEmpty()) {
                extraInfo = "0";
            }
            orderAmount = orderAmount.add(new BigDecimal((String) extraInfo));
        }

        // The packing fee applies only when one exists and the module group is not marked as
        // another company. Otherwise, and for any delivery type other than 2 or 3, the module
        // records "0.00".
        if (module.getPriceInfo().getPackingFee() != null && !module.getModuleBaseInfo().getModuleGroupType().getOtherCompany()) {
            if (module.getMySelectableDeliveryMethod() != null && module.getMySelectableDeliveryMethod().getType() == 3) {//自提
                String selfPackingExpense = module.getPriceInfo().getPackingFee().getSelfPackingExpense();
                module.setPackageFee(selfPackingExpense);
                //如果是定金预售，订单总价不用加包装费金额
                if (mDepositPreSaleInfo == null) {
                    orderAmount = orderAmount.add(new BigDecimal(selfPackingExpense));
                }
            } else if (module.getMySelectableDeliveryMethod() != null && module.getMySelectableDeliveryMethod().getType() == 2) {//配送
                String selfPackingExpense = module.getPriceInfo().getPackingFee().getDeliveryPackingExpense();
                module.setPackageFee(selfPackingExpense);
                //如果是定金预售，订单总价不用加包装费金额
                if (mDepositPreSaleInfo == null) {
                    orderAmount = orderAmount.add(new BigDecimal(selfPackingExpense));
                }
            } else {
                module.setPackageFee("0.00");
            }
        } else {
            module.setPackageFee("0.00");
        }

        //优惠券适用当前配送方式时，减去优惠金额
        if (module.getOptimalCoupon() != null
                && module.getOptimalCoupon().getUseDeliveryType().contains((CharSequence) String.valueOf(module.getMySelectableDeliveryMethod() != null ? module.getMySelectableDeliveryMethod().getType() : null))) {
            if (module.getOptimalCoupon() != null) {
                // Type 3 coupons subtract the discount-reduce money, and all other types subtract
                // the discount money. For example, 105.00 with a 10 discount gives 95.00.
                if (module.getOptimalCoupon().getType() == 3) {
                    orderAmount = orderAmount.subtract(new BigDecimal(module.getOptimalCoupon().getDiscountReduceMoney()));
                } else {
                    orderAmount = orderAmount.subtract(new BigDecimal(module.getOptimalCoupon().getDiscountMoney()));
                }
            }
        }

        //支付总价的算法，基础运费+包装费+超重运费
        orderAmount = orderAmount.add(new BigDecimal(module.getBaseFeeValue())).add(new BigDecimal(module.getOverWeightValue()));
        // toPlainString avoids exponent notation. Continuing the example, 95.00 plus base freight
        // 8 and overweight 2 stores "105.00".
        module.setRealPayMoney(orderAmount.toPlainString());
        // RuleChainStep ignores the argument to proceed, so the next rule gets the chain's fixed
        // extra, not a value from this rule.
        chain.proceed(null);
    }
}
