package fentario.mchatcore.net.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.logic.auth.TokenManager;
import fentario.mchatcore.logic.download.FileDownloader;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.AvatarUploadRequest;

/**
 * A signed, token-gated upload made with a stale token is refused, retried with a fresh
 * token and accepted; the file comes back by download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class HttpClientTest {

    @Test
    public void uploadedAvatarDownloadsBack() throws Exception {
        NetTestSupport.signIn();
        byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5};
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), image);

        // A token the server will not accept makes the first upload attempt fail, so success here
        // means the retry fetched a fresh token.
        TokenManager.getInstance().setToken("stale-token");
        // Status codes and the response share this queue; add() throws IllegalStateException once
        // it holds 4.
        BlockingQueue<Object> replies = new ArrayBlockingQueue<>(4);
        new AvatarUploadRequest(new ResponseListener() {
            @Override
            public void onStatus(int requestId, int status, int code) {
                replies.add(code);
            }

            @Override
            public void onResponse(int requestId, int status, Object response, AARequestWrapper request) {
                replies.add(response);
            }
        }, photo.getPath()).execute();
        NetTestSupport.waitFor(() -> !replies.isEmpty());
        // The first item must be the JSON response; a status code queued ahead of it fails this
        // cast.
        String url = ((JSONObject) replies.poll()).getString("avatar");

        File target = new File(photo.getParent(), "downloaded.jpg");
        // The queue is reused for the download; this assumes the upload left nothing behind after
        // the poll above.
        FileDownloader.download(url, target.getPath(), (u, ok) -> replies.add(ok));
        NetTestSupport.waitFor(() -> !replies.isEmpty());
        assertTrue((Boolean) replies.poll());
        assertArrayEquals(image, Files.readAllBytes(target.toPath()));
    }
}
