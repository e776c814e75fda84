/*
 * Changes the view's own translation, scale and rotation properties, so the result stays after the
 * gesture ends. Drag deltas come from raw screen coordinates because the view's local coordinates
 * move with it. A pinch records its start values when the second finger lands and recomputes from
 * them on every move, rather than adding up small steps.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the touched view; two fingers scale it by their spread and rotate it by the
 * angle between them. The view keeps the result as its translation, scale and rotation.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * NaN means no drag anchor, both at first and after a finger lifts from a pinch.
     */
    private float lastRawX = Float.NaN, lastRawY;
    private float startSpread, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A third finger lands here too and restarts the pinch from the first two
                // pointers.
                startSpread = spread(view, event);
                startAngle = angle(view, event);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // A zero start spread, with both fingers on one point, would divide by zero,
                    // so scaling waits for the next pinch.
                    if (startSpread > 0) {
                        // For example, a spread of 100 at the start and 150 now, with a start
                        // scale of 1.2, gives 1.8.
                        float scale = startScale * spread(view, event) / startSpread;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    // For example, fingers at 30 degrees at the start and 45 now, with a start
                    // rotation of 10, give 25.
                    view.setRotation(startRotation + angle(view, event) - startAngle);
                } else {
                    // After the second finger lifts, the next move only sets the new anchor.
                    if (!Float.isNaN(lastRawX)) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastRawX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastRawY);
                    }
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastRawX = Float.NaN;
                break;
        }
        // Consuming every event, DOWN included, keeps the rest of the gesture coming to this
        // listener.
        return true;
    }

    // The event's points are in the view's own, scaled and rotated, coordinates: these turn the
    // first two fingers' spread and angle back into screen terms.
    private static float spread(View view, MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0)) * view.getScaleX();
    }

    private static float angle(View view, MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)))
                + view.getRotation();
    }
}
