package fentario.mchatcore.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentario.rings.R;

/**
 * Binds the category list view into the target activity.
 */
public class ChooseCategoryActivity_ViewBinding<T extends ChooseCategoryActivity>
  implements Unbinder
{
  public ChooseCategoryActivity_ViewBinding(T target, View source)
  {
    target.categoryList = Utils.a(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
  }
}
