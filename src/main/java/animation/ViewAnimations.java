package animation;

import android.view.View;

/** Fades a view in or out over ms milliseconds, or at once when animate is false. */
public class ViewAnimations {
    public static void show(boolean animate, View view, long ms) {
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        if (!animate) {
            view.setAlpha(1f);
            return;
        }
        view.animate().alpha(1f).setDuration(ms).setListener(null);
    }

    public static void hide(boolean animate, View view, long ms) {
        view.animate().cancel();
        if (!animate) {
            view.setAlpha(0f);
            view.setVisibility(View.GONE);
            return;
        }
        view.animate().alpha(0f).setDuration(ms).withEndAction(() -> view.setVisibility(View.GONE));
    }
}
