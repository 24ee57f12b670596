/*
 * Picks the delivery method of a settlement module and loads the time slots the user can choose
 * from. For O2O and OtherCompany modules, an existing selection only has its slots rebuilt.
 * Without a selection, the module's selectable methods are scanned once. The scan builds a tip
 * text and selects the first qualifying method. C2M and Sc2M modules are given a fixed express
 * method. Control then passes down the chain.
 */
package app.zalletix.zpage.settlement.delegate;

import app.zalletix.entity.resulte.Module;
import app.zalletix.entity.resulte.ModuleGroupType;
import app.zalletix.entity.resulte.SelectableDeliveryMethod;
import app.zalletix.zpage.settlement.pick.DeliveryTimeZoneProvider;
import app.zalletix.zpage.settlement.pick.SettlementPickDialogParentEntity;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * 确定配送方式并设置可选时间段
 */
@Metadata
public final class DeliveryMethodHandler implements PriceRule {
    @Override
    public void apply(RuleChain chain, Module module, Object priceInfo) {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Intrinsics.checkParameterIsNotNull(module, "module");

        StringBuilder text = new StringBuilder("");

        boolean b2;
        ModuleGroupType moduleGroupType = module.getModuleBaseInfo().getModuleGroupType();
        if (moduleGroupType.getO2O() || moduleGroupType.getOtherCompany()) {
            // A method is already chosen: only its time slots are refreshed, and the tip is left
            // as it was.
            if (module.getMySelectableDeliveryMethod() != null) {
                //设置配送时间
                SelectableDeliveryMethod selectedMethod = module.getMySelectableDeliveryMethod();
                if (selectedMethod == null) {
                    Intrinsics.throwNpe();
                }

                int type = selectedMethod.getType();
                ArrayList timeZones = this.pickTimeZones(type, module);
                module.setMyTimeZone(timeZones);
            } else {
                int index = 0;

                String move;
                for (Object item : module.getModuleBaseInfo()
                        .getSelectableDeliveryMethods()) {
                    int next = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    SelectableDeliveryMethod deliveryMethod = (SelectableDeliveryMethod) item;
                    // Collects tip text. Type 2 adds 可配送; type 3 adds 可自提 unless the module is
                    // only-to-store.
                    if (deliveryMethod.getType() == 2) {
                        text.append("可配送");
                    }

                    if (deliveryMethod.getType() == 3) {
                        text.append(moduleGroupType.getOnlyToStore() ? "" : "可自提");
                    }

                    // A method is picked only while the module reports none. OtherCompany modules
                    // take a type-3 method; others take an enabled method of any type.
                    if (module.getMySelectableDeliveryMethod() == null) {
                        if (moduleGroupType.getOtherCompany()) {
                            if (deliveryMethod.getType() == 3) {
                                module.setMySelectableDeliveryMethod(deliveryMethod);
                                ArrayList timeZones = this.pickTimeZones(deliveryMethod.getType(), module);
                                module.setMyTimeZone(timeZones);
                            }
                        } else if (deliveryMethod.isEnable()) {
                            module.setMySelectableDeliveryMethod(deliveryMethod);
                            ArrayList timeZones = this.pickTimeZones(deliveryMethod.getType(), module);
                            module.setMyTimeZone(timeZones);
                        }
                    }
                    index = next;
                }
                if (moduleGroupType.getOtherCompany()) {
                    move = "";
                } else {
                    // The tip is wrapped in brackets unless it is empty or exactly 可自提. For
                    // example, types 2 and 3 give (可配送可自提). OtherCompany modules always get an
                    // empty tip.
                    if (text.length() == 0) {
                        b2 = true;
                    } else {
                        b2 = false;
                    }
                    if (!b2 && !Intrinsics.areEqual(text.toString(), "可自提")) {
                        move = "(" + text + ")";
                    } else {
                        move = "";
                    }
                }

                module.setMySupportDeliveryWayTip(move);
            }
        } else if (moduleGroupType.getC2M() || moduleGroupType.getSc2M()) {
            // C2M and Sc2M modules always use express (快递), enabled, type 1, and get no time
            // slots.
            module.setMySelectableDeliveryMethod(new SelectableDeliveryMethod("快递", true, 1));
        }
        chain.proceed(null);
    }

    /**
     * Type 2 uses the delivery slots together with the module's now-arrive status. Type 3 uses the
     * to-store slots with status 0. Any other type returns null, which the callers store as the
     * time zone.
     */
    private final ArrayList<SettlementPickDialogParentEntity> pickTimeZones(int deliveryWay, Module module) {
        ArrayList timeZones = null;
        switch (deliveryWay) {
            case 2:
                timeZones = DeliveryTimeZoneProvider.INSTANCE.buildPickEntries(module.getModuleBaseInfo().getDeliverySelectableTimeZones(), module.getNowArriveStatus());
                break;
            case 3:
                timeZones = DeliveryTimeZoneProvider.INSTANCE.buildPickEntries(module.getModuleBaseInfo().getToStoreSelectableTimeZones(), 0);
        }

        return timeZones;
    }
}
