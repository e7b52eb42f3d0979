/*
 * Runs the top action bar over the broadcast player, with three controls: open the owner's
 * profile, hide the chat, and switch the video between full screen and its smaller size.
 * onViewCreated wires the controls and sets the size button's icon and label once, from the host
 * activity's device-and-video type. The same check sets fullScreen, which onClick later uses to
 * choose between leaving and entering full screen and which statistic to log. Every action goes
 * through the host ChatPublicBroadcastActivity, which getChatActivity caches.
 */
package fentario.mchatcore.ui.viewer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class TopActionBarFragment extends Fragment implements OnClickListener {
	private		View 					rootView;
	private		ChatPublicBroadcastActivity chatActivity;
	private 	boolean					initialized = false;
	/**
	 * Only onViewCreated assigns this; it is true for the two full-screen device-and-video types.
	 */
	private 	boolean					fullScreen = false;

	private ImageView sizeControlIcon;
	private TextView  sizeControlText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept and returned again if the fragment's view is created again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.viewer_fg_top_action_bar, container, false);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Runs at most once per fragment instance and only after CoreApp has finished
		// initializing; before that, this call attaches no listeners.
		if (CoreApp.isInitComplete() && !initialized) {
			initialized = true;

			// The root also takes clicks; its id matches no case in onClick, so taps on empty bar
			// space are consumed and do nothing.
			rootView.setOnClickListener(this);

			// build ui
			rootView.findViewById(R.id.top_action_profile_icon).setOnClickListener(this);
			TextView textProfile = (TextView) rootView.findViewById(R.id.top_action_profile_text);
			textProfile.setText(Localizer.translate("View Profile"));
			rootView.findViewById(R.id.top_action_hide_chat_icon).setOnClickListener(this);
			TextView textHideChat = (TextView) rootView.findViewById(R.id.top_action_hide_chat_text);
			textHideChat.setText(Localizer.translate("Hide chat"));
			sizeControlIcon = (ImageView) rootView.findViewById(R.id.top_action_video_size_control_icon);
			sizeControlIcon.setOnClickListener(this);
			sizeControlText = (TextView ) rootView.findViewById(R.id.top_action_video_size_control_text);
			sizeControlText.setText(Localizer.translate("Full-screen"));

			View hideChatLayout = rootView.findViewById(R.id.top_action_hide_chat_icon);
			if (getChatActivity() != null) {
				// Example: EVerticalDeviceVerticalVideoFullScreen gives the minimize icon and
				// "Minimize" label, while any other type gives the full-screen icon and
				// "Full-screen" label.
				if((getChatActivity().getDeviceAndVideoType() == ChatPublicBroadcastActivity.TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen)
						|| (getChatActivity().getDeviceAndVideoType() ==  ChatPublicBroadcastActivity.TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen)) {
					fullScreen = true;
					if (sizeControlIcon != null) sizeControlIcon.setImageResource(R.drawable.viewer_top_action_min);
					if (sizeControlText != null) sizeControlText.setText(Localizer.translate("Minimize"));
				} else {
					fullScreen = false;
					if (sizeControlIcon != null) sizeControlIcon.setImageResource(R.drawable.viewer_top_action_full_screen);
					if (sizeControlText != null) sizeControlText.setText(Localizer.translate("Full-screen"));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_action_profile_icon: {
				MoPublicBroadcast broadcast = getChatActivity().getBroadcast();
				// Needs a broadcast with an owner id above 0; the source string passed with the
				// profile differs for a live and an offline broadcast.
				if(broadcast != null && broadcast.getPublicBroadcastOwnerId() > 0) {
					if(getChatActivity().isLive()) {
						getChatActivity().showUserProfileWithReport(broadcast.getPublicBroadcastOwnerId(), "ch.online.bdc_card", TopActionBarFragment.class.getSimpleName());
					} else {
						getChatActivity().showUserProfileWithReport(broadcast.getPublicBroadcastOwnerId(), "ch.offline.bdc_card", TopActionBarFragment.class.getSimpleName());
					}
				}
			} break;
			case R.id.top_action_hide_chat_icon: {
				if(getChatActivity() != null) {
					// The chat controls toggle only in the two full-screen types; in any other
					// type the tap has no effect.
					if((getChatActivity().getDeviceAndVideoType().equals(ChatPublicBroadcastActivity.TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen))
							|| (getChatActivity().getDeviceAndVideoType().equals(ChatPublicBroadcastActivity.TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen))) getChatActivity().toggleControls();
				}
			} break;
			case R.id.top_action_video_size_control_icon: {
				ChatPublicBroadcastActivity.TDeviceAndVideoType deviceAndVideoType = ((ChatPublicBroadcastActivity)getActivity()).getDeviceAndVideoType();

				// Event id 242385 is logged when leaving full screen and 242384 when entering it;
				// field f is "0" for ENone and the two vertical-device types and "1" for any other
				// type.
				if(fullScreen) {
					if ((deviceAndVideoType == ChatPublicBroadcastActivity.TDeviceAndVideoType.ENone) || (deviceAndVideoType == ChatPublicBroadcastActivity.TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen) ||
							(deviceAndVideoType == ChatPublicBroadcastActivity.TDeviceAndVideoType.EVerticalDeviceVerticalVideoHalfScreen))
						StatLoggers.getLoginLogger().log(new StatEvent(242385).put("f", "0"));
					else StatLoggers.getLoginLogger().log(new StatEvent(242385).put("f", "1"));
				} else {
					if ((deviceAndVideoType == ChatPublicBroadcastActivity.TDeviceAndVideoType.ENone) || (deviceAndVideoType == ChatPublicBroadcastActivity.TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen) ||
							(deviceAndVideoType == ChatPublicBroadcastActivity.TDeviceAndVideoType.EVerticalDeviceVerticalVideoHalfScreen))
						StatLoggers.getLoginLogger().log(new StatEvent(242384).put("f", "0"));
					else StatLoggers.getLoginLogger().log(new StatEvent(242384).put("f", "1"));
				}


				// fullScreen is not updated here, since only onViewCreated assigns it.
				if(fullScreen) getChatActivity().onExitFullScreen();
				else getChatActivity().onEnterFullScreen();
			} break;
		}
	}

	/**
	 * Caches the cast activity on the first call that finds one; while getActivity returns null,
	 * the lookup is tried again on each call.
	 */
	private ChatPublicBroadcastActivity getChatActivity() {
		if (chatActivity == null)
			chatActivity = (ChatPublicBroadcastActivity)getActivity();
		return chatActivity;
	}
}
