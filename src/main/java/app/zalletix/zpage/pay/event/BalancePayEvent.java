/*
 * Holds an event type for balance payment that carries a password-entry result as a string.
 */
package app.zalletix.zpage.pay.event;

// Paying balance consumption
public class BalancePayEvent {

    /**
     * A non-static inner class, so it needs an enclosing BalancePayEvent instance to be
     * constructed.
     */
    public class InputPwdForPay {

        public String isSuccess;

        public InputPwdForPay(String isSuccess) {
            this.isSuccess = isSuccess;
        }
    }


}
