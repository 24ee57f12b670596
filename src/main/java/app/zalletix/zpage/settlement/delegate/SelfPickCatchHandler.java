/*
 * Checks a self-pickup settlement module against the minimum purchase amount of the first
 * self-pick config. The config comes from the DeliveryInfo passed in as priceInfo. The threshold
 * depends on the customer's VIP level, read from LoginManager. If the base fee amount is lower, a
 * QiShou catch with the gap is stored. The module's catch details are cleared before any checks,
 * so a catch set earlier in the chain does not survive this handler.
 */
package app.zalletix.zpage.settlement.delegate;

import app.zalletix.common.LoginManager;
import app.zalletix.entity.resulte.DeliveryInfo;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.Module;
import app.zalletix.entity.resulte.PriceInfo;
import app.zalletix.entity.resulte.SelectableDeliveryMethod;
import app.zalletix.entity.resulte.SelfPickConfig;
import app.zalletix.entity.resulte.SettlementModuleCatch;
import app.zalletix.zpage.settlement.adapter.DeliveryType;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

/**
 * 自提金额未达起购金额时记录差额
 */
@Metadata
public final class SelfPickCatchHandler implements PriceRule {
    @Override
    public void apply(RuleChain chain, Module module, Object priceInfo) {
        LoginResult.CustomerInfoBean customerInfo;

        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Intrinsics.checkParameterIsNotNull(module, "module");
        // Cleared even when the checks below are skipped.
        module.setMyCatchDetails((SettlementModuleCatch) null);
        SelectableDeliveryMethod second = module.getMySelectableDeliveryMethod();
        if (second != null && !module.isPinTuan()) {//拼团
            PriceInfo modulePriceInfo = module.getPriceInfo();
            // Only for self pickup (type 3), with no deposit pre-sale info, not OtherCompany, and
            // with a non-null priceInfo argument.
            if ((modulePriceInfo.getBaseFee() == null || modulePriceInfo.getBaseFee().getDepositPreSaleInfo() == null)
                    && !module.getModuleBaseInfo().getModuleGroupType().getOtherCompany()
                    && second.getType() == 3 && priceInfo != null) {
                // priceInfo must be a DeliveryInfo, otherwise the cast throws ClassCastException.
                List<SelfPickConfig> pickConfigs = ((DeliveryInfo) priceInfo).getSelfPickConfigs();
                Collection collection = (Collection) pickConfigs;
                // A null or empty config list skips the check.
                if ((collection == null || collection.isEmpty() ? 1 : 0) == 0) {
                    // Returns without calling chain.proceed when there is no base fee.
                    if (module.getPriceInfo().getBaseFee() == null) {
                        return;
                    }
                    // Only the first config is used.
                    SelfPickConfig pickConfig = pickConfigs.get(0);
                    customerInfo = LoginManager.getInstance().getCustomerInfo();
                    LoginResult.CustomerInfoBean.VipType vipType;
                    int vipLevel;
                    // No customer info or VIP type counts as level 0.
                    if (customerInfo != null && (vipType = customerInfo.getVipType()) != null) {
                        vipLevel = vipType.getVipType();
                    } else {
                        vipLevel = 0;
                    }
                    String shortfall;
                    // Level 1 is compared with initPurchaseAmount. Every other level, including 0,
                    // is compared with initPurchaseAmountVip.
                    if (vipLevel == 1) {
                        CharSequence initPurchaseAmount = (CharSequence) pickConfig.getInitPurchaseAmount();
                        // A null, empty or "0.00" threshold means there is no minimum and no
                        // catch.
                        if ((initPurchaseAmount == null || initPurchaseAmount.length() == 0 ? 1 : 0) == 0 && !Intrinsics.areEqual(pickConfig.getInitPurchaseAmount(), "0.00")) {
                            shortfall = (new BigDecimal(pickConfig.getInitPurchaseAmount())).subtract(new BigDecimal(module.getPriceInfo().getBaseFee().getAmount())).toString();
                            Intrinsics.checkExpressionValueIsNotNull(shortfall, "BigDecimal(initPurchaseA\u2026             ).toString()");
                            // Recorded only when the amount is strictly below the threshold.
                            // Example: threshold "50.00" with amount "42.30" stores "7.70".
                            if (new BigDecimal(module.getPriceInfo().getBaseFee().getAmount()).compareTo(new BigDecimal(pickConfig.getInitPurchaseAmount())) == -1) {
                                module.setMyCatchDetails(new SettlementModuleCatch(DeliveryType.QiShou, shortfall, pickConfig.getInitPurchaseAmount()));
                            }
                        }
                    } else {
                        CharSequence initPurchaseAmountVip = (CharSequence) pickConfig.getInitPurchaseAmountVip();
                        // Same check as for level 1, using the VIP threshold.
                        if ((initPurchaseAmountVip == null || initPurchaseAmountVip.length() == 0 ? 1 : 0) == 0 && !Intrinsics.areEqual(pickConfig.getInitPurchaseAmountVip(), "0.00")) {
                            shortfall = (new BigDecimal(pickConfig.getInitPurchaseAmountVip())).subtract(new BigDecimal(module.getPriceInfo().getBaseFee().getAmount())).toString();
                            Intrinsics.checkExpressionValueIsNotNull(shortfall, "BigDecimal(initPurchaseA\u2026             ).toString()");
                            if (new BigDecimal(module.getPriceInfo().getBaseFee().getAmount()).compareTo(new BigDecimal(pickConfig.getInitPurchaseAmountVip())) == -1) {
                                module.setMyCatchDetails(new SettlementModuleCatch(DeliveryType.QiShou, shortfall, pickConfig.getInitPurchaseAmountVip()));
                            }
                        }
                    }
                }
            }
        }

        chain.proceed(null);
    }
}
