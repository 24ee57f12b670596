package app.draleria.umengcenter.share;

/**
 * Status values passed to onShareComplete.
 */
public interface ShareCallback {

    int STATUS_SUCCUSS = 0;//成功
    int STATUS_FAILD = 1;//失败
    int STATUS_CANCEL = 2;//取消
    int STATUS_COPY = 3;//复制
    int STATUS_QR_CODE = 4;//二维码
    int STATUS_SMS = 5;//短信

    /**
     * @param status {@link #STATUS_SUCCUSS} {@link #STATUS_FAILD} {@link #STATUS_CANCEL} {@link #STATUS_COPY}
     */
    void onShareComplete(int status, Platform platform);

}
