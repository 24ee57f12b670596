/*
 * Retrofit declaration that fetches any full URL as a raw, streamed ResponseBody, using RxJava 2
 * types rather than the RxJava 1 types the other services use.
 */
package app.zalletix.entity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpDownloadService {

    /**
     * 文件下载
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
