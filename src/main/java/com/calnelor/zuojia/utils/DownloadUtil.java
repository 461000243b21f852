/*
 * Blocking HTTP GET downloads that stream a response body into a local file. The first overload
 * builds the image URL and path from a magazine id, kind prefix and page number, can decrypt the
 * result, and on failure clears MyMagazineActivity.networkStatus. The second takes a full URL and
 * path and applies the proxy settings. Each call makes its own client and shuts it down in
 * finally. On an exception the local file is deleted.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;

import com.calnelor.zuojia.activities.MyMagazineActivity;
import com.calnelor.zuojia.constants.Directory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadUtil {

    private static final String TAG = "DownloadUtil";

    public static void downloadImage(String magId, String currentPageNum,
            String kind, boolean needDecode) {
        // With magId "12", kind "s" and page "3", the URL ends in "/12/images/s3.jpg", and the
        // file is saved as s3.jpg in that magazine's folder.
        StringBuffer imageUrl = new StringBuffer();
        imageUrl.append("http://images.example/iphonefashion/");
        imageUrl.append(magId);
        imageUrl.append("/images/");
        imageUrl.append(kind);
        imageUrl.append(currentPageNum);
        imageUrl.append(".jpg");

        String localFileName = kind + currentPageNum + ".jpg";
        HttpClient httpClient = new DefaultHttpClient();

        // FileOutputStream does not create missing folders. A missing Directory.MAGAZINES/magId
        // folder therefore throws, and the catch branch runs.
        String localFilePath = Directory.MAGAZINES + "/" + magId + "/"
                + localFileName;
        try {
            HttpGet getRequest = new HttpGet(imageUrl.toString());
            HttpResponse response = httpClient.execute(getRequest);

            // A non-200 status writes nothing, deletes nothing and leaves networkStatus as it was.
            if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    File localFile = new File(localFilePath);
                    FileOutputStream fileOutputStream = new FileOutputStream(
                            localFile);
                    InputStream inputStream = entity.getContent();

                    // 将服务器返回的内容写入本地
                    byte[] buffer = new byte[2048];
                    int len = 0;
                    // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    inputStream.close();
                    fileOutputStream.flush();
                    fileOutputStream.close();

                    // Decryption runs only after the stream is closed, so it works on the complete
                    // file.
                    if (needDecode) {
                        // 解密
                        DecryptUtil.getInstance().getDecryptedImagePath(
                                localFilePath);
                    }
                }
                if (entity != null) {
                    // Consumes any remaining content so the connection is released before
                    // shutdown.
                    entity.consumeContent();
                }
            }
        } catch (Exception e) {
            // Any failure, including write errors, marks the network as down and removes the
            // partial file.
            MyMagazineActivity.networkStatus = false;
            new File(localFilePath).delete();
            YokaLog.d(TAG, "DownloadUtil++++++" + e.getMessage());
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Unlike the magazine overload, this one routes through HttpClientUtil's proxy, never decrypts
     * and does not touch networkStatus.
     */
    public static void downloadImage(Context context, String imageUrl, String localFilePath) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpClientUtil.setProxy(context, httpClient);

        try {
            HttpGet getRequest = new HttpGet(imageUrl);
            HttpResponse response = httpClient.execute(getRequest);

            if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    File localFile = new File(localFilePath);
                    FileOutputStream fileOutputStream = new FileOutputStream(
                            localFile);
                    InputStream inputStream = entity.getContent();

                    // 将服务器返回的内容写入本地
                    byte[] buffer = new byte[2048];
                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    inputStream.close();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
                if (entity != null) {
                    entity.consumeContent();
                }
            }
        } catch (Exception e) {
            new File(localFilePath).delete();
            YokaLog.d(TAG, "下载广告图片失败");
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

}
