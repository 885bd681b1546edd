/*
 * Extends BaseView with the display calls a search screen takes, from result counts and messages
 * to grid layout and title.
 */
package analytics;

import app.keyboard.ActionButton;
import app.keyboard.BaseView;

public interface SearchView extends BaseView {
   void setResultCount(int count);

   void showMessage(String message);

   void showItem(ActionButton button);

   void setColumnCount(int count);

   void setSpacing(int spacing);

   void setTitle(String title);
}
