/*
 * View callback through which a presenter hands back the updated photo string.
 */
package app.zalletix.presenter.person;

import app.zalletix.common.base.BaseView;

public interface UpdateImgView extends BaseView {
    void getUpdatePhoto(String photo);
}
