package value;

/**
 * State of a running indicator animation, handed to IndicatorDrawer.setAnimation. The cell drawer
 * draws an animated cell in its selected state, so no values are read from it.
 */
public class AnimationValue {
}
