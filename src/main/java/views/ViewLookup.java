package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view-binding lookup under the name the app/ui/binding classes call it by. */
public final class ViewLookup {
  private ViewLookup() {}

  /** The first descendant of rootView with the given id, or null. */
  public static <T extends View> T findChildById(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
