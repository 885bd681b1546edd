/*
 * Declares settable left, top, right and bottom edges, width and height getters, and an index.
 */
package app.layout;

public interface LayoutItem {

    int getLeft();
    int getTop();
    int getRight();
    int getBottom();

    void setLeft(int x);
    void setTop(int y);
    void setRight(int x);
    void setBottom(int y);

    int getWidth();
    int getHeight();

    int getIndex();


}
