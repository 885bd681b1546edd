/*
 * Wraps a layout whose root view is itself a ButtonView, with no child lookups; bind casts the
 * root, and inflate loads the layout, optionally attaches it, then binds.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.LayoutRes;

import com.qualeren.keyboard.framework.toolbar.internal.ButtonView;

public final class ButtonViewBinding2 {
   private final ButtonView rootView;

   private ButtonViewBinding2(ButtonView rootView) {
      this.rootView = rootView;
   }

   public static ButtonViewBinding2 bind(View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         // A non-null root of any other class throws ClassCastException rather than the
         // NullPointerException above.
         return new ButtonViewBinding2((ButtonView) rootView);
      }
   }

   public static ButtonViewBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutRes.button_view2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public ButtonView getRoot() {
      return this.rootView;
   }
}
