package app.zalletix.presenter.msgcode;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.SMSBean;

/**
 * Receives the SMSBean returned after a verification code was requested.
 */
public interface GetMsgCodeView extends LoadingCallback{

    void onMsgCodeSent(SMSBean msgCode);
}
