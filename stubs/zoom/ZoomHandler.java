// Stand-in for an image-zoom attacher (renamed library code): scales and pans an ImageView through a matrix.
package zoom;

import android.graphics.Matrix;
import android.widget.ImageView;

public class ZoomHandler {
  /** The zoom and pan applied on top of the image's base placement. */
  public final Matrix matrix = new Matrix();
  public float maxScale = 3.0f;

  private final ImageView imageView;
  private final float[] values = new float[9];

  public ZoomHandler(ImageView imageView) {
    this.imageView = imageView;
    imageView.setScaleType(ImageView.ScaleType.MATRIX);
  }

  /** The current zoom factor, from matrix. */
  public float getScale() {
    matrix.getValues(values);
    return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
        + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
  }

  /** Shows the image through matrix. */
  public void applyMatrix() {
    imageView.setImageMatrix(matrix);
  }
}
