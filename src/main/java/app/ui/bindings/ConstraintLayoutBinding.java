/*
 * Binds a message-style layout to typed fields. bind walks thirteen child IDs through nested
 * checks, and inflate loads the layout, attaches it on request and passes its root to bind. The
 * binding holds the root and the found views in final fields and exposes them directly, so callers
 * read views from it after one successful bind. Field names do not all match their IDs; the
 * constructor's assignments give the mapping.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.LayoutRes;

/**
 * Binding for a ConstraintLayout root with thirteen required children. Construction fails unless
 * every one is present with the expected type.
 */
public final class ConstraintLayoutBinding {
   private final ConstraintLayout rootView;
   public final TextView titleText;

   public final TextView subtitleText;

   public final TextView detailText;

   public final Group actions;

   public final View divider;

   public final TextView copyOverlay;

   public final ImageView robotIndicator;

   public final ImageView userIndicator;

   public final ImageView robotIcon;

   public final TextView captionText;

   public final FrameLayout textBackground;

   public final ImageView loading;

   public final TextView text;

   /**
    * Arguments follow lookup order: actions takes content_group, copyOverlay action_text,
    * robotIndicator icon_left, userIndicator icon_right, robotIcon avatar, textBackground
    * container, loading thumbnail, and text message_text.
    */
   private ConstraintLayoutBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, TextView detailText, Group contentGroup, View divider, TextView actionText, ImageView iconLeft, ImageView iconRight, ImageView avatar, TextView captionText, FrameLayout container, ImageView thumbnail, TextView text) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.detailText = detailText;
      this.actions = contentGroup;
      this.divider = divider;
      this.copyOverlay = actionText;
      this.robotIndicator = iconLeft;
      this.userIndicator = iconRight;
      this.robotIcon = avatar;
      this.captionText = captionText;
      this.textBackground = container;
      this.loading = thumbnail;
      this.text = text;
   }

   /**
    * Thirteen lookups in field order, from header title to message text. The first null stops the
    * chain, and `id` then names that view in the error. A view of the wrong class under a known ID
    * throws ClassCastException instead of the missing-view error.
    */
   public static ConstraintLayoutBinding bind(View rootView) {
      // Each step overwrites id before its lookup, so when the chain stops, the final throw reads
      // the ID that failed. Example: with the first five views present and action_text missing, id
      // holds IdRes.action_text and the message ends with its resource name.
      int id = IdRes.header_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
         id = IdRes.header_subtitle_text;
         TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (subtitleText != null) {
            id = IdRes.header_detail_text;
            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText != null) {
               id = IdRes.content_group;
               // Group is a ConstraintLayout helper rather than a container, and the view under
               // content_group must be a Group or the cast fails.
               Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
               if (contentGroup != null) {
                  // divider is kept as a plain View, so any view class under that ID is accepted.
                  id = IdRes.divider;
                  View divider = ViewBindings.findChildViewById(rootView, id);
                  if (divider != null) {
                     id = IdRes.action_text;
                     TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                     if (actionText != null) {
                        id = IdRes.icon_left;
                        ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (iconLeft != null) {
                           id = IdRes.icon_right;
                           ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
                           if (iconRight != null) {
                              id = IdRes.avatar;
                              ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
                              if (avatar != null) {
                                 id = IdRes.caption_text;
                                 TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                 if (captionText != null) {
                                    id = IdRes.container;
                                    FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (container != null) {
                                       id = IdRes.thumbnail;
                                       ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                       if (thumbnail != null) {
                                          id = IdRes.message_text;
                                          // message_text is the last lookup, so reaching the
                                          // constructor below means every earlier lookup was
                                          // non-null.
                                          TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
                                          if (text != null) {
                                          // The root is cast only after all thirteen children were
                                          // found. A root of another type fails here, not earlier.
                                          return new ConstraintLayoutBinding(
                                             (ConstraintLayout) rootView,
                                             titleText,
                                             subtitleText,
                                             detailText,
                                             contentGroup,
                                             divider,
                                             actionText,
                                             iconLeft,
                                             iconRight,
                                             avatar,
                                             captionText,
                                             container,
                                             thumbnail,
                                             text
                                          );
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null; the successful path returns from inside the
      // innermost if.
      String missingId = rootView.getResources().getResourceName(id);
      // NullPointerException is thrown though nothing was dereferenced, so callers handling a
      // missing view must catch that type.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * This is the only inflate overload here, so callers without a parent pass null and false.
    * Passing true with a null parent throws NullPointerException at addView.
    */
   public static ConstraintLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The third argument stays false whatever attachToParent is: parent supplies layout params,
      // and addView below does the attaching, so bind receives the inflated root itself.
      View root = inflater.inflate(LayoutRes.constraint_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Returns the ConstraintLayout cast in bind; it is the view to add to a hierarchy.
    */
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
