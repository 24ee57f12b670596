/*
 * Serializable type with no fields and no methods.
 */
package app.zalletix.model.javabean.order.orderdetails;

import java.io.Serializable;

public class DepositItemBean implements Serializable {
}
