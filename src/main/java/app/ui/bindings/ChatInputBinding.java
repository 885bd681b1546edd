/*
 * Binds the chat input layout to typed fields. bind looks up thirteen child views by ID in a fixed
 * order and fails on the first one that is missing, and the inflate methods load the layout and
 * pass its root to bind. The result holds the ConstraintLayout root and each child in final
 * fields. Several fields take views whose IDs differ from their names, so the constructor's
 * assignments are the map from ID to field.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.LayoutRes;

import com.jalbedor.tappatext.presentation.chat.JalbedorTextChatView;

public final class ChatInputBinding {
   private final ConstraintLayout rootView;
   public final FrameLayout input;
   public final TextView titleText;

   public final TextView clearChat;

   public final Barrier barrier;

   public final TextView charCounter;

   public final View separator;

   public final Group topError;

   public final View inputBackground;
   public final EditText inputField;
   public final JalbedorTextChatView list;
   public final Group bottomError;

   public final View bottomDivider;

   public final TextView hintText;

   /**
    * Parameters arrive in lookup order: clearChat takes the chat_subtitle_text view, charCounter
    * label_text, topError group, inputBackground divider_view, list chat_view and bottomError
    * secondary_group.
    */
   private ChatInputBinding(ConstraintLayout rootView, FrameLayout frame, TextView titleText, TextView subtitleText, Barrier barrier, TextView labelText, View separator, Group group, View dividerView, EditText inputField, JalbedorTextChatView chatView, Group secondaryGroup, View bottomDivider, TextView hintText) {
      this.rootView = rootView;
      this.input = frame;
      this.titleText = titleText;
      this.clearChat = subtitleText;
      this.barrier = barrier;
      this.charCounter = labelText;
      this.separator = separator;
      this.topError = group;
      this.inputBackground = dividerView;
      this.inputField = inputField;
      this.list = chatView;
      this.bottomError = secondaryGroup;
      this.bottomDivider = bottomDivider;
      this.hintText = hintText;
   }

   public static ChatInputBinding bind(View rootView) {
      // id always holds the ID currently being looked up, so when a lookup returns null the code
      // falls out of every nested if to the error below with id naming that view. For example, if
      // frame and chat_title_text are found but chat_subtitle_text is not, the message names
      // chat_subtitle_text and no later lookup runs.
      int id = IdRes.frame;
      // Each cast applies to the found view, so a view of a different class under an expected ID
      // throws ClassCastException instead of the missing-view error.
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame != null) {
         id = IdRes.chat_title_text;
         TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = IdRes.chat_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
               id = IdRes.barrier;
               Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
               if (barrier != null) {
                  id = IdRes.label_text;
                  TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (labelText != null) {
                     id = IdRes.separator;
                     View separator = ViewBindings.findChildViewById(rootView, id);
                     if (separator != null) {
                        id = IdRes.group;
                        Group group = (Group) ViewBindings.findChildViewById(rootView, id);
                        if (group != null) {
                           id = IdRes.divider_view;
                           View dividerView = ViewBindings.findChildViewById(rootView, id);
                           if (dividerView != null) {
                              id = IdRes.input_field;
                              EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
                              if (inputField != null) {
                                 id = IdRes.chat_view;
                                 // The view under chat_view must be a JalbedorTextChatView or a
                                 // subclass. Anything else throws ClassCastException.
                                 JalbedorTextChatView chatView = (JalbedorTextChatView) ViewBindings.findChildViewById(rootView, id);
                                 if (chatView != null) {
                                    id = IdRes.secondary_group;
                                    Group secondaryGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                    if (secondaryGroup != null) {
                                       id = IdRes.bottom_divider;
                                       View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                                       if (bottomDivider != null) {
                                          id = IdRes.hint_text;
                                          TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                          if (hintText != null) {
                                             // The root is cast to ConstraintLayout only after all
                                             // thirteen children are found, so a wrong root type
                                             // surfaces here.
                                             return new ChatInputBinding(
                                                (ConstraintLayout) rootView,
                                                frame,
                                                titleText,
                                                subtitleText,
                                                barrier,
                                                labelText,
                                                separator,
                                                group,
                                                dividerView,
                                                inputField,
                                                chatView,
                                                secondaryGroup,
                                                bottomDivider,
                                                hintText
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

      // getResourceName turns the numeric ID into its full resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Overload with no parent: the view is inflated without parent layout params and left detached.
    */
   public static ChatInputBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ChatInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToParent is never passed to the inflater. The parent only supplies layout params,
      // and addView does the attaching, so bind always receives the layout's own root. A true flag
      // with a null parent throws NullPointerException at addView.
      View root = inflater.inflate(LayoutRes.chat_input, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Returns the same ConstraintLayout that bind cast, for adding to a parent or setting as
    * content.
    */
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
