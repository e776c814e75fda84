/*
 * Test helpers that build single-finger MotionEvents, dispatch them straight into a view's
 * dispatchTouchEvent, and drain the Robolectric main looper so that posted work runs. tap and drag
 * are built from touch. press and tapChild first work out a target point from the layout, then tap
 * it.
 */
package app.dalnodor.girlfriendphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/** Finger gestures dispatched to a view, in its own coordinates, and the main looper run. */
final class Touches {

    private Touches() {
    }

    static void idle() {
        // Runs the tasks now due on the main looper, such as the click a View posts after
        // ACTION_UP and pending layout passes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time, event time and metaState are all 0. The coordinates are taken as the
        // receiving view's own, so the caller must already have converted them.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool after dispatch, so a listener must not keep a reference
        // to it.
        event.recycle();
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** A finger's tap on the middle of a button, through its window, as a user presses it. */
    static void press(View button) {
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // An example: a button at (100, 40) in the window, 200 by 80 in size, is tapped at (200,
        // 80) on the root view, which routes the touch down as a real touch would.
        tap(button.getRootView(), at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f);
        idle();
    }

    /** Lays the screen out, as before a frame, then taps the middle of a list's child view. */
    static void tapChild(android.view.ViewGroup list, int position) {
        idle();
        View child = list.getChildAt(position);
        // The child's bounds are already in the list's own coordinates, so no window offset is
        // added here, unlike press. No idle follows, so the click stays queued until the caller
        // idles.
        tap(list, (child.getLeft() + child.getRight()) / 2f, (child.getTop() + child.getBottom()) / 2f);
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        // A single midpoint move comes before the end point. For example, a drag from (0, 0) to
        // (100, 40) passes through (50, 20).
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }
}
