/*
 * Immutable width and height pair with value semantics: equals checks the type, then width, then
 * height, and toString prints both fields.
 */
package app.camera.errors;

public final class CodeScannerFrame {
  private final int width;
  private final int height;

  public CodeScannerFrame(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public final int getHeight() {
    return this.height;
  }

  public final int getWidth() {
    return this.width;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CodeScannerFrame)) {
      return false;
    }
    CodeScannerFrame other = (CodeScannerFrame) o;
    if (this.width != other.width) {
      return false;
    }
    return this.height == other.height;
  }

  /**
   * Combines the fields as width * 31 + height; for 640x480 that is 19840 + 480 = 20320. Equal
   * frames always produce equal hashes, which keeps this consistent with equals.
   */
  public int hashCode() {
    return this.width * 31 + this.height;
  }

  @Override
  public String toString() {
    return "CodeScannerFrame(width=" + this.width + ", height=" + this.height + ")";
  }
}
