/*
 * Computes how far an order's weight, already in kg, exceeds the fee's base weight.
 * DeliveryFeeHandler calls it to decide on and word the overweight row.
 */
package app.zalletix.zpage.settlement.delegate;

import app.zalletix.entity.resulte.DeliveryFee;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;

@Metadata
final class ExcessWeightAction extends Lambda<BigDecimal> implements Function0<BigDecimal> {
    final DeliveryFee fee;
    final BigDecimal totalWeight;

    @Override
    public final BigDecimal invoke() {
        // Dividing by 1 with scale 1 and mode 4 rounds the base weight half-up to one decimal. A
        // total of 12.5 with a base of 5 returns 7.5; a negative result means no overweight.
        BigDecimal baseWeight = (new BigDecimal(this.fee.getBaseWeight())).divide(new BigDecimal(1), 1, 4);
        BigDecimal excessWeight = this.totalWeight.subtract(baseWeight);
        Intrinsics.checkExpressionValueIsNotNull(excessWeight, "moduleTotalWeight.subtract(baseWeight)");
        return excessWeight;
    }

    ExcessWeightAction(DeliveryFee fee, BigDecimal totalWeight) {
        super(0);
        this.fee = fee;
        this.totalWeight = totalWeight;
    }
}
