/*
 * Retrofit service that fetches version information, with version and client filled into the path
 * as URL-encoded segments.
 */
package app.zalletix.api;

import app.zalletix.entity.resulte.VersionBean;

import retrofit2.http.Path;

import io.reactivex.Observable;

public interface VersionApi {
    @retrofit2.http.GET("app/api/new-app/version/{version}/{client}")
    Observable<VersionBean> getVersion(
           @Path("version") String version,
           @Path("client") String client
    );
}
