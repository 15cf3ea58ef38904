package animation;

/**
 * Indicator animation kinds. AttributesLoader maps the XML values 0..9 to them in this order.
 */
public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
