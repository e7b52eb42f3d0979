/*
 * Downloads a URL to a file once, however many callers ask for it while the request is running,
 * and tells every waiting callback whether it worked. download adds the callback to the static
 * pendingCallbacks map under its URL, and only the first caller for that URL submits an HTTP
 * request. The response comes back to handlerTask as code 150 or 151. The body is streamed to a
 * temp file and then moved to the target path. The outcome is posted to this same handler as
 * STATUS_SUCCESS or STATUS_FAILED, whose cases take the URL's list out of the map and call each
 * callback.
 */
package fentario.mchatcore.logic.download;

import android.support.pathutil.PathParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.net.http.HttpClient;
import fentario.mchatcore.net.http.HttpRequestError;
import fentario.mchatcore.net.http.HttpResponse;
import fentario.mchatcore.util.FileUtil;

public final class FileDownloader implements TaskHandler {
  /**
   * Result codes this class posts to itself, kept apart from the HTTP codes 150 and 151 handled in
   * the same switch.
   */
  private static final int STATUS_SUCCESS = 2001;
  private static final int STATUS_FAILED = 2002;
  private static final int STATUS_PROGRESS = 2003;

  /**
   * Callbacks waiting on each URL. A key is present only while a request for that URL is running.
   */
  private final static Map<String, ArrayList<DownloadCallback>> pendingCallbacks = Collections
      .synchronizedMap(new HashMap<String, ArrayList<DownloadCallback>>());

  private String url = "";
  private String targetPath = "";
  /**
   * Time of the last progress event, in milliseconds since the epoch.
   */
  private long lastProgressTime = 0;

  private FileDownloader(String url, String targetPath) {
    super();
    this.url = url;
    this.targetPath = targetPath;
  }

  /**
   * Joins callers for the same URL. Only the first creates a downloader and submits the request,
   * so the targetPath of later callers is not used and they are told about the file at the first
   * caller's path.
   */
  public static void download(String url, String targetPath, DownloadCallback callback) {
    ArrayList<DownloadCallback> callbacks = pendingCallbacks.get(url);
    if (callbacks == null) {
      callbacks = new ArrayList<DownloadCallback>();
      callbacks.add(callback);
      pendingCallbacks.put(url, callbacks);
      FileDownloader downloader = new FileDownloader(url, targetPath);
      HttpClient.submitRequest(0, url, "", new StrongTask(downloader));
    } else {
      callbacks.add(callback);
    }
  }

  @Override
  public void handlerTask(int resultCode, int taskId, int status, Object value) {
    switch (resultCode) {
      // http response received
      case 150: {
        HttpResponse rs = (HttpResponse) value;
        // Integer division keeps only the status class: any code from 200 to 299 gives 2, so 204
        // passes while 304 or 404 fail.
        if (rs.getStatusCode() / 100 != 2) {
          new StrongTask(this, STATUS_FAILED).post("abnormal response code");
          break;
        }
        // http response has been received, saved into cached file
        File cacheFile = new File(PathParser.PathSegment.createTempFilePath(url));
        InputStream in = null;
        FileOutputStream out = null;
        // Holds any read or write failure so the result can be posted after both streams are
        // closed.
        Exception exceptionHappened = null;
        try {
          in = new BufferedInputStream(rs.getInputStream());
          out = new FileOutputStream(cacheFile);
          byte[] buf = new byte[2048];
          int len;
          // read returns -1 only at end of stream; a read of 0 bytes writes nothing and the loop
          // goes on.
          while ((len = in.read(buf, 0, 2048)) >= 0) {
            if (len > 0) {
              out.write(buf, 0, len);
            }
          }
        } catch (Exception e) {
          exceptionHappened = e;
          e.printStackTrace();
        } finally {
          if (in != null) {
            try {
              in.close();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          if (out != null) {
            try {
              out.close();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
        // If writing throws, a failure status is posted, so the callbacks for this URL are notified
        // and later downloads of it start a fresh request.
        if (exceptionHappened == null) {
          // successfully downloaded
          // move cache file to destination
          File targetFile = new File(targetPath);
          // If the move fails, the temp file is kept and the download still counts as a success.
          boolean renameOK = FileUtil.moveFile(cacheFile, targetFile);
          if (renameOK) {
            new StrongTask(this, STATUS_SUCCESS).post(targetFile);
            FileUtil.deleteFile(cacheFile);
          } else {
            String errorMsg = "failed to rename temp file: " + targetFile.getAbsolutePath() + ", url=" + url;
            new StrongTask(this, STATUS_SUCCESS).post(cacheFile); // in this case return cached file
          }
        } else {
          new StrongTask(this, STATUS_FAILED).post(exceptionHappened.getMessage());
        }
        break;
      }
      // http request failed
      case 151: {
        HttpRequestError error = (HttpRequestError) value;
        new StrongTask(this, STATUS_FAILED).post(error.getException().getMessage());
        break;
      }
      case STATUS_SUCCESS: {
        // The list is removed rather than read, so a download of this URL asked for after this
        // point starts a new HTTP request instead of joining a finished one.
        ArrayList<DownloadCallback> callbacks = pendingCallbacks.remove(url);
        if (callbacks != null) {
          for (DownloadCallback callback : callbacks) {
            if (callback != null) {
              callback.onDownloaded(url, true);
            }
          }
          // The list is already out of the map, so clearing it only drops the callback references.
          callbacks.clear();
        }
        break;
      }
      case STATUS_FAILED: {
        // Same as the success case, but each callback is told false.
        ArrayList<DownloadCallback> callbacks = pendingCallbacks.remove(url);
        if (callbacks != null) {
          for (DownloadCallback callback : callbacks) {
            if (callback != null) {
              callback.onDownloaded(url, false);
            }
          }
          callbacks.clear();
        }
        break;
      }
      case STATUS_PROGRESS: {
        Object[] params = (Object[]) value;
        // Progress leaves the list in the map because the download is still running. Null entries
        // are pruned in place, and i-- makes sure the element shifted into slot i is still
        // checked.
        ArrayList<DownloadCallback> callbacks = pendingCallbacks.get(url);
        if (callbacks != null) {
          for (int i = 0; i < callbacks.size(); i++) {
            DownloadCallback callback = callbacks.get(i);
            if (callback != null) {
              int currentPos = (Integer) params[0];
              int totalSize = (Integer) params[1];
            } else {
              callbacks.remove(i);
              i--;
            }
          }
        }
        lastProgressTime = System.currentTimeMillis();
        break;
      }
      default:
    }
  }
}
