package com.noober.background.drawable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableCreatorTest {
    @Test
    public void buildsRoundedSolidAndAngledGradientBackgrounds() {
        GradientDrawable gradient = (GradientDrawable) new DrawableCreator.Builder()
                .setGradientColor(Color.RED, Color.BLUE).setGradientAngle(45).setCornersRadius(1000f).build();
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, gradient.getColors());
        assertEquals(GradientDrawable.Orientation.BL_TR, gradient.getOrientation());
        assertEquals(1000f, gradient.getCornerRadius(), 0f);

        GradientDrawable solid = (GradientDrawable) new DrawableCreator.Builder()
                .setSolidColor(Color.GREEN).setCornersRadius(8f).build();
        assertNull(solid.getColors());
        assertEquals(Color.GREEN, solid.getColor().getDefaultColor());
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, ((GradientDrawable) new DrawableCreator.Builder()
                .setGradientColor(Color.RED, Color.BLUE).setGradientAngle(0).build()).getOrientation());
    }
}
