/*
 * Stand-in for smarteist AutoImageSlider's SliderAnimations (com.smarteist.autoimageslider): the
 * page-change animations a SliderView can use, each with the ViewPager page transformer that draws
 * it. Only the one the app calls: SIMPLETRANSFORMATION, the plain side-by-side slide, which needs
 * no transformer.
 */
package com.smarteist.autoimageslider;

import androidx.viewpager.widget.ViewPager;

public enum SliderAnimations {
    SIMPLETRANSFORMATION(null);

    final ViewPager.PageTransformer transformer;

    SliderAnimations(ViewPager.PageTransformer transformer) {
        this.transformer = transformer;
    }
}
