/*
 * Holds one curve vertex and its two control points as PointF objects; the getters hand out the
 * live objects and the setters overwrite their coordinates in place, so an instance can be
 * refilled without allocating new points.
 */
package app.animation;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Represents a single vertex of a Bezier curve.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class BezierData {
  private final PointF controlPoint1;
  private final PointF controlPoint2;
  private final PointF vertex;

  public PointF getControlPoint1() {
    return controlPoint1;
  }

  public PointF getControlPoint2() {
    return controlPoint2;
  }

  public PointF getVertex() {
    return vertex;
  }

  public void setControlPoint1(float x, float y) {
    this.controlPoint1.set(x, y);
  }

  public void setControlPoint2(float x, float y) {
    this.controlPoint2.set(x, y);
  }

  public void setVertex(float x, float y) {
    this.vertex.set(x, y);
  }

  public BezierData() {
    controlPoint1 = new PointF();
    controlPoint2 = new PointF();
    vertex = new PointF();
  }

  /**
   * Keeps the given PointF references as they are, so later setter calls also change the caller's
   * objects.
   */
  public BezierData(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
    this.controlPoint1 = controlPoint1;
    this.controlPoint2 = controlPoint2;
    this.vertex = vertex;
  }

  @SuppressLint("DefaultLocale")
  @NonNull @Override public String toString() {
    // Prints every coordinate to two decimals, vertex first, then the first and second control
    // points.
    return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
        vertex.x, vertex.y, controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
  }
}
