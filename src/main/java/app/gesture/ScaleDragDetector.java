/*
 * Turns raw MotionEvents into drag, pinch-scale and fling calls on a GestureCallback. onTouch
 * passes each event first to a platform ScaleGestureDetector, whose anonymous listener forwards
 * scale factors. It then passes the event to processTouchEvent, which follows one active pointer,
 * reports drags once the touch slop is crossed, and on finger up measures velocity to decide on a
 * fling. lastX/lastY, the pointer id and index, isDragging and the VelocityTracker carry over
 * between events, so a gesture's events must arrive in order, starting with ACTION_DOWN. Scaling
 * and dragging do not exclude each other, so a two-finger move can produce both onScale and
 * onDrag.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class ScaleDragDetector {

    public final ScaleGestureDetector scaleDetector;

    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * This index is recomputed at the end of every processTouchEvent, so getActiveX/getActiveY on
     * the next event still use the index found in the previous event.
     */
    public int activePointerIndex = 0;

    public final float minimumFlingVelocity;
    public final float touchSlop;

    /**
     * This is the point that deltas are measured from. Before a drag starts it stays at the down
     * point, so small moves add up toward the slop.
     */
    public float lastX;
    public float lastY;

    public boolean isDragging;

    /**
     * Obtained on ACTION_DOWN and recycled and nulled on ACTION_UP or ACTION_CANCEL.
     */
    public VelocityTracker velocityTracker;
    public GestureCallback listener;

    // Construction =============================================================================>

    public ScaleDragDetector(Context context, GestureCallback listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Both thresholds come from ViewConfiguration scaled for screen density. The fling minimum
        // is in pixels per second and the slop is in pixels.
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;

        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // Returning false leaves the event unconsumed, so ScaleGestureDetector keeps its
                // previous span and the next factor is measured against it.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) return false;
                ScaleDragDetector.this.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on with the gesture; returning false would
                // make it ignore this pinch.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {}
        };

        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    // Utils ====================================================================================>

    public final float getActiveX(MotionEvent ev) {
        // When the stored index is not valid for this event, for example -1 from findPointerIndex,
        // getX throws and the first pointer's X is used instead.
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public final float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    // Public Methods ===========================================================================>

    public boolean isDragging() {
        return isDragging;
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    /**
     * The scale detector sees every event before drag handling. An IllegalArgumentException, which
     * MotionEvent throws for a bad pointer index, still counts as consumed, so this method always
     * returns true.
     */
    public boolean onTouch(MotionEvent ev) {
        try {
            scaleDetector.onTouchEvent(ev);
            return processTouchEvent(ev);
        } catch (IllegalArgumentException iae) {
            return true;
        }
    }

    public final boolean processTouchEvent(MotionEvent ev) {
        // Masking removes the pointer-index bits that multi-touch actions carry, so
        // ACTION_POINTER_UP matches whichever pointer lifted.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                }
                lastX = getActiveX(ev);
                lastY = getActiveY(ev);
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - lastX;
                final float dy = y - lastY;

                if (!isDragging) {
                    // The slop is tested on the distance from the down point. With touchSlop 16,
                    // an offset of (9,12) gives 15 and no drag. An offset of (12,16) gives 20,
                    // which starts the drag, and that whole offset goes out in the first onDrag.
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {
                    listener.onDrag(dx, dy);
                    // Once dragging, lastX/lastY follow every move, so each onDrag carries only
                    // the step since the previous event.
                    lastX = x;
                    lastY = y;
                    // Only moves made while dragging are added to the tracker, together with the
                    // down event.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel drops the tracker without any fling. isDragging keeps its value until
                // the next ACTION_DOWN.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (isDragging) {
                    if (velocityTracker != null) {
                        lastX = getActiveX(ev);
                        lastY = getActiveY(ev);
                        velocityTracker.addMovement(ev);
                        // Units of 1000 ms give pixels per second, the same unit as
                        // minimumFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);
                        final float vX = velocityTracker.getXVelocity();
                        final float vY = velocityTracker.getYVelocity();
                        // One fast enough axis is enough. With a minimum of 50, vX = -30 and vY =
                        // 60 still fling, because 60 ≥ 50.
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumFlingVelocity) {
                            // The lift point is passed as the start, and both velocities are
                            // passed with their signs flipped.
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }
                // The tracker is released at the end of every gesture, whether or not it dragged.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = GestureUtils.getPointerIndex(ev.getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // The active pointer went up, switch to the other one
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // The replacement is always pointer index 1 or 0, whichever is not the one
                    // lifting.
                    activePointerId = ev.getPointerId(newPointerIndex);
                    // Restarting from the remaining finger's position keeps the next move from
                    // jumping by the distance between the two fingers.
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
        }

        // Without an active pointer this looks up pointer id 0. findPointerIndex gives -1 when the
        // id is absent, and getActiveX/getActiveY then fall back to the first pointer.
        activePointerIndex = ev.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);

        return true;
    }
}
