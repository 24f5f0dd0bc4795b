/*
 * Request fields shared by every subclass: target URL, a parameter map and headers, where T is the
 * concrete subclass.
 */
package app.net.model;

import java.util.Map;

/**
 * 网络请求参数
 *
 * @param <T> T是继承了RequestParams的某个实例类
 */
public abstract class RequestParams<T extends RequestParams> {
    public String url;
    public Map<String, String> params;
    public Map<String, String> headers;
}
