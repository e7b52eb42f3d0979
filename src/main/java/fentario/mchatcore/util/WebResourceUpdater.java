/*
 * Keeps local copies of an HTML file and lists of CSS and JavaScript files in the app's files
 * directory in step with a remote JSON config. On event 1 it posts a StrongTask that calls
 * scheduleUpdate, which posts a WeakTask that runs updateResources. updateResources downloads the
 * config, compares its version with the stored one, then downloads and saves each listed file. It
 * stores the new version only when every download succeeded.
 */
package fentario.mchatcore.util;

import android.os.Build;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebResourceUpdater implements EventObserver
{
    private static WebResourceUpdater instance;

    /**
     * File names, taken after the last '/', of the CSS and JS URLs fetched; each update run
     * appends one name per listed URL.
     */
    private List<String> cssNames;
    private List<String> jsNames;

    private WebResourceUpdater()
    {
        cssNames = new ArrayList<String>();
        jsNames = new ArrayList<String>();
    }

    /**
     * Fetches fileurl with a GET and a 6000 ms connect timeout and returns the body as text, or
     * null on any status other than 200 or on any exception. When savepath is non-empty and a body
     * was read, the text is also written to that file, replacing what it held. An empty 200 body
     * returns an empty string, which callers count as success.
     */
    private static String downloadFile(String fileurl, String savepath)
    {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        String result = null;
        try
        {
            URL url = new URL(fileurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(6000);
            connection.setRequestMethod("GET");
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK)
            {
                inputStream = connection.getInputStream();
                byte[] data = readStream(inputStream);
                // StandardCharsets is available from API 19; older devices decode with the
                // platform default charset.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                {
                    result = new String(data, StandardCharsets.UTF_8);
                }
                else
                {
                    result = new String(data);
                }
            }
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (ProtocolException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (connection != null)
            {
                connection.disconnect();
            }
        }
        // A failed write is only printed and the text is still returned, so callers cannot tell it
        // apart from a saved file.
        if (result != null && !CommonUtils.isNullOrEmpty(savepath))
        {
            BufferedOutputStream bufferedOutputStream = null;
            try
            {
                File file = new File(savepath);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                bufferedOutputStream.write(result.getBytes());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (bufferedOutputStream != null)
                {
                    try
                    {
                        bufferedOutputStream.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        return result;
    }

    /**
     * Lazily creates one shared instance; the method is synchronized so that concurrent first
     * calls get the same object.
     */
    public static synchronized WebResourceUpdater getInstance()
    {
        if (instance == null)
        {
            instance = new WebResourceUpdater();
        }
        return instance;
    }

    /**
     * Copies the stream into memory in 1024-byte chunks until end of stream, then closes the input
     * stream as well.
     */
    private static byte[] readStream(InputStream inStream) throws IOException
    {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1)
        {
            outStream.write(buffer, 0, len);
        }
        inStream.close();
        outStream.close();
        return outStream.toByteArray();
    }

    /**
     * Hands updateResources to a WeakTask through postAtFrontDelayed, with no data and a 0 ms
     * delay.
     */
    public final void scheduleUpdate()
    {
        final WebResourceUpdater updater = this;
        new WeakTask(new TaskHandler()
        {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object data)
            {
                updater.updateResources();
            }

        }).postAtFrontDelayed(null, 0L);
    }

    public final void updateResources()
    {
        // The config is only read and not saved, since savepath is null.
        String data = downloadFile(AppConfig.getWebviewConfigUrl(), null);
        if (!CommonUtils.isNullOrEmpty(data))
        {
            try
            {
                JSONObject htmlConfig = new JSONObject(data);
                // getString and getJSONArray throw JSONException when a key is missing, which ends
                // the whole update, so version, html, css, js and width are all required.
                String version = htmlConfig.getString("version");
                String htmlUrl = htmlConfig.getString("html");
                List<String> cssUrls = new ArrayList<String>();
                JSONArray cssjArray = htmlConfig.getJSONArray("css");
                if (cssjArray != null && cssjArray.length() > 0)
                {
                    int length = cssjArray.length();
                    for (int i = 0; i < length; i++)
                    {
                        String url = cssjArray.optString(i);
                        cssUrls.add(url);
                    }
                }
                List<String> jsUrls = new ArrayList<String>();
                JSONArray jsjArray = htmlConfig.getJSONArray("js");
                if (jsjArray != null && jsjArray.length() > 0)
                {
                    int length = jsjArray.length();
                    for (int i = 0; i < length; i++)
                    {
                        String url = jsjArray.optString(i);
                        jsUrls.add(url);
                    }
                }
                String dlayercount = htmlConfig.getString("width");
                if (!CommonUtils.isNullOrEmpty(dlayercount))
                {
                    int defLayercount = Integer.parseInt(dlayercount);
                }

                // The update runs unless both versions are present and the remote one is not
                // newer. Both are parsed as floats first: remote "1.2" and stored "1.10" give 1.2
                // > 1.1, so the update runs. If either fails to parse, a string compare skips the
                // update only when the remote version sorts strictly before the stored one, so
                // equal unparsable versions still update.
                boolean needupdate = true;
                if (!CommonUtils.isNullOrEmpty(version))
                {
                    String storeversion = android.support.pathutil.PathParser.PathSegment.getLocalWebViewPageVersion(CoreApp.getInstance());
                    if (!CommonUtils.isNullOrEmpty(storeversion))
                    {
                        try
                        {
                            Float nversion = Float.parseFloat(version);
                            Float sversion = Float.parseFloat(storeversion);
                            if (nversion <= sversion)
                            {
                                needupdate = false;
                            }
                        }
                        catch (Exception e)
                        {
                            if (version.compareTo(storeversion) < 0)
                            {
                                needupdate = false;
                            }
                        }

                    }

                }
                if (needupdate)
                {
                    // Stays true only if every download returns non-null; a failure leaves the
                    // stored version unchanged, so the next run fetches every file again.
                    boolean complete = true;
                    if (!CommonUtils.isNullOrEmpty(htmlUrl))
                    {
                        String htmlname = htmlUrl.substring(htmlUrl.lastIndexOf("/") + 1);
                        // Keeps the leading '/', so the file lands directly in the files directory
                        // under the URL's last path segment, for example ".../a/page.html" is
                        // saved as files/page.html; URLs that end in the same segment write to the
                        // same file.
                        String htmlSaveFile = htmlUrl.substring(htmlUrl.lastIndexOf("/"));
                        String htmlpath = CoreApp.getInstance().getFilesDir().getPath().toString() + htmlSaveFile;
                        String htmldata = downloadFile(htmlUrl, htmlpath);
                        if (htmldata == null)
                        {
                            complete = false;
                        }
                    }

                    if (cssUrls.size() > 0)
                    {
                        // Files are downloaded in config order, and a failed item does not stop
                        // the rest.
                        for (String item : cssUrls)
                        {
                            String cssname = item.substring(item.lastIndexOf("/") + 1);
                            cssNames.add(cssname);
                            String cssSaveFile = item.substring(item.lastIndexOf("/"));
                            String csspath = CoreApp.getInstance().getFilesDir().getPath() + cssSaveFile;
                            String cssdata = downloadFile(item, csspath);
                            if (cssdata == null)
                            {
                                complete = false;
                            }
                        }
                    }

                    if (jsUrls.size() > 0)
                    {
                        for (String item : jsUrls)
                        {
                            String jsname = item.substring(item.lastIndexOf("/") + 1);
                            jsNames.add(jsname);
                            String jsSaveFile = item.substring(item.lastIndexOf("/"));
                            String jspath = CoreApp.getInstance().getFilesDir().getPath() + jsSaveFile;
                            String jsdata = downloadFile(item, jspath);
                            if (jsdata == null)
                            {
                                complete = false;
                            }
                        }
                    }
                    if (complete)
                    {
                        android.support.pathutil.PathParser.PathSegment.setLocalWebViewPageVersion(CoreApp.getInstance(), version);
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Subscribes to event id 1 only, matching the single case in onNotify.
     */
    @Override
    public final ArrayList<Integer> getEventArrayList()
    {
        ArrayList<Integer> list = new ArrayList<Integer>();
        list.add(1);
        return list;
    }

    @Override
    public final void onNotify(final Object sender, int eventId, final Object... args)
    {
        switch (eventId)
        {
            // Hands scheduleUpdate to a StrongTask through postAtFront, so the update is posted in
            // two steps, first as a StrongTask and then as a WeakTask; other event ids are
            // ignored.
            case 1:
                final WebResourceUpdater updater = this;
                new StrongTask(new TaskHandler()
                {
                    @Override
                    public final void handlerTask(int what, int arg1, int arg2, Object data)
                    {
                        updater.scheduleUpdate();
                    }

                }).postAtFront(0);
                break;
        }

    }

}
