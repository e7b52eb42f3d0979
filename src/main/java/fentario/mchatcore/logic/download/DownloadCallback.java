/*
 * Receives one result per download: the requested URL and whether it succeeded.
 */
package fentario.mchatcore.logic.download;

public interface DownloadCallback {
  void onDownloaded(String url, boolean success);
}
