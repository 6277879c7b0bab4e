/*
 * Immutable description of one glyph: its shapes, size and width plus the character, style and
 * font family it belongs to. hashCode delegates to the static computeHash, so a matching hash for
 * a character, family and style can be computed without building a GlyphData.
 */
package app.animation;

import androidx.annotation.RestrictTo;

import java.util.List;

import com.airbnb.lottie.model.content.ShapeGroup;

/**
 * Internal use only.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class GlyphData {
  private final List<ShapeGroup> shapes;
  private final char character;
  private final double size;
  private final double width;
  private final String style;
  private final String fontFamily;

  public GlyphData(List<ShapeGroup> shapes, char character, double size, double width,
      String style, String fontFamily) {
    this.shapes = shapes;
    this.character = character;
    this.size = size;
    this.width = width;
    this.style = style;
    this.fontFamily = fontFamily;
  }

  public List<ShapeGroup> getShapes() {
    return shapes;
  }

  public double getWidth() {
    return width;
  }

  @Override public int hashCode() {
    return computeHash(character, fontFamily, style);
  }

  /**
   * Generate a hash code using the given values.
   */
  public static int computeHash(char character, String fontFamily, String style) {
    // Starts from the char's code, e.g. 65 for 'A', then folds in each string hash with multiplier
    // 31; a null fontFamily or style throws NullPointerException.
    int result = character;
    result = 31 * result + fontFamily.hashCode();
    result = 31 * result + style.hashCode();
    return result;
  }
}
