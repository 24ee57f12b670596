/*
 * Pairs a presenter that fetches goods details, H5 markup and checkout with a view that receives
 * each result; onCheckoutSuccess gets a ConfirmOrderParams together with a list of
 * ConfirmShopBean.
 */
package app.zalletix.zpage.integral.contact;

import android.app.Activity;

import app.zalletix.model.javabean.ProIntegralDetailVo;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.presenter.confirmorder.ConfirmOrderParams;

import java.util.List;

public interface ProIntegralContact {

    interface View {
        void showProIntegral(ProIntegralDetailVo data);

        void onH5Success(String html);

        void onCheckoutSuccess(ConfirmOrderParams module,List<ConfirmShopBean> list);
    }

    interface Presenter {
        void getGoodsDetails(String goodsNo,String storeId,Activity activity);

        void getH5(String goodsId);

        void checkout(ConfirmOrderParams module,Activity activity);
    }
}
