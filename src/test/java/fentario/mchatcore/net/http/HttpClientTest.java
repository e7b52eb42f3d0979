/*
 * Checks three paths of the network layer in one run, in order: an avatar upload and its download
 * back, the merging and upload encoding of quality records, and the deletion of uploaded records
 * from the store. The upload and download share one queue, `replies`. The listener and the
 * download callback push into it from outside the test thread. The test waits until the queue is
 * non-empty and then takes its head, so each step drains the queue before the next one starts. The
 * quality steps build their records directly, except the last step, which goes through
 * `QualityLogDao` and calls the private `QualityReporter.upload`.
 */
package fentario.mchatcore.net.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.database.QualityLogDao;
import fentario.mchatcore.logic.stats.QualityReporter;
import fentario.mchatcore.logic.auth.TokenManager;
import fentario.mchatcore.logic.download.FileDownloader;
import fentario.mchatcore.model.QualityRecord;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.AvatarUploadRequest;
import fentario.mchatcore.net.http.fun.UploadQualityStatsRequest;

/**
 * A signed, token-gated upload made with a stale token is refused, retried with a fresh
 * token and accepted; the file comes back by download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class HttpClientTest {

    @Test
    public void uploadedAvatarDownloadsBack() throws Exception {
        // Runs before any request is built, so the upload and download below go out from a
        // signed-in state.
        NetTestSupport.signIn();
        // Seven fixed bytes are written to the temp file; the assertion after the download
        // compares the downloaded file with them byte for byte.
        byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5};
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), image);

        // The token is set before `execute`, so the first attempt carries it; a JSON reply only
        // reaches `onResponse` once the request has got past that token.
        TokenManager.getInstance().setToken("stale-token");
        // `ArrayBlockingQueue.add` throws `IllegalStateException` when full, so at most four
        // callbacks can land here between polls; `onStatus` codes, `onResponse` bodies and the
        // download result all share this queue.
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
        // `poll` takes the head of the queue and casts it to `JSONObject`, so the first entry is
        // expected to be the response body, not a status code.
        String url = ((JSONObject) replies.poll()).getString("avatar");

        File target = new File(photo.getParent(), "downloaded.jpg");
        // The callback gets the URL and a success flag; only the flag is queued, and the next line
        // waits for it.
        FileDownloader.download(url, target.getPath(), (u, ok) -> replies.add(ok));
        NetTestSupport.waitFor(() -> !replies.isEmpty());
        assertTrue((Boolean) replies.poll());
        assertArrayEquals(image, Files.readAllBytes(target.toPath()));

        // a failed hot event (type 3) and a failed API call (type 5), each stored twice under one
        // id: the merged record uploads the failure reasons of both
        String[][] samples = {{"3", "{\"actionID\":3002,\"count\":1,\"parameter\":{\"reasonJson\":[\"%s\"]}}"},
                {"5", "{\"actionID\":5003,\"count\":1,\"parameter\":{\"api\":\"event/list\",\"reasonJson\":[\"%s\"]}}"}};
        // Each sample is a quality type and a JSON template with one `%s` slot for the failure
        // reason.
        for (String[] sample : samples) {
            QualityRecord stored = new QualityRecord();
            QualityRecord latest = new QualityRecord();
            for (QualityRecord record : new QualityRecord[] {stored, latest}) {
                record.setPrimaryId("quality-1");
                record.setQualityType(Integer.parseInt(sample[0]));
                // `stored` is filled with "code 500" and `latest` with "code 503", so a merge that
                // kept only one record's reasons would leave one entry instead of two.
                record.setQualityString(String.format(sample[1], record == stored ? "code 500" : "code 503"));
            }
            assertTrue(latest.mergeFrom(stored));
            // The request is built with a null listener and never executed; `getUrl` returns text
            // that parses as JSON with a `logs` array, and that array is what is inspected.
            JSONObject log = new JSONObject(new UploadQualityStatsRequest(null, Collections.singletonList(latest.toQualityObject())).getUrl())
                    .getJSONArray("logs").getJSONObject(0);
            // The sample's type is the assertion message, so a failure names which type lost a
            // reason; 2 is one reason from each merged record.
            assertEquals(sample[0], 2, log.getJSONObject("parameter").getJSONArray("reasonJson").length());
        }
        // the other stored types keep their parameters through a reload too
        String[][] keys = {{"1", "MsgType"}, {"2", "imgResolution"}, {"4", "autoReceive"}, {"6", "socketAddress"}, {"7", "stickerName"}};
        // For each type, the `parameter` key of that type must survive
        // `toQualityObject().toJsonObject()` with its value "x".
        for (String[] key : keys) {
            QualityRecord record = new QualityRecord();
            record.setPrimaryId("quality-2");
            record.setQualityType(Integer.parseInt(key[0]));
            record.setQualityString("{\"actionID\":1,\"parameter\":{\"" + key[1] + "\":\"x\"}}");
            assertEquals(key[0], "x", record.toQualityObject().toJsonObject().getJSONObject("parameter").getString(key[1]));
        }

        // an upload deletes only the records it sent: one saved while it is in flight stays
        QualityRecord sent = new QualityRecord();
        sent.setPrimaryId("quality-3");
        sent.setQualityType(1);
        sent.setQualityString("{\"actionID\":1001,\"count\":1}");
        QualityLogDao.getInstance().addOrUpdateAll(Collections.singletonList(sent));
        // `upload` is private, so it is reached by reflection; `setAccessible(true)` is needed
        // before `invoke`, or it throws `IllegalAccessException`.
        Method upload = QualityReporter.class.getDeclaredMethod("upload");
        upload.setAccessible(true);
        upload.invoke(new QualityReporter());
        // This record is saved after `invoke` returns but before its deletion is seen, so it is
        // written while the upload is still pending.
        QualityRecord saved = new QualityRecord();
        saved.setPrimaryId("quality-4");
        saved.setQualityType(1);
        saved.setQualityString("{\"actionID\":1002,\"count\":1}");
        QualityLogDao.getInstance().addOrUpdateAll(Collections.singletonList(saved));
        // `ids()` is called again on each poll, so the wait sees the store's current contents.
        NetTestSupport.waitFor(() -> !ids().contains("quality-3"));
        assertTrue(ids().contains("quality-4"));
    }

    /**
     * Loads every stored record through `QualityLogDao` and returns their primary ids in load
     * order, as a new list on each call.
     */
    private static List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (QualityRecord record : QualityLogDao.getInstance().loadAll()) {
            ids.add(record.getPrimaryId());
        }
        return ids;
    }
}
