/*
 * Holds one view id resource as a fixed integer constant.
 */
package app.resid;

public final class ViewIdRes {

    public static final int viewId = 2131362004;
}
