package app.zalletix.presenter.confirmorder;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.ConfirmShopBean;

import java.util.List;

/**
 * Order check result; isSuccess tells whether list or msg should drive the screen.
 */
public interface ConfirmView extends BaseView {
    void orderCheck(List<ConfirmShopBean> list, String msg, boolean isSuccess);
}
