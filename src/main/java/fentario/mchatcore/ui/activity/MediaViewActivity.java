package fentario.mchatcore.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.adapter.MediaViewObject;
import fentario.mchatcore.ui.adapter.MediaViewPagerAdapter;
import fentario.rings.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen viewer of a list of pictures (e.g. the profile avatar), opened at one index; a tap
 * closes it.
 */
public class MediaViewActivity extends BaseActivity {

    /** Where the list comes from. */
    public enum TListFrom {
        LIST_FROM_PROFILE
    }

    /**
     * Only the name of from is stored, so a null from throws here before anything starts.
     */
    public static void start(Context context, int index, ArrayList<MediaViewObject> list, TListFrom from) {
        Intent intent = new Intent(context, MediaViewActivity.class);
        intent.putExtra("EXT_INDEX", index);
        intent.putParcelableArrayListExtra("EXT_MEDIA_LIST", list);
        intent.putExtra("EXT_LIST_FROM", from.name());
        context.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        setContentView(R.layout.pg_media_view);
        ArrayList<MediaViewObject> list = getIntent().getParcelableArrayListExtra("EXT_MEDIA_LIST");
        // A missing list becomes an empty one, so the adapter never gets null.
        if (list == null) {
            list = new ArrayList<MediaViewObject>();
        }
        MediaViewPagerAdapter adapter = new MediaViewPagerAdapter(this, list);
        // Any tap on a picture closes the viewer.
        adapter.setViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
        ViewPager pager = (ViewPager) findViewById(R.id.media_view_pager);
        pager.setAdapter(adapter);
        // A missing index opens the first picture, and ViewPager clamps an index that is out of
        // range.
        pager.setCurrentItem(getIntent().getIntExtra("EXT_INDEX", 0));
    }
}
