/*
 * Downloads a file from a URL into the app's external cache under sounds/ through the system
 * DownloadManager, and skips the download when the file is already there. startDownload enqueues
 * the request and registers a broadcast receiver. On each completion broadcast the receiver looks
 * up this task's download id, then reports success or failure to the callback and unregisters
 * itself. The callback field must be set before the download completes for a result to reach it.
 */
package app.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import app.util.SoundPlayer;

import java.io.File;

public class DownloadTask {
    public Context context;
    public String url;
    public String fileName;
    public DownloadManager downloadManager;
    public long downloadId;
    public DownloadCallback callback;
    public String savedPath;

    public static final String fileNameFrom(String url) {
        String file = url.substring(url.lastIndexOf("/") + 1);
        return file.substring(0, file.indexOf("?") == -1 ? file.length() : file.indexOf("?"));
    }

    /**
     * Returns the path the file for this URL would be saved at, creating the sounds folder when
     * the file does not exist yet; it does not download anything.
     */
    public static String cachePathFor(Context context, String url) {
        File saveFile = new File(context.getExternalCacheDir() + "/sounds/", fileNameFrom(url));
        if (!saveFile.exists())
            saveFile.getParentFile().mkdirs();
        return saveFile.getAbsolutePath();
    }

    public DownloadTask(Context context, String url) {
        this.context = context;
        this.url = url;
        this.fileName = fileNameFrom(url);
    }

    public void startDownload() {

        try {
            File folder = new File(context.getExternalCacheDir() + "/sounds/");
            if (!folder.exists())
                folder.mkdirs();
            File saveFile = new File(context.getExternalCacheDir() + "/sounds/", fileName);
            // When the file already exists nothing is enqueued, no receiver is registered and the
            // callback is never called.
            if (!saveFile.exists()) {
                savedPath = saveFile.getAbsolutePath();
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setAllowedOverRoaming(true);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                request.setTitle(fileName);
                request.setDescription("download file......");
                request.setVisibleInDownloadsUi(true);
                Uri destinationFileUri = Uri.fromFile(saveFile);
                request.setDestinationUri(destinationFileUri);
                if (downloadManager == null) {
                    downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                }
                if (downloadManager != null)
                    downloadId = downloadManager.enqueue(request);
                // The receiver hears every download-complete broadcast, not only this one, so
                // onReceive filters by downloadId.
                context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
        } catch (Exception e) {
        }
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query downloadQuery = new DownloadManager.Query();
            downloadQuery.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(downloadQuery);
            // Statuses other than successful or failed leave the receiver registered, so a later
            // broadcast checks the download again.
            if (cursor.moveToFirst()) {
                switch (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        if (callback != null)
                            callback.onSuccess(savedPath);
                        cursor.close();
                        context.unregisterReceiver(receiver);
                        // SoundPlayer is told only on success, after the callback has run.
                        SoundPlayer.onDownloadFinished();
                        break;
                    case DownloadManager.STATUS_FAILED:
                        if (callback != null) {
                            callback.onError(new Exception("download error"));
                        }
                        cursor.close();
                        context.unregisterReceiver(receiver);
                        break;
                }
            }
        }
    };
}
