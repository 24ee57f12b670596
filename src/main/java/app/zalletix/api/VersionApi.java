package app.zalletix.api;

import app.zalletix.entity.resulte.VersionBean;

import e.c.s;

import io.a.i_2;

public interface VersionApi {
    /**
     * Both path segments are filled from the method arguments.
     */
    @e.c.f(a = "app/api/new-app/version/{version}/{client}")
    i_2<VersionBean> getVersion(
           @s(a = "version") String version,
           @s(a = "client") String client
    );
}
