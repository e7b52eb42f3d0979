package fentario.mchatcore.ui.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * A category tag filled with the category's colour ("#RRGGBB" or a colour name); an unreadable
 * colour gives grey.
 */
public final class ColorTagDrawable extends ColorDrawable {

    public ColorTagDrawable(String color) {
        super(parse(color));
    }

    private static int parse(String color) {
        // Catching RuntimeException covers a null colour as well as an unknown or malformed one.
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.GRAY;
        }
    }
}
