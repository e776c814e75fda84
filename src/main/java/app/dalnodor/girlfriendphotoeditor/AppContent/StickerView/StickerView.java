/*
 * Keeps the bitmap's placement in one Matrix. Dragging posts a translation, the resize handle
 * posts a scale and a rotation about the bitmap's centre, and both drawing and hit tests map
 * through the same matrix. corners() gives the mapped corners; its first and third pairs are the
 * delete and resize handles. DOWN picks a mode that later MOVE and UP events follow. The
 * OperationListener gets onTop and onEdit when the body is touched and onDeleteClick when the
 * delete handle is tapped.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.StickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One bitmap, placed in the middle of the view at first, that the user drags, scales and rotates
 * by its bottom-right handle and deletes by its top-left handle. Touches outside the bitmap and its
 * handles are not consumed, so the views beneath get them.
 */
public class StickerView extends View {

    /**
     * The mode chosen on DOWN decides what the following MOVE and UP events do.
     */
    private static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_RESIZE = 2, MODE_DELETE = 3;

    private Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    private boolean mPlaced;
    private boolean mInEdit;
    private int mMode = MODE_NONE;
    private float mLastX, mLastY;
    /**
     * Handle radius of 12 dp, used both to draw the handles and to hit-test them.
     */
    private final float mHandleRadius;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDeletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mResizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OperationListener mOperationListener;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mHandleRadius = 12 * density;
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * density);
        mDeletePaint.setColor(Color.RED);
        mResizePaint.setColor(Color.BLUE);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // Clearing mPlaced lets a new bitmap be centred again; if the view has no width yet,
        // onSizeChanged centres it later.
        mPlaced = false;
        placeInMiddle();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        mInEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        mOperationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeInMiddle();
    }

    private void placeInMiddle() {
        if (!mPlaced && mBitmap != null && getWidth() > 0) {
            // For example, a 400 by 300 bitmap in a 1080 by 1920 view moves to (340, 810).
            mMatrix.setTranslate((getWidth() - mBitmap.getWidth()) / 2f, (getHeight() - mBitmap.getHeight()) / 2f);
            mPlaced = true;
        }
    }

    /** The bitmap's corners on the view, clockwise from the top-left, as x, y pairs. */
    private float[] corners() {
        float[] points = {0, 0, mBitmap.getWidth(), 0, mBitmap.getWidth(), mBitmap.getHeight(), 0, mBitmap.getHeight()};
        mMatrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, null);
        if (mInEdit) {
            float[] p = corners();
            // The modulo wraps the last edge back to the first corner: i = 6 joins (p[6], p[7]) to
            // (p[0], p[1]).
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], mBorderPaint);
            }
            canvas.drawCircle(p[0], p[1], mHandleRadius, mDeletePaint);
            canvas.drawCircle(p[4], p[5], mHandleRadius, mResizePaint);
        }
    }

    private boolean onHandle(float handleX, float handleY, float x, float y) {
        // Handles exist only while in edit; otherwise a touch there falls through to the bitmap
        // test.
        return mInEdit && Math.hypot(x - handleX, y - handleY) <= mHandleRadius;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping back through the inverse turns the test into a plain rectangle check in bitmap
        // pixels, whatever the scale or rotation.
        mMatrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] < mBitmap.getWidth() && point[1] >= 0 && point[1] < mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap the view takes no touches, and corners() below could not run.
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        float[] p = corners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Handles are tested before the body, so where a handle overlaps the bitmap the
                // handle wins.
                if (onHandle(p[0], p[1], x, y)) {
                    mMode = MODE_DELETE;
                } else if (onHandle(p[4], p[5], x, y)) {
                    mMode = MODE_RESIZE;
                } else if (onBitmap(x, y)) {
                    mMode = MODE_DRAG;
                    if (mOperationListener != null) {
                        // onTop fires on every body touch, onEdit only when the sticker was not
                        // already in edit.
                        mOperationListener.onTop(this);
                        if (!mInEdit) {
                            mOperationListener.onEdit(this);
                        }
                    }
                } else {
                    // Because DOWN is not consumed, this view gets no more events of the gesture
                    // and the views beneath can take it.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == MODE_DRAG) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                } else if (mMode == MODE_RESIZE) {
                    // Scales by the change of the finger's distance from the bitmap's centre and
                    // turns by the change of its angle around it.
                    float centerX = (p[0] + p[4]) / 2;
                    // The centre is the midpoint of the top-left and bottom-right corners, which
                    // stays correct under rotation.
                    float centerY = (p[1] + p[5]) / 2;
                    double before = Math.hypot(mLastX - centerX, mLastY - centerY);
                    double after = Math.hypot(x - centerX, y - centerY);
                    // A zero distance would divide by zero or leave the angle undefined, so that
                    // step is skipped; moving from 100 px to 120 px away gives a scale of 1.2.
                    if (before > 0 && after > 0) {
                        float scale = (float) (after / before);
                        double turn = Math.atan2(y - centerY, x - centerX) - Math.atan2(mLastY - centerY, mLastX - centerX);
                        mMatrix.postScale(scale, scale, centerX, centerY);
                        mMatrix.postRotate((float) Math.toDegrees(turn), centerX, centerY);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Delete fires only if the finger lifts while still on the handle, so sliding off
                // cancels it.
                if (mMode == MODE_DELETE && onHandle(p[0], p[1], x, y) && mOperationListener != null) {
                    mOperationListener.onDeleteClick();
                }
                mMode = MODE_NONE;
                break;
        }
        // Updated after every event, DOWN included, so the first MOVE measures from the touch-down
        // point.
        mLastX = x;
        mLastY = y;
        return true;
    }

    public interface OperationListener {

        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
