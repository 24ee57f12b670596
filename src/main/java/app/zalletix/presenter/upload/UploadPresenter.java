/*
 * Both public methods share one private upload path and differ only in which view callback
 * receives the server's string reply. upload checks the file, posts it as a multipart part, and
 * shows and hides a loading dialog around the call when the view supports that.
 */
package app.zalletix.presenter.upload;

import android.app.Activity;
import android.text.TextUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BasePresenter2;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.util.ToastUtils2;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads a picked or taken photo and hands the stored file's address to the view: to an
 * ImageUploadView as the path, to an UploadView as the raw reply.
 */
public class UploadPresenter extends BasePresenter2 {

    /**
     * Held as Object so that one presenter can serve either view type. Every callback is guarded
     * by instanceof, so a view of neither type receives nothing.
     */
    private final Object view;

    /** view: an ImageUploadView or an UploadView; loading shows when it is a LoadingCallback too. */
    public UploadPresenter(Object view, RxAppCompatActivity activity) {
        // A view that is not a LoadingCallback passes null to the base class.
        super(view instanceof LoadingCallback ? (LoadingCallback) view : null, activity);
        this.view = view;
    }

    public void uploadImage(Activity activity, String path) {
        upload(path, url -> {
            if (view instanceof ImageUploadView) ((ImageUploadView) view).onImageUploaded(url);
        });
    }

    public void getUpload(Activity activity, String path) {
        upload(path, url -> {
            if (view instanceof UploadView) ((UploadView) view).getUpload(url);
        });
    }

    private void upload(String path, io.reactivex.functions.Consumer<String> onUploaded) {
        // An empty path or a missing file returns silently, with no loading dialog, no request and
        // no message.
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (!file.exists()) return;
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        if (view instanceof LoadingCallback) ((LoadingCallback) view).showLoadingDialog();
        // Both outcomes hide the dialog first. On failure the view callback is skipped and a toast
        // is shown instead.
        ApiServices.apiService.uploadFile(part).subscribe(url -> {
            if (view instanceof LoadingCallback) ((LoadingCallback) view).hintLoadingDialog();
            onUploaded.accept(url);
        }, e -> {
            if (view instanceof LoadingCallback) ((LoadingCallback) view).hintLoadingDialog();
            ToastUtils2.getInstance().showToastDelayed("图片上传失败");
        });
    }
}
