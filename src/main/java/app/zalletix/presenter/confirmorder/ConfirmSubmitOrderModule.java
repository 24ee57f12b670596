/*
 * Order part sent to the older checkout. It and its nested beans are subclasses that add nothing,
 * so they carry exactly the fields of their ConfirmOrderData counterparts.
 */
package app.zalletix.presenter.confirmorder;

/**
 * One store's part of an order being submitted (delivery, fees, discounts and items), under the
 * name the older checkout (ConfirmOrder) uses: the same request as ConfirmOrderData, with its
 * nested beans under their older names.
 */
public class ConfirmSubmitOrderModule extends ConfirmOrderData {

    /**
     * Each nested bean only extends its counterpart, so it can be used wherever that counterpart
     * is expected.
     */
    public static class DeliveryBean extends ConfirmOrderData.DeliveryInfo2 {
    }

    public static class ExtraFeesBean extends ConfirmOrderData.ExtraFee {
    }

    public static class DiscountsBean extends ConfirmOrderData.OrderDiscount {
    }

    public static class OrderItemsBean extends ConfirmOrderData.OrderItem2 {
    }
}
