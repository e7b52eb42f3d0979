/*
 * Forwards a delete-button click for a fixed page position to the owning PhotoPagerAdapter's
 * PageDeleteListener, and does nothing when none is set.
 */
package fentario.mchatcore.ui.galleryphoto;

import android.view.View;

final class PhotoPagerDeleteListener implements View.OnClickListener {
    private PhotoPagerAdapter owner;
    private int position;

    /**
     * constructed function
     * 
     * @param owner owner
     * @param position picture position
     */
    PhotoPagerDeleteListener(PhotoPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after the page was built still receives
        // the click.
        if (null != this.owner.pageListener) {
            this.owner.pageListener.onDeleteClicked(this.position);
        }
    }

}
