/*
 * Retrofit declarations for a multipart file upload that returns a BaseResultEntity<String>
 * Observable, and for a streamed bundle download.
 */
package app.zalletix.entity;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;

import rx.Observable;

public interface HttpUploadService {
    /**
     * 文件上传
     */
    @Multipart
    @POST("api/supports/app/upload")
    Observable<BaseResultEntity<String>> getUpload(@Part MultipartBody.Part file);

    /**
     * The absolute URL replaces the Retrofit base URL, and nothing runs until the returned Call is
     * executed or enqueued.
     */
    @Streaming
    @GET("http://203.0.113.10/js/index.android.bundle")
    Call<ResponseBody> updateJsBundle();
}
