/*
 * Uploads a file of logged events, one JSON object per line, together with the user id, device
 * info and a timestamp. getUrl reads the file on its first call and caches the resulting JSON
 * text, so each successful build reads the file once. The path is fixed and unsigned, and the
 * request uses the common read timeout.
 */
package fentario.mchatcore.net.http.fun;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

public final class StatRequest extends AARequestWrapper {
    private String cachedLogs;
    /**
     * Path of the file that getUrl reads line by line.
     */
    private String filePath;

    public StatRequest(ResponseListener responseListener, String filePath, boolean isAppend) {
        super(responseListener, 11);
        this.filePath = "";
        this.cachedLogs = null;
        this.filePath = filePath;
    }

    @Override
    public byte getMethod() {
        return 2;
    }

    @Override
    public Object parseResponse(byte[] data) {
        if (data == null) {
            // A null reply becomes a fresh placeholder Object, so the listener gets a non-null
            // result. Otherwise the raw bytes are returned undecoded.
            return new Object();
        }
        return data;
    }

    @Override
    protected String buildPath(String baseUrl) {
        return "event/uploadPVLog";
    }

    @Override
    public String getUrl() {
        if (CommonUtils.isNullOrEmpty(this.cachedLogs)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", AppConfig.getUserId());
                jsonObject.put("userAgent", AppConfig.getDeviceInfo());
                // ts is taken when the body is first built, and the cached body keeps that value.
                jsonObject.put("ts", System.currentTimeMillis());
                JSONArray logs = new JSONArray();
                InputStreamReader inputStreamReader = null;
                FileInputStream inputStream = null;
                BufferedReader bufferedReader = null;
                try {
                    inputStream = new FileInputStream(new File(this.filePath));
                    inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
                    bufferedReader = new BufferedReader(inputStreamReader);
                    while (true) {
                        String line = bufferedReader.readLine();
                        // Reading stops at end of file or at the first empty line, so lines after
                        // a blank one are not uploaded.
                        if (CommonUtils.isNullOrEmpty(line)) {
                            break;
                        }
                        // A line that is not a JSON object throws JSONException, which the inner
                        // catches do not handle. The streams close in finally, the outer catch
                        // logs the error, and cachedLogs stays null, so the next call reads the
                        // file again.
                        logs.put(new JSONObject(line));
                    }
                    // If the file cannot be opened or read, the "logs" key is left out, but the
                    // body with userId, userAgent and ts is still cached.
                    jsonObject.put("logs", logs);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e2) {
                    e2.printStackTrace();
                } catch (IOException e5) {
                    e5.printStackTrace();
                } finally {
                    // Closing the BufferedReader also closes the reader and stream beneath it. The
                    // later closes run anyway, in case an outer wrapper was never created.
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                    if (inputStreamReader != null) {
                        try {
                            inputStreamReader.close();
                        } catch (IOException e32) {
                            e32.printStackTrace();
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e322) {
                            e322.printStackTrace();
                        }
                    }
                }
                // Once cached, this body is reused, and changes to the file after this point are
                // not picked up.
                this.cachedLogs = jsonObject.toString();
            } catch (JSONException e4) {
                e4.printStackTrace();
            }
        }
        return this.cachedLogs;
    }

    @Override
    protected TCurrentReadTimeoutType getTimeoutType() {
        return TCurrentReadTimeoutType.ETimeOutCommon;
    }
}
