/*
 * Runs the ID card steps for a real-name screen and reports back through a RealNameContract
 * callback. compressAndUpload compresses the image, then sends it as Base64 with a type to
 * checkIdCard. Only after that call succeeds does it upload the same compressed file as multipart
 * and pass any non-empty returned string to the view. addRecord and updateRecord send a record map
 * and report a fixed message through onCancel. The presenter itself is passed to each subscriber.
 */
package app.zalletix.zpage.confirmorder.contact;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.RealResult;
import app.draleria.bussinessutils.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RealPresenter extends BaseNPresenter {

    private RealNameContract.RealNameCallback view;

    public RealPresenter(RealNameContract.RealNameCallback view) {
        this.view = view;
    }


    public void compressAndUpload(String path, Activity activity, int type) {
        // Luban takes ignoreBy in kilobytes, so an image under 100 KB is not compressed and is
        // passed on unchanged.
        Luban.with(activity).load(path).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                Log.e("1111111111111111", "------压缩路径---------" + file.getPath());
                HashMap<String, Object> map = new HashMap<>();
                // The Base64 string is built from the compressed file, not the original path, and
                // may be null if reading fails.
                map.put("idCardImage", encodeFileToBase64(file.getPath()));
                map.put("type", type);
                // Only the parameter names are logged; the encoded ID card image stays out of the log
                Log.e("1111111111111111", "------上传参数---------" + map.keySet());
                ApiServices.AccountApi.checkIdCard(map).subscribe(new ApiSubscriber<RealResult>(RealPresenter.this) {
                    @Override
                    protected boolean handleError(String code, String message) {
                        // checkIdCard failures go to onFailure with the server's message, and the
                        // upload step is never reached.
                        view.onFailure(message);
                        return false;
                    }

                    @Override
                    public void onSuccess(RealResult result) {
                        // The view gets the check result before the upload starts, so it may
                        // update before the upload string arrives.
                        view.onRealNameResult(result);

                        // The compressed file is sent as raw JPEG bytes in a form part named
                        // "file".
                        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);

                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                        ApiServices.AccountApi.uploadIdCard(part).subscribe(new ErrorHandlingSubscriber<String>(RealPresenter.this, activity) {
                            @Override
                            public void onSuccess(String s) {
                                // A null or empty upload response is dropped, so onCodeReceived
                                // only ever receives text.
                                if (!StringUtils.isEmpty(s)){
                                    view.onCodeReceived(s);
                                }
                            }
                        });
                    }
                });


            }

            @Override
            public void onError(Throwable e) {

            }
        }).launch();


    }


    public void addRecord(HashMap<String, Object> map) {
        // The caller's map is sent unchanged; on success the view is told through onCancel with a
        // fixed message.
        ApiServices.AccountApi.getAttachmentInfo(map).subscribe(new ApiSubscriber<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                view.onCancel("新增成功");
            }
        });
    }

    public void updateRecord(HashMap<String, Object> map) {
        // Same flow as addRecord, but against updateAttachmentInfo and with its own fixed message.
        ApiServices.AccountApi.updateAttachmentInfo(map).subscribe(new ApiSubscriber<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                view.onCancel("修改成功");
            }
        });
    }


    /**
     * Returns null for an empty path or any exception while reading; otherwise the Base64 text of
     * the bytes read.
     */
    public String encodeFileToBase64(String path) {
        String base64 = null;
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            // The buffer is sized from available() and filled by one read call, so the result
            // covers what that single read returns.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);

            base64 = Base64.encodeToString(buffer, Base64.NO_CLOSE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing happens in finally so the stream is released whether or not reading or
            // encoding threw.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }
}
