/*
 * A gift picker that lists every gift from GiftManager and lets the user send one through the
 * broadcast agent. setup must run before show, because it inflates the layout and fills the fields
 * that show and the click handlers use. Tapping a gift swaps the list for a details view with Send
 * and Back. Send checks the network and the coin balance, then either sends the gift or offers to
 * top up. On its first call, show measures the list after layout, gives the same height to both
 * containers, caches it in panelHeight and passes it to viewer.setViewerMode.
 */
package fentario.mchatcore.ui.view;

import android.content.DialogInterface;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.wallet.CoinManager;
import fentario.mchatcore.logic.wallet.GiftManager;
import fentario.mchatcore.model.gift.GiftObject;
import fentario.mchatcore.ui.chatbroadcast.IChatPublicBroadcastAgent;
import fentario.mchatcore.ui.viewer.ViewerHost;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class ChatGiftVerticalPanel extends LinearLayout implements View.OnClickListener {

  private View scrollLayout;

  private TextView topUpButton;

  private View myCoinsLayout;

  private TextView giveCoinsText;

  private TextView myCoinsCount;

  private LinearLayout giftContainer;

  /**
   * Receives the chosen gift through sendGift when the user can afford it.
   */
  IChatPublicBroadcastAgent broadcastAgent;

  ViewerHost viewer;
  /**
   * -1 until the first show has measured the panel; the global layout callback sets it.
   */
  private int panelHeight = -1;

  public ChatGiftVerticalPanel(Context context) {
    super(context);
  }

  public ChatGiftVerticalPanel(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ChatGiftVerticalPanel(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Each call inflates and adds another copy of the layout, so it is meant to run once per panel.
   */
  public final void setup(Context context, ViewerHost viewer, IChatPublicBroadcastAgent broadcastAgent) {
    this.viewer = viewer;
    this.broadcastAgent=broadcastAgent;
    View actualView = CoreApp.inflateLayout(context, R.layout.chat_gift_vertical_panel);
    addView(actualView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    this.topUpButton = (TextView) actualView.findViewById(R.id.chat_vertical_gifts_topup);
    this.topUpButton.setText(Localizer.translate("Top up"));
    this.topUpButton.setOnClickListener(this);
    this.myCoinsLayout = actualView.findViewById(R.id.chat_vertical_gifts_my_coins);
    this.myCoinsCount = (TextView) actualView.findViewById(R.id.chat_vertical_gifts_my_coins_count);
    // This is a snapshot of the balance; show refreshes it each time the panel appears.
    this.myCoinsCount.setText(Integer.toString(CoinManager.getInstance().getCoins()));
    // Looked up on the panel itself rather than on actualView; this finds the view because
    // actualView was already added as a child.
    this.giveCoinsText = (TextView) findViewById(R.id.chat_vertical_gifts_give_coins);
    // The viewer's title fills the %s placeholder of the translated text.
    this.giveCoinsText.setText(String.format(Localizer.translate("Give %s a gift"), new Object[]{viewer.getViewerTitle()}));
    this.scrollLayout = actualView.findViewById(R.id.chat_vertical_gifts_layout_scroll);
    this.giftContainer = (LinearLayout) actualView.findViewById(R.id.chat_vertical_gifts_layout);
    actualView.findViewById(R.id.chat_vertical_gifts_exit).setOnClickListener(this);
    for (final GiftObject gift : GiftManager.getInstance().getGiftList()) {
      View gift_parent;
      ImageView gift_preview;

      int giftmargin = CommonUtils.dpToPx(context, 16);
      int giftSizePlusMargin = CommonUtils.dpToPx(context, 85);
      // Counts how many 101 dp slots (85 + 16) fit across the screen. For example, a 1080 px
      // screen at 3 px per dp has 303 px slots, giving 3. If the screen is narrower than one slot,
      // the count is 0.
      int numGift = AppConfig.getScreenWidth() / (giftSizePlusMargin + giftmargin);
      // Fit numGift and a half items across the screen width
      float giftSize = (float) AppConfig.getScreenWidth() / ((float) numGift + 0.5F) - (float) giftmargin;
      // Continuing the example, 1080 / 3.5 − 48 = 260.57 is truncated to a 260 px square. With a
      // count of 0, the size becomes twice the screen width minus the margin.
      int sizeInt = (int) giftSize;
      gift_parent = CoreApp.inflateLayout(context, R.layout.item_vertical_panel_gift);
      LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      lp.leftMargin = giftmargin;
      gift_parent.setLayoutParams(lp);

      // This frame and gift_preview below share one id, so the square size is applied to the image
      // view itself. The cast needs that view's parent in the item layout to be a LinearLayout.
      View giftimage_frame = gift_parent.findViewById(R.id.item_vertical_gift_image);
      LayoutParams frameParam = (LayoutParams) giftimage_frame.getLayoutParams();
      frameParam.width= sizeInt;
      frameParam.height= sizeInt;
      giftimage_frame.setLayoutParams(frameParam);

      gift_preview = (ImageView) gift_parent.findViewById(R.id.item_vertical_gift_image);
      String imageUrl = gift.getGiftImageOriginalURL();
      ImageLoaderProxy.getInstance().display(ImageLoaderProxy.TUrlType.ENetUrl, imageUrl, gift_preview);
      // INVISIBLE keeps the list's space, so the details view appears in the same area. It is
      // filled with this gift on each tap.
      gift_preview.setOnClickListener(new OnClickListener() {
        public final void onClick(View v) {
          final View outerContainer = ChatGiftVerticalPanel.this.findViewById(R.id.chat_vertical_gifts_outer_container);
          final View outerSpecific = ChatGiftVerticalPanel.this.findViewById(R.id.chat_vertical_gifts_specific);
          outerContainer.setVisibility(INVISIBLE);
          outerSpecific.setVisibility(VISIBLE);
          TextView sendBtn = (TextView) outerSpecific.findViewById(R.id.chat_vertical_gifts_specific_send);
          sendBtn.setText(Localizer.translate("Send"));
          // The Send listener is replaced on every gift tap, so it always sends the gift shown
          // last.
          sendBtn.setOnClickListener(new OnClickListener() {
            public final void onClick(View v) {
              final View outerContainer = ChatGiftVerticalPanel.this.findViewById(R.id.chat_vertical_gifts_outer_container);
              final View outerSpecific = ChatGiftVerticalPanel.this.findViewById(R.id.chat_vertical_gifts_specific);
              // The panel returns to the list first, whatever the outcome of the send.
              outerContainer.setVisibility(VISIBLE);
              outerSpecific.setVisibility(INVISIBLE);
              // There are three outcomes: offline shows a toast; a balance of at least the price
              // sends the gift (for example, 100 coins sends a gift priced 100); anything less
              // opens the top-up dialog.
              if (!NetworkMonitor.isNetworkConnected()) {
                CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
              } else if (CoinManager.getInstance().getCoins() >= gift.getCoins()) {
                ChatGiftVerticalPanel.this.hide();
                ChatGiftVerticalPanel.this.viewer.showChat();
                // The panel is hidden and the chat shown before the gift is handed to the
                // broadcast agent.
                ChatGiftVerticalPanel.this.broadcastAgent.sendGift(gift, null);
              } else {
                // The first dialog listener calls viewer.hideChat, the same action as the Top up
                // button in onClick; the second does nothing beyond the dialog's default handling.
                CoreApp.showDialogWithLabels(ChatGiftVerticalPanel.this.viewer.getContext(), Localizer.translate("No enough coins"), Localizer.translate("Please top up coins!"), new DialogInterface.OnClickListener() {
                  public final void onClick(DialogInterface dialog, int which) {
                    viewer.hideChat();
                  }
                }, new DialogInterface.OnClickListener() {
                  public final void onClick(DialogInterface dialog, int which) {
                  }
                }, Localizer.translate("Top up"), Localizer.translate("Cancel"));
              }

            }
          });
          TextView priceText = (TextView) outerSpecific.findViewById(R.id.chat_vertical_gifts_specific_price);
          priceText.setText("" + gift.getCoins());
          TextView giveText = (TextView) outerSpecific.findViewById(R.id.chat_vertical_gifts_specific_give_coins);
          // Every receiver_name placeholder in the gift's message is replaced with the viewer's
          // title.
          if (gift.getProperMsg().contains("receiver_name")) {
            giveText.setText(gift.getProperMsg().replace("receiver_name", viewer.getViewerTitle()));
          } else {
            giveText.setText(gift.getProperMsg());
          }
          ImageView giftImg = (ImageView) outerSpecific.findViewById(R.id.chat_vertical_gifts_specific_gift);
          ImageLoaderProxy.getInstance().display(ImageLoaderProxy.TUrlType.ENetUrl, gift.getGiftImageOriginalURL(), giftImg);
          ImageView backBtn = (ImageView) outerSpecific.findViewById(R.id.chat_vertical_gifts_specific_back);
          backBtn.setOnClickListener(new OnClickListener() {
            public final void onClick(View v) {
              final View outerContainer = ChatGiftVerticalPanel.this.findViewById(R.id.chat_vertical_gifts_outer_container);
              final View outerSpecific = ChatGiftVerticalPanel.this.findViewById(R.id.chat_vertical_gifts_specific);
              outerContainer.setVisibility(VISIBLE);
              outerSpecific.setVisibility(INVISIBLE);
            }
          });
        }
      });

      TextView coin_count= (TextView) gift_parent.findViewById(R.id.item_vertical_coin_count);
      coin_count.setText(""+gift.getCoins());
      giftContainer.addView(gift_parent);
    }

  }

  /**
   * Returns true only if this call hid a visible panel, so a caller can tell whether there was
   * anything to close.
   */
  public final boolean hide() {
    if (this.getVisibility() == VISIBLE) {
      this.setVisibility(GONE);
      return true;
    } else {
      return false;
    }
  }

  public final void show() {
    final ViewGroup outerContainer = (ViewGroup) findViewById(R.id.chat_vertical_gifts_outer_container);
    if (panelHeight <= 0) {
      // Measure the panel once after layout and reuse its height afterwards
      final ChatGiftVerticalPanel panel = this;
      outerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        public final void onGlobalLayout() {
          // The listener is removed first so it runs once; otherwise each later layout pass would
          // recompute and reset both heights.
          outerContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          MarginLayoutParams scrollParams = (MarginLayoutParams) panel.scrollLayout.getLayoutParams();
          MarginLayoutParams topupParams = (MarginLayoutParams) panel.topUpButton.getLayoutParams();
          MarginLayoutParams coinCountParams = (MarginLayoutParams) panel.myCoinsLayout.getLayoutParams();
          MarginLayoutParams giveCoinGiftParams = (MarginLayoutParams) panel.giveCoinsText.getLayoutParams();
          // Adds the four children's heights and their vertical margins, plus 1 px. For example,
          // heights 300, 40, 30 and 20 with 40 px of margins give 431.
          int height = panel.scrollLayout.getHeight() + panel.topUpButton.getHeight() + panel.myCoinsLayout.getHeight() + panel.giveCoinsText.getHeight() + scrollParams.topMargin + scrollParams.bottomMargin + topupParams.topMargin + topupParams.bottomMargin + coinCountParams.topMargin + coinCountParams.bottomMargin + giveCoinGiftParams.topMargin + giveCoinGiftParams.bottomMargin + 1;
          ViewGroup.LayoutParams currentParams = outerContainer.getLayoutParams();
          currentParams.height = height;
          outerContainer.setLayoutParams(currentParams);
          // The details view gets the same height, so swapping between the list and the details
          // does not resize the panel.
          View specific = ChatGiftVerticalPanel.this.findViewById(R.id.chat_vertical_gifts_specific);
          ViewGroup.LayoutParams currentParams2 = specific.getLayoutParams();
          currentParams2.height = height;
          specific.setLayoutParams(currentParams2);
          panelHeight = height;
          // On the first show, setViewerMode runs only once layout completes. Later shows call it
          // at once with the cached height.
          viewer.setViewerMode(panelHeight);
        }
      });
    } else {
      viewer.setViewerMode(panelHeight);
    }
    // Refreshes the balance so it reflects any spending or top-up since setup.
    this.myCoinsCount.setText(Integer.toString(CoinManager.getInstance().getCoins()));
    this.setVisibility(VISIBLE);
  }

  /**
   * Handles only the top-up and exit buttons, chosen by view id; gift items and the details
   * buttons have their own listeners.
   */
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.chat_vertical_gifts_topup:
        this.viewer.hideChat();
        break;
      case R.id.chat_vertical_gifts_exit:
        this.viewer.toggleFullScreen();
        break;
    }

  }
}
