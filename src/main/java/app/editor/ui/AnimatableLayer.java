/*
 * Declares the setters a layer exposes for animation: scale, position, z position, visibility,
 * opacity, matrix transform and rotation, plus a size getter.
 */
package app.editor.ui;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;

/** Animated layer. */
public interface AnimatableLayer extends Layer {
  void setScale(float scaleX, float scaleY);

  void setPosition(PointF position);

  void setZPosition(int position);

  void setVisibility(boolean visible);

  void setOpacity(float opacity);

  void setTransform(Matrix transform);

  void setRotation(float rotation);

  Point getSize();
}
