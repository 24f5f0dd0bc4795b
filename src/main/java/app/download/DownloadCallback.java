/*
 * Reports a finished download's saved path, or the error that ended it.
 */
package app.download;

public interface DownloadCallback {

    void onError(Throwable e);

    void onSuccess(String path);

}
