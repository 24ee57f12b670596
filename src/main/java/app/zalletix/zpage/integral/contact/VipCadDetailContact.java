/*
 * Pairs a presenter that pays with a PayModule and an id, or opens platinum membership from a list
 * of PayPlatinumModule, with a view told of payment success or error and given a
 * ConfirmSuccessBean.
 */
package app.zalletix.zpage.integral.contact;

import app.zalletix.entity.resulte.PayModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.platinum.PayPlatinumModule;

import java.util.List;

public interface VipCadDetailContact {
    interface View {
        void onIntegralPaySuccess();

        void onIntegralPayError();

        void openPlatinumMember(ConfirmSuccessBean confirmSuccessBean);
    }

    interface Presenter {
        void getPayIntegral(PayModule payModule, String id);

        void openPlatinumMember(List<PayPlatinumModule> list);
    }
}
