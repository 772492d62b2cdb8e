/*
 * Stand-in for library Azoft CarouselLayoutManager (com.azoft.carousellayoutmanager), written from
 * the app's calls (new CarouselZoomPostLayoutListener() given to setPostLayoutListener).
 * The centred item keeps its size; the others shrink the further they are from the centre and
 * are pulled towards it so the gaps left by shrinking close up.
 */
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    /** How much an item shrinks per item of distance from the centre. */
    private static final float SHRINK_PER_ITEM = 0.3f;

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float distance = Math.abs(itemPositionToCenterDiff);
        float scale = 1f / (1f + SHRINK_PER_ITEM * distance);
        child.setScaleX(scale);
        child.setScaleY(scale);
        float size = orientation == CarouselLayoutManager.HORIZONTAL ? child.getWidth() : child.getHeight();
        // an item one place away is pulled in by half of what it lost, and so on outwards
        float pull = 0f;
        int whole = (int) distance;
        for (int i = 1; i <= whole; i++) {
            pull += size * (1f - 1f / (1f + SHRINK_PER_ITEM * i));
        }
        float rest = distance - whole;
        if (rest > 0f) {
            pull += rest * size * (1f - 1f / (1f + SHRINK_PER_ITEM * (whole + 1)));
        }
        pull *= 0.5f;
        float translation = -Math.signum(itemPositionToCenterDiff) * pull;
        if (orientation == CarouselLayoutManager.HORIZONTAL) {
            child.setTranslationX(translation);
            child.setTranslationY(0f);
        } else {
            child.setTranslationY(translation);
            child.setTranslationX(0f);
        }
        // the item nearest the centre is drawn above the others
        child.setTranslationZ(-distance);
    }
}
