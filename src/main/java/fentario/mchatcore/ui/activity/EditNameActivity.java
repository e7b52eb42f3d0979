package fentario.mchatcore.ui.activity;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.logic.config.SystemConfigManager;
import fentario.mchatcore.util.Localizer;

/**
 * Edits the user's name; the nickname rules are checked before it is returned.
 */
public class EditNameActivity extends EditTextActivity {

    @Override
    int getMaxLength() {
        // Read from the general config each time. A value of 0 or less means no limit, as
        // EditTextActivity treats it.
        return SystemConfigManager.getInstance().getGeneralConfig().getMaxNameLength();
    }

    @Override
    boolean validate(String text) {
        // Gets the trimmed text, as EditTextActivity passes it.
        return CoreApp.validateNickname(this, text);
    }

    @Override
    protected String getMainTitle() {
        return Localizer.translate("Name");
    }
}
