/*
 * Holds one layout resource id as a fixed integer constant.
 */
package app.resid;

public final class LayoutIdRes {

    public static final int layoutId = 2131558500;
}
