/*
 * Binds a FrameLayout holding an overlay view and a message TextView. bind checks overlay first,
 * then message_text, and inflate loads the layout and passes its root to bind.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class FrameLayoutBinding2 {
   private final FrameLayout rootView;
   public final View overlay;

   public final TextView messageText;

   private FrameLayoutBinding2(FrameLayout rootView, View overlay, TextView messageText) {
      this.rootView = rootView;
      this.overlay = overlay;
      this.messageText = messageText;
   }

   public static FrameLayoutBinding2 bind(View rootView) {
      int id = IdRes.overlay;
      // overlay is taken as a plain View, so only its presence is checked, not its class.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay != null) {
         id = IdRes.message_text;
         TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (messageText != null) {
            return new FrameLayoutBinding2((FrameLayout) rootView, overlay, messageText);
         }
      }

      // id still names whichever of the two lookups returned null, for example message_text when
      // overlay was found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static FrameLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // No one-argument overload exists here; attaching is left to addView, which needs a non-null
      // parent when attachToParent is true.
      View root = inflater.inflate(LayoutRes.frame_layout2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public FrameLayout getRoot() {
      return this.rootView;
   }
}
