/*
 * Reads a whole file into memory and builds the app's storage path under external storage, using
 * fallbackDir when external storage is not mounted.
 */
package app.util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件操作类
 */
public class FileUtils {
    //手机外置sd卡
    public static String externalDir = Environment.getExternalStorageDirectory().getPath();
    public static String fallbackDir = null;
    /**
     * FileNotFoundException from opening the file propagates to the caller. Read errors after that
     * are printed and yield null, and both streams are closed in finally.
     */
    public static byte[] readFileBytes(File file) throws FileNotFoundException {
        InputStream inputStream = new FileInputStream(file);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1000);
        byte[] buffer = new byte[1000];
        try {
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取app缓存的目录
     */
    public static String getAppDirectory() {
        StringBuilder sb = new StringBuilder();
        // fallbackDir is null until assigned, so it must be set before any call made while storage
        // is unmounted. The result ends with "/breakasia/".
        String baseDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? externalDir : fallbackDir;
        sb.append(baseDir)
                .append("/")
                .append("breakasia/");
        return sb.toString();
    }

}
