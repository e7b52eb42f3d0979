/*
 * Lists purchasable coin packages, each row showing an icon, a name, a description and a price
 * button. AppConfig.isRtl picks both the row layout and whether the Arabic or English name and
 * description are shown. Tapping a price first checks connectivity; when the network is up and the
 * item's product id is not empty, the item is posted through a WeakTask aimed at purchaseHost.
 */
package fentario.mchatcore.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.model.gift.MoAvailablePurchaseItem;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class GiftTopUpAdapter extends BaseAdapter {
    /**
     * Target of the WeakTask posted on each price tap.
     */
    private final TaskHandler purchaseHost;
    private final ArrayList<MoAvailablePurchaseItem> items = new ArrayList<>();
    private Context context = null;


    public GiftTopUpAdapter(Context context, TaskHandler purchaseHost) {
        this.context = context;
        this.purchaseHost = purchaseHost;
    }


    /**
     * Neither clear nor setItems notifies the view, so a list already on screen needs
     * notifyDataSetChanged afterwards to redraw.
     */
    public final void clear() {
        items.clear();
    }


    /**
     * Copies the elements of the given list into items; a null list throws after the old items
     * have already been cleared.
     */
    public final void setItems(ArrayList<MoAvailablePurchaseItem> list) {
        items.clear();
        items.addAll(list);
    }


    @Override
    public final int getCount() {
        return items.size();
    }


    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }


    @Override
    public final long getItemId(int position) {
        return 0;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TopUpViewHolder viewHolder;
        if (convertView == null) {
            // The RTL layout is chosen only at inflation; a recycled row keeps whichever layout it
            // was built with.
            convertView = CoreApp.inflateLayout(context, AppConfig.isRtl() ? R.layout.item_gift_top_up_coins_list_rtl : R.layout.item_gift_top_up_coins_list);

            viewHolder = new TopUpViewHolder();

            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.top_up_item_icon);
            viewHolder.priceButton = (TextView) convertView.findViewById(R.id.price_button);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.top_up_item_name);
            viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.top_up_item_description);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TopUpViewHolder) convertView.getTag();
        }

        // An unfocusable button inside a list row leaves the row itself able to receive list item
        // clicks.
        viewHolder.priceButton.setFocusable(false);

        final MoAvailablePurchaseItem item = (MoAvailablePurchaseItem) getItem(position);

        viewHolder.nameView.setText(AppConfig.isRtl() ? item.getArabicName() : item.getEnglishName());
        viewHolder.descriptionView.setText(AppConfig.isRtl() ? item.getArabicDescription() : item.getEnglishDescription());

        viewHolder.priceButton.setText(item.getPurchasePrice());
        // A new listener is attached on every bind so that it captures the item now at this
        // position, not the one the recycled row showed before.
        viewHolder.priceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // While offline a tap only shows a toast, and an item with an empty product id
                // makes the tap do nothing.
                if (!NetworkMonitor.isNetworkConnected()) {
                    CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
                } else if (!item.getProductId().equals("")) {
                    String logMessage = "Start purchase item with productId:" + item.getProductId();
                    (new WeakTask(purchaseHost, 38145)).post(item);
                }
            }
        });

        final String picUrl = item.getPicUrl();
        // Without a picture URL the default coins drawable is shown.
        if (CommonUtils.isNullOrEmpty(picUrl)) {
            ImageLoaderProxy.getInstance().displayResource(R.drawable.default_coins, viewHolder.iconView);
        } else {
            ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, picUrl, viewHolder.iconView, R.drawable.default_coins, null,
                    Bitmap.Config.ARGB_8888);
        }
        return convertView;
    }

    final class TopUpViewHolder {
        private ImageView iconView;
        private TextView priceButton;
        private TextView nameView;
        private TextView descriptionView;

    }
}
