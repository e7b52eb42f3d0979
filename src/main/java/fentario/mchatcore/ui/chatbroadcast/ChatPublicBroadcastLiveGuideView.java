/*
 * Custom view that plays a pre-broadcast guide: after a start task it shows a three-second
 * countdown, then a "Broadcast starts" tip, then hides itself. Every step runs through
 * handlerTask, which receives task codes posted back to this view with WeakTask. Each step
 * schedules the next one with a delay. The countdown counter and the pending task fields are the
 * state these steps share.
 */
package fentario.mchatcore.ui.chatbroadcast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a.e;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class ChatPublicBroadcastLiveGuideView extends LinearLayout implements TaskHandler {

	private ImageView rotationImage = null;
	private View timeTipLayout = null;
	private TextView timeTipText = null;
	private TextView readyText = null;
	private View liveStartTip = null;

	private int countdown = 3; //3s around
	private int guideState = 0;
	private e.b_2 listener = null;
	private MessageTask countdownTask = null;
	private MessageTask startTask = null;

	public ChatPublicBroadcastLiveGuideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The inflated layout fills this view and must be added first, because the child lookups
		// below search only attached views.
		View view = CoreApp.inflateLayout(context, R.layout.view_chat_public_broadcast_live_guide);
		addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		rotationImage = (ImageView) findViewById(R.id.rotation_image_view);
		timeTipLayout = findViewById(R.id.time_tip_layout);
		timeTipText = (TextView) findViewById(R.id.time_tip_time_text_view);
		readyText = (TextView) findViewById(R.id.time_tip_ready_text_view);
		liveStartTip = findViewById(R.id.live_broadcast_start_tip);
		rotationImage.setVisibility(View.VISIBLE);
		timeTipLayout.setVisibility(View.INVISIBLE);
		readyText.setText(Localizer.translate("Get Ready!"));
	}

	@Override public void handlerTask(int type, int arg1, int arg2, Object data) {

		switch (type) {
			// Trace: 3 shows at once, 2 after one second and 1 after two. At three seconds the
			// tick reaches 0 and the start tip replaces the countdown.
			case 8193: // countdown start
				countdown = 3;
				timeTipText.setText(countdown + "");
				timeTipLayout.setVisibility(View.VISIBLE);
				countdownTask = new WeakTask(this, 8194);
				countdownTask.postDelayed(null, 1000);
				break;
			case 8194: // countdown tick
				countdown--;
				// Another one-second tick is posted only while the counter stays above zero; at
				// zero the chain moves on to the start tip.
				if (countdown > 0) {
					timeTipText.setText(countdown + "");
					countdownTask = new WeakTask(this, 8194);
					countdownTask.postDelayed(null, 1000);
				} else {
					timeTipLayout.setVisibility(View.INVISIBLE);
					rotationImage.setVisibility(View.INVISIBLE);
					liveStartTip.setVisibility(VISIBLE);
					((TextView) findViewById(R.id.live_broadcast_start_title)).setText(
						Localizer.translate("Broadcast starts"));
					findViewById(R.id.live_broadcast_start_context).setVisibility(View.GONE);
					// Three seconds after the tip appears, code 8195 hides the whole view.
					startTask = new WeakTask(this, 8195);
					startTask.postDelayed(null, 3000);
				}
				break;
			case 8195: // countdown finished
				setVisibility(View.GONE);
				break;
		}
	}

}
