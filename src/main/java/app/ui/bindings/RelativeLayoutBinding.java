/*
 * Binds a RelativeLayout with four required TextViews, title, subtitle, body and footer, looked up
 * in that order. inflate loads the layout, optionally attaches it, and hands its root to bind.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class RelativeLayoutBinding {
   private final RelativeLayout rootView;
   public final TextView titleText;

   public final TextView subtitleText;

   public final TextView bodyText;

   public final TextView footerText;

   private RelativeLayoutBinding(RelativeLayout rootView, TextView titleText, TextView subtitleText, TextView bodyText, TextView footerText) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.bodyText = bodyText;
      this.footerText = footerText;
   }

   public static RelativeLayoutBinding bind(View rootView) {
      // id tracks the current lookup, so the error names the first missing view. With title and
      // subtitle found and body_text absent, the message names body_text and footer_text is never
      // looked up.
      int id = IdRes.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
         id = IdRes.subtitle_text;
         TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (subtitleText != null) {
            id = IdRes.body_text;
            TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bodyText != null) {
               id = IdRes.footer_text;
               TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
               if (footerText != null) {
                  // The RelativeLayout cast happens only after all four TextViews are found.
                  return new RelativeLayoutBinding((RelativeLayout) rootView, titleText, subtitleText, bodyText, footerText);
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static RelativeLayoutBinding inflate(LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no parent layout params and stays detached until
      // the caller adds it.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static RelativeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // false here keeps the inflater from attaching; the attachToParent branch does it, and a
      // null parent with true throws NullPointerException.
      View root = inflater.inflate(LayoutRes.relative_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
