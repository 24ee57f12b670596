/*
 * Retrofit declarations for two DELETE calls, each returning an RxJava 1 Observable of
 * BaseResultEntity<String>. An image is named by a url query parameter and an address by a path
 * segment.
 */
package app.zalletix.entity;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import retrofit2.http.DELETE;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface HttpDeleteService {
    /**
     * 删除图片
     */
    @DELETE("api/supports/app/delete")
    Observable<BaseResultEntity<String>> deleteImg(@Query("url") String url);

    /**
     * 删除地址
     */
    @DELETE("api/users/app/addresses/{shippingAddressId}")
    Observable<BaseResultEntity<String>> deleteAddress(@Path("shippingAddressId") String shippingAddressId);
}
