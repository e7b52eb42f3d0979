/*
 * Binds categoryList in a ChooseCategoryActivity to its required RecyclerView, which is looked up
 * by id in the given source view. unbind clears the field and the target.
 */
package fentario.mchatcore.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentario.rings.R;

public class ChooseCategoryActivity_ViewBinding<T extends ChooseCategoryActivity>
  implements Unbinder
{
  private T target;

  public ChooseCategoryActivity_ViewBinding(T target, View source)
  {
    this.target = target;
    target.categoryList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
  }

  @Override
  public void unbind()
  {
    // A second unbind fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.categoryList = null;
    target = null;
  }
}
