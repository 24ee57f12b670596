package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

/**
 * The back end's result envelope under the request library's name: the app's BaseResultEntity.
 */
public class BaseResultEntity<T> extends app.zalletix.entity.BaseResultEntity<T> {
}
