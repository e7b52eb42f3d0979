/*
 * Shows a fixed top-up coins layout under a translated title, with no custom title view and no
 * behaviour of its own.
 */
package fentario.mchatcore.ui.activity;

import android.os.Bundle;
import android.view.View;

import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class GiftTopUpCoinsActivity extends BaseActivity{
    @Override
    protected View getCustomTitle() {
        return null;
    }

    @Override
    protected String getMainTitle() {
        return Localizer.translate("Top up coins");
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        setContentView(R.layout.pg_gift_top_up_coins_1);

    }
}
