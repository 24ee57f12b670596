/*
 * The presenter requests a template by store id, and the view receives the result.
 */
package app.zalletix.presenter.utchat;

import app.zalletix.model.javabean.TemplatedBean;

public interface UtChatContract {
    interface Presenter {

        void getTemplateId(String storeId);

    }

    interface View {

        void onSuccess(TemplatedBean templatedBean);

    }
}
