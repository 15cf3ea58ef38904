/*
 * Holds two dimension resource ids as fixed integer constants.
 */
package app.dimen;

public final class DimenRes {

    public static final int dimenFirst = 2131165929;
    public static final int dimenSecond = 2131165930;
}
