/*
 * Works out the base-fee and overweight-fee rows of a settlement module and then passes control
 * down the rule chain. One BaseFeeAction is shared across calls: first on the C2M fee for C2M/Sc2M
 * modules, then on each delivery-type-1-or-2 entry of the O2O fee list. It fills the shared title,
 * amount and waiver holders. The same loop also prices overweight through ExcessWeightAction. It
 * may store an OverWeight catch on the module, but only if no catch is set yet. At the end, row
 * visibility is recomputed and the four texts are written to the module.
 */
package app.zalletix.zpage.settlement.delegate;

import app.zalletix.entity.resulte.DeliveryFee;
import app.zalletix.entity.resulte.Module;
import app.zalletix.entity.resulte.O2ODeliveryFee;
import app.zalletix.entity.resulte.SelectableDeliveryMethod;
import app.zalletix.entity.resulte.SettlementModuleCatch;
import app.zalletix.zpage.settlement.adapter.DeliveryType;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

/**
 * 配送费处理
 */
@Metadata
public final class DeliveryFeeHandler implements PriceRule {
    @Override
    public void apply(RuleChain chain, Module module, Object priceInfo) {

        boolean flag;
        boolean c2mFlag;
        boolean sc2mFlag;
        boolean moduleType;
        Ref.ObjectRef<String> title;
        String overWeightTitle;
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Intrinsics.checkParameterIsNotNull(module, "module");

        // Group-type flags. They decide which fee sources are read below.
        c2mFlag = module.getModuleBaseInfo().getModuleGroupType().getC2M();
        flag = module.getModuleBaseInfo().getModuleGroupType().getO2O();
        sc2mFlag = module.getModuleBaseInfo().getModuleGroupType().getSc2M();
        moduleType = module.getModuleBaseInfo().getModuleGroupType().getOnlyExpress();
        // Defaults for when no fee applies: empty titles and "0.00" amounts. With these values
        // both rows end up hidden by the checks near the end.
        title = new Ref.ObjectRef<>();
        title.element = "";
        Ref.ObjectRef<String> value = new Ref.ObjectRef<>();
        value.element = "0.00";
        String overWeightValue;
        overWeightTitle = "";
        overWeightValue = "0.00";
        Ref.BooleanRef isShowFare = new Ref.BooleanRef();
        isShowFare.element = false;
        SelectableDeliveryMethod selectedMethod = module.getMySelectableDeliveryMethod();
        // Is -1 when no method is selected, so every type comparison below fails.
        int converDeliveryType = selectedMethod != null ? selectedMethod.getType() : -1;
        BaseFeeAction action = new BaseFeeAction(module, title, value, c2mFlag, sc2mFlag, isShowFare);

        // C2M/Sc2M fee first. An O2O pass below can overwrite its title and amount.
        if (c2mFlag || sc2mFlag) {
            DeliveryFee c2mDeliveryFee = module.getPriceInfo().getC2mDeliveryFee();

            if (c2mDeliveryFee != null) {
                action.invoke(c2mDeliveryFee);
            }
        }

        // O2O modules with type 1 or 2 selected, and express-only modules, read the O2O list.
        // Every matching entry calls the action again, so the last matching entry's texts are the
        // ones kept.
        if ((flag && (converDeliveryType == 2 || converDeliveryType == 1)) || moduleType) {
            List o2oDeliveryFeeList = module.getPriceInfo().getO2oDeliveryFeeList();

            if (o2oDeliveryFeeList != null) {
                Iterator iterator = o2oDeliveryFeeList.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    O2ODeliveryFee fee = (O2ODeliveryFee) iterator.next();

                    BigDecimal itemTotalWeight;
                    String weightText;
                    if (fee.getDeliveryType() == 2 || fee.getDeliveryType() == 1) {
                        DeliveryFee deliveryFree = fee.getDeliveryFreightVo();
                        if (deliveryFree != null) {
                            action.invoke(deliveryFree);
                            // A limit of -1 means there is no weight limit. The overweight catch
                            // and the overweight fee are then both skipped for this entry.
                            if (module.getOrderWeightLimit() != -1) {
                                weightText = String.valueOf(module.getOrderWeightLimit());
                                BigDecimal orderWeightLimit = new BigDecimal(weightText);
                                weightText = fee.getItemTotalWeight();
                                itemTotalWeight = new BigDecimal(weightText != null ? weightText : "0");
                                // An overweight catch is recorded only if none exists yet, the
                                // weight is above the limit, and the selected type is not 1.
                                // Weights are divided by 1000 for kg. Example: weight 12500 with
                                // limit 10000 stores excess "2.5" and limit "10.0".
                                if (module.getMyCatchDetails() == null && itemTotalWeight.compareTo(orderWeightLimit) == 1 && converDeliveryType != 1) {
                                    DeliveryType catchType = DeliveryType.OverWeight;
                                    BigDecimal overWeight = itemTotalWeight.subtract(orderWeightLimit);
                                    Intrinsics.checkExpressionValueIsNotNull(overWeight, "itemTotalWeight.subtract(orderWeightLimit)");
                                    weightText = this.formatKilograms(overWeight);
                                    String limitText = this.formatKilograms(orderWeightLimit);
                                    module.setMyCatchDetails(new SettlementModuleCatch(catchType, weightText, limitText));
                                }

                                // Scale 1 with rounding mode 4 (half-up). Example: 12500 gives
                                // 12.5 kg.
                                BigDecimal totalWeightKg = itemTotalWeight.divide(new BigDecimal(1000), 1, 4);
                                ExcessWeightAction excessWeighAction = new ExcessWeightAction(deliveryFree, totalWeightKg);
                                // Both reasons require a positive excess over the fee's base
                                // weight, for example 12.5 kg minus 5 gives 7.5 kg. Reason 0
                                // states the total and the excess. Reason 1 states the
                                // platinum-member saving. Other reasons leave the overweight texts
                                // unchanged.
                                switch (deliveryFree.getOverweightFreeReason()) {

                                    case 0:
                                        if (excessWeighAction.invoke().compareTo(new BigDecimal("0")) == 1) {
                                            overWeightTitle = "超重运费(订单总重" + totalWeightKg + "kg,共超重" + excessWeighAction.invoke() + "kg)";
                                            overWeightValue = deliveryFree.getOverweightFee();
                                            // A null fee becomes "0". The hide test below matches
                                            // only the exact text "0.00", so "0" leaves the row
                                            // on.
                                            if (overWeightValue == null) {
                                                overWeightValue = "0";
                                            }
                                        }
                                        break;

                                    case 1:
                                        if (excessWeighAction.invoke().compareTo(new BigDecimal("0")) == 1) {
                                            overWeightTitle = "超重运费(共超重" + excessWeighAction.invoke() + "kg,白金会员免超重费运费¥" + deliveryFree.getOverweightSavingFee() + ")";
                                            overWeightValue = deliveryFree.getOverweightFee();
                                            if (overWeightValue == null) {
                                                overWeightValue = "0";
                                            }
                                        }
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Modules outside both branches get no overweight row.
            overWeightTitle = "";
            overWeightValue = "0.00";
        }

        // String comparison, so only exactly "0.00" hides the overweight row that BaseFeeAction
        // switched on.
        if (Intrinsics.areEqual(overWeightValue, "0.00")) {
            module.setShowOverWeightFee(false);
        }

        // A waiver or threshold title forces the base fee row to show. Otherwise it shows only
        // when the value is above zero. An empty value counts as zero; new BigDecimal throws if the
        // value is otherwise not numeric.
        if (isShowFare.element) {
            module.setShowBaseFee(true);
        } else {
            String baseFee = (String) value.element;
            BigDecimal baseFeeAmount = new BigDecimal(baseFee.isEmpty() ? "0" : baseFee);
            module.setShowBaseFee(baseFeeAmount.compareTo(new BigDecimal("0")) == 1);
        }

        // Written after visibility is settled. The chain then continues with null price info.
        module.setOverWeightFeeTitle(overWeightTitle);
        module.setOverWeightValue(overWeightValue);
        module.setBaseFeeTitle((String) title.element);
        module.setBaseFeeValue((String) value.element);
        chain.proceed(null);
    }

    /**
     * Converts to kg by dividing by 1000 and rounding half-up to one decimal place, for example
     * 2500 gives "2.5".
     */
    private final String formatKilograms(BigDecimal bigDecimal) {
        String kilograms = bigDecimal.divide(new BigDecimal(1000), 1, 4).toString();
        Intrinsics.checkExpressionValueIsNotNull(kilograms, "bigDecimal.divide(\n     …F_UP\n        ).toString()");
        return kilograms;
    }
}
