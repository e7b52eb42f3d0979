/*
 * Summary panel shown after a live broadcast. It inflates its layout and fills the section titles
 * and the button label with translated text. It logs a stat event when the go-live-again button is
 * clicked. All three constructors run the same initViews setup, so the view is ready however it is
 * created.
 */
package fentario.mchatcore.ui.chatbroadcast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a.e;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class ChatPublicBroadcastLiveSummaryView extends LinearLayout implements View.OnClickListener {
	private e.b_2 listener = null;

	public ChatPublicBroadcastLiveSummaryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews(context);
	}

	public ChatPublicBroadcastLiveSummaryView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	public ChatPublicBroadcastLiveSummaryView(Context context) {
		super(context);

		initViews(context);
	}

	/**
	 * Adds the inflated layout at full width and height before any lookup, since findViewById only
	 * searches views already attached to this one.
	 */
	private void initViews(Context context) {
		View view = CoreApp.inflateLayout(context, R.layout.view_chat_public_broadcast_live_summary);
		addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		findViewById(R.id.summary_viewers_text_view);
		TextView giftsTitle = (TextView) findViewById(R.id.summary_gifts_title_text_view);
		findViewById(R.id.summary_gifts_content_text_view);
		TextView coinTitle = (TextView) findViewById(R.id.summary_coins_received_title_text_view);
		findViewById(R.id.summary_coins_received_content_text_view);
		TextView newFansTitle = (TextView) findViewById(R.id.summary_new_fans_title_text_view);
		findViewById(R.id.summary_new_fans_content_text_view);
		TextView duration = (TextView) findViewById(R.id.summary_duration_title_text_view);
		findViewById(R.id.summary_duration_content_text_view);
		Button bt = (Button) findViewById(R.id.summary_go_live_again_button);
		giftsTitle.setText(Localizer.translate("Gifts"));
		coinTitle.setText(Localizer.translate("Coins received"));
		newFansTitle.setText(Localizer.translate("New Fans"));
		duration.setText(Localizer.translate("Duration"));
		bt.setText(Localizer.translate("Go LIVE again"));
		// Clicks route back to onClick below, which reacts only to this button's id.
		bt.setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		// Any other clicked view falls through without effect.
		if (v.getId() == R.id.summary_go_live_again_button) {
			// The event is logged through the login logger with no extra fields.
			StatLoggers.getLoginLogger().log(new StatEvent(24238));
		}
	}
}
