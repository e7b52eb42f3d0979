package fentario.mchatcore.ui.activity;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.fentario.rings.WifiApControl;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;
import fentario.rings.libffmpeg.CamcorderService;

/**
 * Camcorder relay: CamcorderService opens a Wi-Fi hotspot; an external camcorder joins it and
 * sends its stream to this phone, which relays it to the broadcast's RTMP address over mobile data.
 * The screen shows the hotspot's name, key and the address the camcorder sends to, the relayed
 * picture, and starts or stops the relay.
 */
public class CamcorderActivity extends BaseActivity implements CamcorderService.StreamCallback, TextureView.SurfaceTextureListener {

    public static final String EXT_RTMP_URL = "EXT_RTMP_URL";
    public static final String EXT_FORMAT = "EXT_FORMAT";

    private String mRtmpUrl;
    private String mFormat;
    private String mSourceUrl;
    private CamcorderService.LocalBinder mBinder;
    private TextView mInfo;
    private TextView mStatus;
    private TextView mStartButton;
    private SurfaceTexture mSurfaceTexture;

    public static Intent createIntent(Context context, String url, String format) {
        Intent intent = new Intent(context, CamcorderActivity.class);
        intent.putExtra(EXT_RTMP_URL, url);
        intent.putExtra(EXT_FORMAT, format);
        return intent;
    }

    /**
     * Android 5 (Lollipop) or up, for binding to the mobile network, and a portable hotspot.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && WifiApControl.isSupported();
    }

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBinder = (CamcorderService.LocalBinder) service;
            // The notification reopens this screen with the same URL and format.
            // FLAG_UPDATE_CURRENT puts these extras into an existing intent of the same kind.
            PendingIntent pi = PendingIntent.getActivity(CamcorderActivity.this, 0,
                    createIntent(CamcorderActivity.this, mRtmpUrl, mFormat), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mBinder.addListener(CamcorderActivity.this, Localizer.translate("Camcorder"), pi);
            // If the surface arrived before the service connected, it is attached now.
            // onSurfaceTextureAvailable covers the other order.
            if (mSurfaceTexture != null) {
                mBinder.attachSurface(mSurfaceTexture);
            }
            // The button follows the service's state, which may already be streaming when this
            // screen opens.
            updateButton();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBinder = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camcorder);
        mRtmpUrl = getIntent().getStringExtra(EXT_RTMP_URL);
        mFormat = getIntent().getStringExtra(EXT_FORMAT);
        mInfo = (TextView) findViewById(R.id.camcorder_info);
        mStatus = (TextView) findViewById(R.id.camcorder_status);
        mStartButton = (TextView) findViewById(R.id.camcorder_start_bt);
        ((TextureView) findViewById(R.id.camcorder_preview)).setSurfaceTextureListener(this);
        mInfo.setText(Localizer.translate("Turning on the hotspot..."));
        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleStreaming();
            }
        });
        Intent service = new Intent(this, CamcorderService.class);
        // Started as well as bound, so the service keeps running after this screen unbinds.
        startService(service);
        bindService(service, mConnection, Context.BIND_AUTO_CREATE);
    }

    private void toggleStreaming() {
        // Taps before the service connects do nothing.
        if (mBinder == null) {
            return;
        }
        CamcorderService.State state = mBinder.getState();
        // CONNECTING counts as running, so a tap while connecting stops the attempt.
        if (state == CamcorderService.State.STREAMING || state == CamcorderService.State.CONNECTING) {
            mBinder.stopStreaming();
        } else if (!mBinder.startStreaming(mSourceUrl, mRtmpUrl, mFormat)) {
            // When start is refused, a bound network means the hotspot is what is missing.
            // Otherwise it is mobile data.
            CoreApp.showToast(Localizer.translate(mBinder.isNetworkBound()
                    ? "The hotspot is not ready yet" : "Mobile data is needed to relay the camcorder"));
        } else {
            mStatus.setText(Localizer.translate("Connecting..."));
        }
        updateButton();
    }

    private void updateButton() {
        // With no binder, the button is shown as idle.
        CamcorderService.State state = mBinder == null ? CamcorderService.State.IDLE : mBinder.getState();
        boolean running = state == CamcorderService.State.STREAMING || state == CamcorderService.State.CONNECTING;
        mStartButton.setText(Localizer.translate(running ? "Stop" : "Start"));
    }

    @Override
    public void onApReady(boolean apEnabled, String ssid, String key, String ip) {
        // Without an IP there is no source address, so mSourceUrl is not set here.
        if (!apEnabled || ip == null) {
            mInfo.setText(Localizer.translate("The hotspot could not be turned on"));
            return;
        }
        // The camcorder sends to this phone's hotspot IP, port 1935, path /live/camcorder.
        mSourceUrl = "rtmp://" + ip + ":1935/live/camcorder";
        mInfo.setText(String.format(Localizer.translate("Hotspot: %s\nPassword: %s\nCamcorder stream address: %s"), ssid, key, mSourceUrl));
    }

    @Override
    public void onStreamReady() {
        mStatus.setText(Localizer.translate("You are LIVE now"));
        updateButton();
    }

    @Override
    public void onStreamError() {
        mStatus.setText(Localizer.translate("Failed to go live, please try again"));
        updateButton();
    }

    @Override
    public void onStreamClosed() {
        mStatus.setText(Localizer.translate("Broadcast ended"));
        updateButton();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Kept so that onServiceConnected can attach it if the service connects later.
        mSurfaceTexture = surface;
        if (mBinder != null) {
            mBinder.attachSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mBinder != null) {
            mBinder.detachSurface(surface);
        }
        // Cleared so that a later service connection does not attach a destroyed surface.
        mSurfaceTexture = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDestroy() {
        if (mBinder != null) {
            // The listener is removed before unbinding, so callbacks stop reaching this screen.
            // Stopping the relay is left to toggleStreaming.
            mBinder.removeListener(this);
        }
        unbindService(mConnection);
        super.onDestroy();
    }
}
