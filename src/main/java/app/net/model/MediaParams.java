/*
 * Request parameters that carry a raw byte body with its media type.
 */
package app.net.model;

import okhttp3.MediaType;

/**
 * 二进制请求内容
 */
public class MediaParams extends RequestParams<MediaParams> {
    public byte[] bytes;
    public boolean isBytes;
    public MediaType mediaType;
}
