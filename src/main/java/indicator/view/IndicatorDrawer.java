/*
 * Draws every indicator dot of an IndicatorModel onto a canvas. draw walks positions 0 to count -
 * 1, asks CoordinateUtils for each dot's centre and hands it to drawItem, which sets up the Drawer
 * for that position. Dots that take part in the current selection are drawn with the Drawer method
 * for the animation type, but only when an AnimationValue has been set. All other dots, or all
 * dots when no AnimationValue is set, get a basic draw.
 */
package indicator.view;

import android.graphics.Canvas;
import android.view.MotionEvent;

import ih.AnimationValue;
import kh.AnimationType;
import nh.IndicatorModel;
import oh.Drawer;
import rh.CoordinateUtils;

public class IndicatorDrawer {

    public AnimationValue animationValue;
    public IndicatorModel model;
    public Drawer drawer;

    public interface Listener {

    }

    public IndicatorDrawer(IndicatorModel model) {
        this.model = model;
        this.drawer = new Drawer(model);
    }

    public void draw(Canvas canvas) {
        int count = model.getCount();
        for (int position = 0; position < count; position++) {
            int coordinateX = CoordinateUtils.getCoordinateX(model, position);
            int coordinateY = CoordinateUtils.getCoordinateY(model, position);

            drawItem(canvas, position, coordinateX, coordinateY);
        }
    }

    public final void drawItem(Canvas canvas, int position, int coordinateX, int coordinateY) {
        boolean isInteractive = this.model.isInteractiveAnimation();
        int lastSelectedPosition = model.getLastSelectedPosition();
        int selectingPosition = model.getSelectingPosition();
        int selectedPosition = model.getSelectedPosition();
        // Non-interactive mode pairs the last selected position with the selected position;
        // interactive mode pairs it with the selecting position. For example, non-interactive with
        // last 1 and selected 2: dots 1 and 2 count as selected, dot 0 does not.
        boolean isSelected =
                (!isInteractive
                        && (position == lastSelectedPosition || position == selectedPosition))
                        | (isInteractive
                        && (position == lastSelectedPosition || position == selectingPosition));

        // Each dot reconfigures the shared Drawer before it is drawn.
        drawer.setup(position, coordinateX, coordinateY);
        if (animationValue == null || !isSelected) {
            drawer.drawBasic(canvas, isSelected);
        } else {
            drawAnimated(canvas);
        }
    }

    public final void drawAnimated(Canvas canvas) {
        AnimationType animationType = model.getAnimationType();
        switch (animationType) {
            case NONE:
                // With no animation type, the dot is drawn plainly in its selected state.
                drawer.drawBasic(canvas, true);
                break;
            case COLOR:
                drawer.drawColor(canvas, animationValue);
                break;
            case SCALE:
                drawer.drawScale(canvas, animationValue);
                break;
            case WORM:
                drawer.drawWorm(canvas, animationValue);
                break;
            case SLIDE:
                drawer.drawSlide(canvas, animationValue);
                break;
            case FILL:
                drawer.drawFill(canvas, animationValue);
                break;
            case THIN_WORM:
                drawer.drawThinWorm(canvas, animationValue);
                break;
            case DROP:
                drawer.drawDrop(canvas, animationValue);
                break;
            case SWAP:
                drawer.drawSwap(canvas, animationValue);
                break;
            case SCALE_DOWN:
                drawer.drawScaleDown(canvas, animationValue);
                break;
        }
    }

    /**
     * The stored value is used by later draw calls; null sends every dot back to the basic draw.
     */
    public void setAnimation(AnimationValue value) {
        animationValue = value;
    }

    public void onTouchEvent(MotionEvent event) {
        // Null events are ignored; only ACTION_UP passes its touch coordinates on to onActionUp.
        if (event == null) {
            return;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onActionUp(event.getX(), event.getY());
        }
    }

    public final void onActionUp(float x, float y) {
    }

    public void setListener(Listener listener) {
    }
}
