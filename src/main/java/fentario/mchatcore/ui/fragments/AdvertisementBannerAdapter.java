/*
 * Supplies a non-looping SwitchBanner with one page per advertisement, each page a full-size
 * image. createFragment casts each item it is given to AdvertisementInfo and builds an
 * AdPageFragment, which carries the ad in its arguments Bundle under "ad". The fragment reads that
 * back in onCreate, so createView depends on onCreate having run first. A click logs a stat event
 * and hands the ad's click URL to a WebJsBridge.
 */
package fentario.mchatcore.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fentario.proto.advertisement.AdvertisementInfo;

import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.main.action.WebJsBridge;
import fentario.mchatcore.ui.widget.SwitchBanner.BannerAdapter;
import fentario.mchatcore.ui.widget.SwitchBanner.BannerFragment;
import fentario.mchatcore.ui.widget.SwitchBanner.BannerView;
import fentario.mchatcore.util.CommonUtils;

public final class AdvertisementBannerAdapter extends BannerAdapter {
    public AdvertisementBannerAdapter(FragmentManager fm, BannerView view) {
        super(fm, view);
    }

    @Override
    public BannerFragment createFragment(Object o) {
        // Items passed in must be AdvertisementInfo; any other type throws ClassCastException
        // here.
        return AdPageFragment.newInstance((AdvertisementInfo) o);
    }

    @Override
    public boolean canLoop() {
        return false;
    }

    public static final class AdPageFragment extends BannerFragment {
        WebJsBridge clickHandler;
        /**
         * Null until onCreate restores it from the arguments.
         */
        AdvertisementInfo adInfo;


        public static AdPageFragment newInstance(AdvertisementInfo info) {
            AdPageFragment fragment = new AdPageFragment();
            Bundle args = new Bundle();
            // The ad goes in as Serializable so it can be read back from the fragment's arguments
            // after the fragment is recreated.
            args.putSerializable("ad", info);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View createView() {
            ImageView imgView = new ImageView(getContext());
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // The background colour comes from CommonUtils.parseEmbeddedColor applied to pic_url,
            // with 0xBCBCBC passed as its default.
            imgView.setBackgroundColor(CommonUtils.parseEmbeddedColor(adInfo.pic_url, 0xBCBCBC));
            ImageLoaderProxy.getInstance().display(ImageLoaderProxy.TUrlType.ENetUrl, adInfo.pic_url, imgView);

            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String url = adInfo.click_url;
                    // The stat event is logged on every tap, even when clickHandler is null and
                    // nothing else happens.
                    StatLoggers.getLoginLogger().log(new StatEvent(242399).put("url", url));
                    if (clickHandler != null) {
                        // The bridge gets the click URL plus the picture URL and ad name from the
                        // same AdvertisementInfo.
                        clickHandler.handleScheme(url, adInfo.pic_url, adInfo.adv_name);
                    }
                }
            });
            return imgView;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The key "ad" must match the one newInstance wrote.
            adInfo = (AdvertisementInfo) getArguments().getSerializable("ad");
            clickHandler = new WebJsBridge(getActivity());
        }
    }
}
