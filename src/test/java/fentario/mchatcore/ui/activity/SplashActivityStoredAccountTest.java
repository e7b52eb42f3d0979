/*
 * Checks a start in which account files already exist. StoredAccountApp registers a guest account
 * over HTTP before the app starts and writes it to configs.bin as a TLV list. The splash screen
 * should then go straight to the main drawer. AppConfig must hold the same id and password that
 * were registered.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.BooleanTlvItem;
import fentario.mchatcore.util.tlv.IntTlvItem;
import fentario.mchatcore.util.tlv.StringTlvItem;
import fentario.mchatcore.util.tlv.TlvItem;
import fentario.mchatcore.util.tlv.TlvOutputStream;
import fentario.standin.backend.Backend;

/** A later start uses the stored account: straight to the main screen, socket login with it. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityStoredAccountTest {

    @Before
    public void setUp() {
        // Resets the shared test state before each run, so state from other tests does not change
        // the start.
        AppTestSupport.reset();
    }

    @Test
    @Config(application = StoredAccountApp.class)
    public void storedAccountOpensMainAndLogsInWithIt() {
        AppTestSupport.launch(SplashActivity.class, null);
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof MainDrawerActivity && CoreApp.isLoggedIn());

        assertEquals(StoredAccountApp.userId, AppConfig.getUserId());
        // The password from registration must come back as the account token, showing the socket
        // login used the stored account.
        assertEquals(StoredAccountApp.password, AppConfig.getAccountToken());
    }

    /** An app whose files hold an account registered earlier (as a previous start leaves them). */
    public static class StoredAccountApp extends StandInApp {
        /**
         * Static, so the values registered in onCreate can be read by the test method, which gets
         * no reference to the app instance.
         */
        static int userId;
        static String password;

        @Override
        public void onCreate() {
            // Starts the backend so the register call on Backend.HTTP_PORT has a server to reach.
            Backend.start();
            try {
                HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.HTTP_PORT + "/account/register").openConnection();
                http.setRequestMethod("POST");
                http.setDoOutput(true);
                try (OutputStream out = http.getOutputStream()) {
                    // Registers a guest with a fixed tpUserId.
                    out.write("{\"tpId\":\"guest\",\"tpUserId\":\"earlier-start\"}".getBytes(StandardCharsets.UTF_8));
                }
                try (InputStream in = http.getInputStream()) {
                    // The reply JSON gives the new userId and its pwd.
                    JSONObject account = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    userId = account.getInt("userId");
                    password = account.getString("pwd");
                }
                TlvOutputStream config = new TlvOutputStream();
                // Tags 2, 3 and 4 hold a true flag, the user id and the password, written in the
                // list form CommonUtils.writeTlvList produces.
                CommonUtils.writeTlvList(config, new java.util.ArrayList<TlvItem>(java.util.Arrays.asList(new BooleanTlvItem((byte) 2, true),
                        new IntTlvItem((byte) 3, userId), new StringTlvItem((byte) 4, password))));
                // Written into the app's files dir, where getFileStreamPath points, before the
                // app's own start code runs.
                try (FileOutputStream out = new FileOutputStream(getFileStreamPath("configs.bin"))) {
                    out.write(config.toByteArray());
                }
            } catch (Exception e) {
                // Any failure becomes an AssertionError, so the run stops instead of starting
                // without an account.
                throw new AssertionError(e);
            }
            // Called last, so the app's startup already sees the stored account file.
            super.onCreate();
        }
    }
}
