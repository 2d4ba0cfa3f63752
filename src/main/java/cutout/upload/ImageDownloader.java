/*
 * Downloads a remote image to a fresh temp file and hands that file to an ImageDownloadCallback.
 * The lazily built singleton only carries the application, read from AppGlobals when it is
 * created. downloadImage is static and does not use the singleton.
 */
package cutout.upload;

import android.app.Application;

import java.io.File;

import app.core.AppGlobals;
import app.network.listener.DownloadRequest;
import app.network.ApiHttpClient;
import okhttp3.Request;
import net.rentarex.RequestFactory;
import app.network.handler.FileResponseHandler;
import app.util.PathHelper;

public final class ImageDownloader {
    public static volatile ImageDownloader instance;
    public final Application application = AppGlobals.application;

    public static ImageDownloader getInstance() {
        if (instance == null) {
            synchronized (ImageDownloader.class) {
                if (instance == null) {
                    instance = new ImageDownloader();
                }
            }
        }
        return instance;
    }

    public static void downloadImage(String url, ImageDownloadCallback callback) {
        // The file name is the current time in milliseconds, for example 123456.png in the temp
        // folder.
        File cacheFile = new File(PathHelper.getTempDir(), System.currentTimeMillis() + ".png");
        String filePath = cacheFile.getAbsolutePath();
        Request request = RequestFactory.get(url);
        DownloadRequest downloadRequest = new DownloadRequest(callback, filePath);
        ApiHttpClient.httpClient
                .newCall(request)
                .enqueue(new FileResponseHandler(downloadRequest));
    }

}
