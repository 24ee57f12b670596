/*
 * Retrofit service for the update server, with one GET that fills the version and client path
 * segments and emits a VersionBean.
 */
package app.zalletix.remote;

import app.zalletix.entity.resulte.VersionBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UpdateApi {

    @GET("app/api/new-app/version/{version}/{client}")
    Observable<VersionBean> getVersion(@Path("version") String code, @Path("client") String client);

}
