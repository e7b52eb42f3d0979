/*
 * Looks up the name text and select image of one CategoryAdapter row by id and assigns them to the
 * holder. No reference to the holder is kept, so unbind has nothing to clear.
 */
package fentario.mchatcore.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentario.rings.R;

public class CategoryAdapter$ViewHolder_ViewBinding<T extends CategoryAdapter.ViewHolder> implements Unbinder {
	public CategoryAdapter$ViewHolder_ViewBinding(T target, View source) {
		target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
		target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
	}

	@Override
	public void unbind() {
	}
}
