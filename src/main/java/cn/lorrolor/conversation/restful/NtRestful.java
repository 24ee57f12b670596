/*
 * Holds the path and query start of the nearest-customers endpoint that
 * NRestfulManager.getNearestCustomers appends its parameters to.
 */
package cn.lorrolor.conversation.restful;

class NtRestful {
	public static final String NEAREST_CUSTOMERS = "/nearest/getNearestCustomer?";
}
