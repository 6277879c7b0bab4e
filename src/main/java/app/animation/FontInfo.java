/*
 * Describes one font by family, style, name and ascent, and carries a Typeface that starts null
 * and is attached later through setTypeface; only the typeface changes after construction.
 */
package app.animation;

import android.graphics.Typeface;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Internal use only.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FontInfo {
  private final String family;
  private final String name;
  private final String style;
  private final float ascent;

  @Nullable
  private Typeface typeface;

  /**
   * Arguments come as family, style, name, which differs from the field order.
   */
  public FontInfo(String family, String style, String name, float ascent) {
    this.family = family;
    this.style = style;
    this.name = name;
    this.ascent = ascent;
  }

  public String getFamily() {
    return family;
  }

  public String getStyle() {
    return style;
  }

  public String getName() {
    return name;
  }

  @Nullable public Typeface getTypeface() {
    return typeface;
  }

  public void setTypeface(@Nullable Typeface typeface) {
    this.typeface = typeface;
  }
}
