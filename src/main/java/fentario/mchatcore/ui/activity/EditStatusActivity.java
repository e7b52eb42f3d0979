package fentario.mchatcore.ui.activity;

import fentario.mchatcore.util.Localizer;

/**
 * Edits the user's status line (may be left empty).
 */
public class EditStatusActivity extends EditTextActivity {

    @Override
    int getMaxLength() {
        // The status has no length limit.
        return 0;
    }

    @Override
    protected String getMainTitle() {
        return Localizer.translate("Status");
    }
}
