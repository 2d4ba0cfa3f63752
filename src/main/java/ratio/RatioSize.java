/*
 * Mutable width and height pair describing a view's ratio. equals compares both fields exactly, so
 * 2×3 and 4×6 are not equal.
 */
package ratio;

import androidx.annotation.NonNull;

/**
 * 视图的比例逻辑实体
 */
public final class RatioSize {

  public int width;
  public int height;


  public RatioSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // The class is final, so the exact class check accepts the same objects as instanceof would,
    // and null is rejected first.
    if (object == null || object.getClass() != RatioSize.class) {
      return false;
    }
    RatioSize ratioSize = (RatioSize) object;
    return ratioSize.width == this.width && ratioSize.height == this.height;
  }

  @Override
  @NonNull
  public String toString() {
    return "RatioInfo{" +
        "ratioWidth=" + width +
        ", ratioHeight=" + height +
        '}';
  }

}
