/*
 * Reads the PageIndicatorView XML attributes into an IndicatorModel, filling in defaults and
 * clamping out-of-range values. readAttributes obtains a styled TypedArray, runs the four readers
 * and then recycles it. The order matters: readSizes checks the animation type that readAnimation
 * has already stored in the model. toAnimationType and toRtlMode map the attribute's integer to an
 * enum value and fall back to a default for unknown values.
 */
package indicator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import kh.AnimationType;
import nh.IndicatorModel;
import nh.Orientation;
import nh.RtlMode;
import qh.Styleable;
import rh.DimensionUtils;

public class AttributeReader {

    public IndicatorModel model;

    public AttributeReader(IndicatorModel model) {
        this.model = model;
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        // The default style attribute and resource are 0, so values come only from attrs and the
        // theme.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.PageIndicatorView, 0, 0);

        readPagerAndCount(typedArray);
        readColors(typedArray);
        readAnimation(typedArray);
        // Must stay after readAnimation, because the stroke width depends on the model's animation
        // type.
        readSizes(typedArray);

        // Recycled only after every reader has finished; the TypedArray must not be used after
        // this.
        typedArray.recycle();
    }

    public final void readAnimation(TypedArray typedArray) {
        boolean isInteractiveAnimation = typedArray.getBoolean(Styleable.PageIndicatorView_piv_interactiveAnimation, false);
        long duration = typedArray.getInt(Styleable.PageIndicatorView_piv_animationDuration, 350);
        duration = (duration < 0) ? 0 : duration;
        AnimationType animationType = toAnimationType(typedArray.getInt(Styleable.PageIndicatorView_piv_animationType, AnimationType.NONE.ordinal()));
        RtlMode rtlOrientation = toRtlMode(typedArray.getInt(Styleable.PageIndicatorView_piv_rtl_mode, RtlMode.Off.ordinal()));
        boolean fadeOnIdle = typedArray.getBoolean(Styleable.PageIndicatorView_piv_fadeOnIdle, false);
        long idleDuration = typedArray.getInt(Styleable.PageIndicatorView_piv_idleDuration, 3000);

        model.setAnimationDuration(duration);
        model.setInteractiveAnimation(isInteractiveAnimation);
        model.setAnimationType(animationType);
        model.setRtlMode(rtlOrientation);
        model.setFadeOnIdle(fadeOnIdle);
        model.setIdleDuration(idleDuration);
    }

    public final void readColors(TypedArray typedArray) {
        // Defaults are white with 0x33 alpha (about 20% opacity) for unselected dots and opaque
        // white for the selected dot.
        int unselectedColor = typedArray.getColor(Styleable.PageIndicatorView_piv_unselectedColor, Color.parseColor("#33ffffff"));
        int selectedColor = typedArray.getColor(Styleable.PageIndicatorView_piv_selectedColor, Color.parseColor("#ffffff"));

        model.setUnselectedColor(unselectedColor);
        model.setSelectedColor(selectedColor);
    }

    public final void readPagerAndCount(TypedArray typedArray) {
        // Falls back to View.NO_ID when the XML references no pager.
        int viewPagerId = typedArray.getResourceId(Styleable.PageIndicatorView_piv_viewPager, View.NO_ID);
        boolean isAutoVisible = typedArray.getBoolean(Styleable.PageIndicatorView_piv_autoVisibility, true);
        boolean dynamicCount = typedArray.getBoolean(Styleable.PageIndicatorView_piv_dynamicCount, false);
        // -1 marks the attribute as absent and gives a default of 3 dots; an explicit 0 is kept.
        int count = typedArray.getInt(Styleable.PageIndicatorView_piv_count, -1);
        count = (count == -1) ? 3 : count;
        int selection = typedArray.getInt(Styleable.PageIndicatorView_piv_select, 0);
        // Clamps the selection into the dot range: with count 5, select 7 becomes 4 and -2 becomes
        // 0; with count 0, only the lower bound applies.
        if (selection < 0) {
            selection = 0;
        } else if (count > 0 && selection > count - 1) {
            selection = count - 1;
        }

        model.setViewPagerId(viewPagerId);
        model.setAutoVisibility(isAutoVisible);
        model.setDynamicCount(dynamicCount);
        model.setCount(count);
        // All three positions start equal, so the drawer marks just one dot as selected.
        model.setSelectedPosition(selection);
        model.setSelectingPosition(selection);
        model.setLastSelectedPosition(selection);
    }

    public final void readSizes(TypedArray typedArray) {
        // An orientation value of 0 gives HORIZONTAL; any other value gives VERTICAL.
        Orientation orientation = (typedArray.getInt(Styleable.PageIndicatorView_piv_orientation, Orientation.HORIZONTAL.ordinal()) == 0) ? Orientation.HORIZONTAL : Orientation.VERTICAL;
        // Defaults are a 6 dp radius, 8 dp padding and a 1 dp stroke, converted to pixels; a
        // negative radius or padding becomes 0.
        int radius = (int) typedArray.getDimension(Styleable.PageIndicatorView_piv_radius, DimensionUtils.dpToPx(6));
        radius = (radius < 0) ? 0 : radius;
        int padding = (int) typedArray.getDimension(Styleable.PageIndicatorView_piv_padding, DimensionUtils.dpToPx(8));
        padding = (padding < 0) ? 0 : padding;
        float scaleFactor = typedArray.getFloat(Styleable.PageIndicatorView_piv_scaleFactor, 0.7f);
        // Kept within [0.3, 1]: 0.2 becomes 0.3 and 1.5 becomes 1.
        scaleFactor = (scaleFactor < 0.3f) ? 0.3f : (scaleFactor > 1) ? 1 : scaleFactor;
        int strokeWidth = (int) typedArray.getDimension(Styleable.PageIndicatorView_piv_strokeWidth, DimensionUtils.dpToPx(1));
        // The stroke can't be wider than the radius: a radius of 6 px with a stroke of 10 px gives
        // 6.
        strokeWidth = (strokeWidth > radius) ? radius : strokeWidth;
        // The stroke is only used by the fill animation
        strokeWidth = (model.getAnimationType() == AnimationType.FILL) ? strokeWidth : 0;

        model.setRadius(radius);
        model.setOrientation(orientation);
        model.setPadding(padding);
        model.setScaleFactor(scaleFactor);
        model.setStroke(strokeWidth);
    }

    /**
     * Maps the attribute values 0 to 9 to animation types; any other value gives NONE.
     */
    public final AnimationType toAnimationType(int index) {
        switch (index) {
            case 0:
                return AnimationType.NONE;
            case 1:
                return AnimationType.COLOR;
            case 2:
                return AnimationType.SCALE;
            case 3:
                return AnimationType.WORM;
            case 4:
                return AnimationType.SLIDE;
            case 5:
                return AnimationType.FILL;
            case 6:
                return AnimationType.THIN_WORM;
            case 7:
                return AnimationType.DROP;
            case 8:
                return AnimationType.SWAP;
            case 9:
                return AnimationType.SCALE_DOWN;
        }
        return AnimationType.NONE;
    }

    /**
     * Any value other than 0, 1 or 2 gives Auto.
     */
    public final RtlMode toRtlMode(int index) {
        switch (index) {
            case 0:
                return RtlMode.On;
            case 1:
                return RtlMode.Off;
            case 2:
                return RtlMode.Auto;
        }

        return RtlMode.Auto;
    }
}
