/*
 * Callbacks the card recharge screen receives: card amount found, recharge completed.
 */
package app.zalletix.zpage.balance;

import app.zalletix.entity.resulte.UnitResult;

public class UnitCardContract {
    interface UnitCardView{
        void onRechargeSuccess(UnitResult data);

        void showCardAmount(String amount);
    }
}
