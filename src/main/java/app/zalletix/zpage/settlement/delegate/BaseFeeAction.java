/*
 * Builds the base-fee row for a settlement module from one DeliveryFee. It chooses the row title,
 * and for reason 0 the amount, from the fee's free reason. It writes them into Ref holders that
 * DeliveryFeeHandler created and reads back once all its calls are done. The handler may call it
 * more than once, so the last call's title wins. C2M and Sc2M modules read postFee; all other
 * modules read baseFreight.
 */
package app.zalletix.zpage.settlement.delegate;

import app.zalletix.entity.resulte.DeliveryFee;
import app.zalletix.entity.resulte.Module;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Kotlin Lambda/Function1 object. Its fields capture the module, the group flags and the caller's
 * holders.
 */
@Metadata
final class BaseFeeAction extends Lambda implements Function1 {
    final Module module;
    /**
     * The title, amount and waiver-flag holders are owned by the caller. Each call overwrites what
     * an earlier call wrote.
     */
    final Ref.ObjectRef baseFeeTitle;
    final Ref.ObjectRef baseFeeValue;
    final boolean isC2m;
    final boolean sc2M;
    final Ref.BooleanRef isShowFare;

    /**
     * Generic entry point. It casts its argument, so anything other than a DeliveryFee throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object deliveryFee) {
        invoke((DeliveryFee) deliveryFee);
        return Unit.INSTANCE;
    }

    public final void invoke(DeliveryFee deliveryFee) {
        Intrinsics.checkParameterIsNotNull(deliveryFee, "deliveryFee");
        // Both rows are forced on here. DeliveryFeeHandler.apply recomputes their visibility after
        // its last call.
        this.module.setShowBaseFee(true);
        this.module.setShowOverWeightFee(true);
        // Reasons 1 and 2 change only the title. The amount keeps the caller's "0.00" or a value
        // from an earlier call. Any other reason writes nothing.
        switch (deliveryFee.getFreeReason()) {
            case 0:
                this.baseFeeTitle.element = "基础运费";
                this.baseFeeValue.element = this.isC2m ? deliveryFee.getPostFee() : (this.sc2M ? deliveryFee.getPostFee() : deliveryFee.getBaseFreight());
                break;
            // Platinum-member waiver. A baseFreight of "8.00" gives 基础运费(白金会员免运费¥8.00) and sets
            // isShowFare. An empty or "0.00" fee keeps the plain title.
            case 1: {
                String text;
                if (!this.isC2m && !this.sc2M) {
                    if (!deliveryFee.getBaseFreight().isEmpty() && !Intrinsics.areEqual(deliveryFee.getBaseFreight(), "0.00")) {
                        this.isShowFare.element = true;
                        text = "基础运费(白金会员免运费¥" + deliveryFee.getBaseFreight() + ")";
                    } else {
                        text = "基础运费";
                    }
                } else if (!deliveryFee.getPostFee().isEmpty() && !Intrinsics.areEqual(deliveryFee.getPostFee(), "0.00")) {
                    this.isShowFare.element = true;
                    text = "基础运费(白金会员免运费¥" + deliveryFee.getPostFee() + ")";
                } else {
                    text = "基础运费";
                }
                this.baseFeeTitle.element = text;
                break;
            }
            // Free-over-threshold. A threshold of "39" with a fee of "6.00" gives
            // 基础运费(满39元免运费6.00). If either value is "0.00", the plain title is used. Unlike reason
            // 1, there is no empty-string test here.
            case 2: {
                String text;
                if (!this.isC2m && !this.sc2M) {
                    if (!Intrinsics.areEqual(deliveryFee.getDeliveryFreeAmount(), "0.00") && !Intrinsics.areEqual(deliveryFee.getBaseFreight(), "0.00")) {
                        this.isShowFare.element = true;
                        text = "基础运费(满" + deliveryFee.getDeliveryFreeAmount() + "元免运费" + deliveryFee.getBaseFreight() + ")";
                    } else {
                        text = "基础运费";
                    }
                } else if (!Intrinsics.areEqual(deliveryFee.getDeliveryFreeAmount(), "0.00") && !Intrinsics.areEqual(deliveryFee.getPostFee(), "0.00")) {
                    this.isShowFare.element = true;
                    text = "基础运费(满" + deliveryFee.getDeliveryFreeAmount() + "元免运费" + deliveryFee.getPostFee() + ")";
                } else {
                    text = "基础运费";
                }
                this.baseFeeTitle.element = text;
                break;
            }
        }

    }

    BaseFeeAction(Module module, Ref.ObjectRef baseFeeTitle, Ref.ObjectRef baseFeeValue, boolean isC2m, boolean sc2M, Ref.BooleanRef isShowFare) {
        super(1);
        this.module = module;
        this.baseFeeTitle = baseFeeTitle;
        this.baseFeeValue = baseFeeValue;
        this.isC2m = isC2m;
        this.sc2M = sc2M;
        this.isShowFare = isShowFare;
    }
}
