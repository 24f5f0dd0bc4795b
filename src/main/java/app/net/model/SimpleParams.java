package app.net.model;

/**
 * 简单的网络请求参数
 */
public class SimpleParams extends RequestParams<SimpleParams> {
}
