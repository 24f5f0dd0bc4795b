/*
 * Request parameters that carry a string body, or raw bytes when isBytes is set.
 */
package app.net.model;

/**
 * 字符串请求内容
 */
public class ContentParams extends RequestParams<ContentParams> {
    public String content;
    public boolean isBytes;
    public byte[] bytes;

    public ContentParams(String content) {
        this.content = content;
    }
}
