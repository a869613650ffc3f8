/*
 * Computes the indicator view's size from the model's dot geometry and the parent's MeasureSpecs,
 * stores it in the model and returns it as a width/height pair.
 */
package indicator.view;

import android.util.Pair;
import android.view.View;

import kh.AnimationType;
import nh.IndicatorModel;
import nh.Orientation;

public class Measurer {

  public Pair<Integer, Integer> measure(
      IndicatorModel model, int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

    int width = 0;
    int height = 0;
    int count = model.getCount();
    int radius = model.getRadius();
    int padding = model.getPadding();
    int stroke = model.getStroke();
    int paddingLeft = model.getPaddingLeft();
    int paddingTop = model.getPaddingTop();
    int paddingRight = model.getPaddingRight();
    int paddingBottom = model.getPaddingBottom();
    int diameter = radius * 2;

    Orientation orientation = model.getOrientation();
    if (count != 0) {
      // Main-axis length is count diameters, plus two paddings per dot, plus one stroke between
      // each pair of neighbours. Count 3, radius 6, padding 8 and stroke 0 give 36 + 48 = 84 wide
      // and 12 + 8 = 20 high; a vertical orientation swaps the two.
      width = (diameter * count) + ((padding * 2) * count) + (stroke * (count - 1));
      height = diameter + padding;
      if (orientation != Orientation.HORIZONTAL) {
        int temp = height;
        height = width;
        width = temp;
      }
    }

    AnimationType animationType = model.getAnimationType();
    // DROP doubles the cross axis: the height when horizontal, the width when vertical.
    if (animationType == AnimationType.DROP) {
      if (orientation == Orientation.HORIZONTAL) {
        height *= 2;
      } else {
        width *= 2;
      }
    }

    int measureWidth = width + paddingLeft + paddingRight;
    int measureHeight = height + paddingTop + paddingBottom;

    // EXACTLY takes the parent's size, AT_MOST caps the content size at the parent's size, and
    // UNSPECIFIED keeps the content size plus the view padding.
    if (widthMode != View.MeasureSpec.EXACTLY) {
      if (widthMode == View.MeasureSpec.AT_MOST) {
        measureWidth = Math.min(measureWidth, widthSize);
      }
    } else {
      measureWidth = widthSize;
    }
    if (heightMode != View.MeasureSpec.EXACTLY) {
      if (heightMode == View.MeasureSpec.AT_MOST) {
        measureHeight = Math.min(measureHeight, heightSize);
      }
    } else {
      measureHeight = heightSize;
    }

    measureWidth = (measureWidth < 0) ? 0 : measureWidth;
    measureHeight = (measureHeight < 0) ? 0 : measureHeight;

    model.setWidth(measureWidth);
    model.setHeight(measureHeight);

    return new Pair<>(measureWidth, measureHeight);
  }
}
