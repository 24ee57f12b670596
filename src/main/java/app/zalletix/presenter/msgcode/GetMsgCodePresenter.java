/*
 * Builds an SMS body from the phone, the flag, the captcha and a message signature taken from app
 * resources. It sends the body and passes the returned SMSBean to the view.
 */
package app.zalletix.presenter.msgcode;

import android.app.Activity;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.entity.resulte.SMSBody;

public class GetMsgCodePresenter extends BaseNPresenter {

    private GetMsgCodeView view;

    public GetMsgCodePresenter(GetMsgCodeView getMsgCodeView) {
        view = getMsgCodeView;
    }

    /**
     * activity must be non-null because it supplies the signature string and serves as the context
     * for ErrorHandlingSubscriber. phone and flag are copied into the body without checks.
     */
    public void requestMsgCode(String phone, int flag, final SMSBody.CaptchaBean captcha,Activity activity){

        SMSBody body = new SMSBody();
        body.setPhone(phone);
        body.setFlag(flag);
        body.setMessageSign(activity.getResources().getString(R.string.msg_name));
        // The captcha is set exactly as given, and a null value is passed through.
        body.setCaptcha(captcha);

        ApiServices.apiService.sendSms(body)
                .subscribe(new ErrorHandlingSubscriber<SMSBean>(this, activity) {
                    @Override public void onSuccess(SMSBean bean) {
                        view.onMsgCodeSent(bean);
                    }
                });
    }

}
