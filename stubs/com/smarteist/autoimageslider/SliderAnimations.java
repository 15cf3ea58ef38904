/*
 * Stand-in for smarteist AutoImageSlider's SliderAnimations (com.smarteist.autoimageslider): the
 * page-change animations a SliderView can use. Only the one the app calls: SIMPLETRANSFORMATION,
 * the plain side-by-side slide, which is the pager's own and needs no page transformer.
 */
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
