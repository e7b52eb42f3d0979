/*
 * Adapts one page's list of gifts for an adapter view. Each cell shows the gift image, a badge for
 * special or GIF gifts, and the price or a Free label. The adapter holds no selection itself: it
 * asks the GiftSelectListener for the selected gift while binding and reports taps back through
 * onGiftSelected, leaving the caller to store the choice and request a redraw. Item views are
 * recycled through a ViewHolder kept in each view's tag.
 */
package fentario.mchatcore.ui.chatbroadcast;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.model.gift.GiftObject;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

import pl.droidsonroids.gif.GifImageView;

public final class GiftSelectAdapter extends BaseAdapter
        implements View.OnClickListener {

    /**
     * Owns the selection. getSelectedGift is read on every bind of a non-null gift, and
     * onGiftSelected is called on every tap of a tagged cell.
     */
    public interface GiftSelectListener {
        GiftObject getSelectedGift();

        void onGiftSelected(GiftObject g);
    }

    private Context context = null;

    /**
     * Filled by copying the constructor's list, so later changes to the caller's list do not reach
     * the adapter. A null list fails in addAll.
     */
    private final ArrayList<GiftObject> gifts = new ArrayList<GiftObject>();
    private GiftSelectListener listener = null;
    private boolean showDivider = false;

    public GiftSelectAdapter(Context context, ArrayList<GiftObject> types, GiftSelectListener listener, boolean showDivider) {
        this.context = context;
        this.listener = listener;
        this.showDivider = showDivider;
        gifts.clear();
        gifts.addAll(types);
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    /**
     * An out-of-range position returns null, and getView then makes the content invisible, leaving
     * an empty cell.
     */
    @Override
    public Object getItem(int arg0) {
        if (arg0 >= 0 && arg0 < gifts.size()) {
            return gifts.get(arg0);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Inflates the item and looks up its children only when no recycled view is passed in;
     * otherwise the holder comes back from the tag. Every view property below therefore has to be
     * set in both branches of its condition, or a recycled cell keeps the state of its previous
     * gift.
     */
    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        if (null == arg1) {
            arg1 = CoreApp.inflateLayout(context, R.layout.item_chat_public_broadcast_gift);
            viewHolder = new ViewHolder();

            viewHolder.divider = arg1.findViewById(R.id.divider_horizontal_top);
            arg1.findViewById(R.id.divider_horizontal_bottom);
            viewHolder.contentLayout = arg1.findViewById(R.id.content_layout);
            viewHolder.giftImage = (GifImageView) arg1.findViewById(R.id.gift_imageview);
            viewHolder.coinIcon = (ImageView) arg1.findViewById(R.id.item_coin_imageview);
            viewHolder.coinText = (TextView) arg1.findViewById(R.id.item_coin_textview);
            viewHolder.selectStatusIcon = (ImageView) arg1.findViewById(R.id.select_status_imageview);
            viewHolder.bubbleStatusIcon = (ImageView) arg1.findViewById(R.id.bubble_status_imageview);
            arg1.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) arg1.getTag();
        // Without showDivider, positions 3, 4 and 5 hide the top divider and all others show it.
        // For example, position 2 shows it, 4 hides it and 6 shows it. With showDivider, every
        // position shows it.
        if(!showDivider){
            if(arg0 >= 3 && arg0 < 6){
                viewHolder.divider.setVisibility(View.GONE);
            }else{
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
        }else{
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        final GiftObject s = (GiftObject) getItem(arg0);
        if (s == null) {
            viewHolder.contentLayout.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.contentLayout.setVisibility(View.VISIBLE);
            String imagerUrl = null;
            GiftObject.TGiftType giftType = s.getGiftType();
            if (giftType == GiftObject.TGiftType.EGif) {
                imagerUrl = s.getGiftImageOriginalURL();
            } else {
                imagerUrl = s.getGiftImageOriginalURL();
            }
            // Loads the image as a network URL into the GifImageView.
            ImageLoaderProxy.getInstance().display(ImageLoaderProxy.TUrlType.ENetUrl, imagerUrl, viewHolder.giftImage);
            // Special gifts get the wand badge and GIF gifts the gif badge; any other type hides
            // the badge.
            if (s.getGiftType() == GiftObject.TGiftType.ESpecial) {
                viewHolder.bubbleStatusIcon.setImageResource(R.drawable.ic_live_gift_wand);
                viewHolder.bubbleStatusIcon.setVisibility(View.VISIBLE);
            } else if (s.getGiftType() == GiftObject.TGiftType.EGif) {
                viewHolder.bubbleStatusIcon.setImageResource(R.drawable.ic_live_gift_gif);
                viewHolder.bubbleStatusIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bubbleStatusIcon.setVisibility(View.GONE);
            }
            // A price of 0 hides the coin icon and shows the translated "Free". Any other count,
            // such as 50, shows the icon and the text "50".
            if (s.getCoins() == 0) {
                viewHolder.coinIcon.setVisibility(View.GONE);
                viewHolder.coinText.setText(Localizer.translate("Free"));
            } else {
                viewHolder.coinIcon.setVisibility(View.VISIBLE);
                viewHolder.coinText.setText(s.getCoins() + "");
            }

            // Compares with equals against the listener's selection, so with no selection no cell
            // matches. The selected gift gets a faint translucent white background, and every
            // other gift a fully transparent one, which clears a highlight left on a recycled
            // cell.
            if (s.equals(listener.getSelectedGift())) {
                viewHolder.selectStatusIcon.setVisibility(View.GONE);
                viewHolder.giftImage.setBackgroundColor(Color.parseColor("#1Affffff"));
            } else {
                viewHolder.selectStatusIcon.setVisibility(View.GONE);
                viewHolder.giftImage.setBackgroundColor(Color.parseColor("#00000000"));
            }

            // The gift travels in the content view's tag, so this one listener instance can serve
            // every cell and onClick can recover which gift was tapped.
            viewHolder.contentLayout.setTag(s);
            viewHolder.contentLayout.setOnClickListener(this);
        }
        return arg1;
    }

    @Override
    public void onClick(View v) {
        // Reads the gift set as the tag in getView; a view without a tag is ignored.
        GiftObject gift = (GiftObject) v.getTag();
        if (gift != null) {
            listener.onGiftSelected(gift);
        }
    }

    /**
     * Holds the cached child views of one item, stored in the item's tag so findViewById runs only
     * when the item is first inflated.
     */
    final class ViewHolder {

        private View divider;

        private View contentLayout;
        private GifImageView giftImage;
        private ImageView bubbleStatusIcon;
        private ImageView coinIcon;
        private TextView coinText;
        private ImageView selectStatusIcon;
    }
}
