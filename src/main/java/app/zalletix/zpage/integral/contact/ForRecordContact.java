/*
 * Pairs a presenter that requests a page by number and size with a view receiving an
 * OrderBeanRequest.
 */
package app.zalletix.zpage.integral.contact;

import app.zalletix.entity.resulte.OrderBeanRequest;

public interface ForRecordContact {

    interface Presenter {
        void getForRecord(int pageNum, int pageSize);
    }

    interface View {
        void forRecordData(OrderBeanRequest orderBeanRequest);
    }
}
