package app.zalletix.entity;

/**
 * Http 请求接口
 *
 */
public interface HttpPostService {
}
