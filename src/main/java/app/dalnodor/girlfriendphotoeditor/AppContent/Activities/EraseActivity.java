/*
 * Copies the shared edit bitmap into a mutable ARGB_8888 bitmap and lets a finger clear it with a
 * round brush. Each touch point is mapped from view pixels to bitmap pixels through the inverse
 * image matrix. Each move then draws a line of transparent pixels from the last point to the new
 * one. Only the copy changes until Done, which stores it in EditActivity.Edit_bit and returns
 * RESULT_OK; Back leaves the shared bitmap as it was.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.dalnodor.girlfriendphotoeditor.R;

/**
 * Erases the photo around the subject: a finger dragged over the image clears a round brush to
 * transparent along its path. Done hands the result to EditActivity.Edit_bit; Back drops it.
 */
public class EraseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Brush radius in dp, which density turns into screen pixels: 15 at density 2 is 30 px.
     */
    private static final float BRUSH_RADIUS_DP = 15;
    private ImageView iv_erase;
    /**
     * The working copy; ARGB_8888 keeps an alpha channel, so cleared pixels stay transparent.
     */
    private Bitmap erased;
    private Canvas eraseCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        erased = EditActivity.Edit_bit.copy(Bitmap.Config.ARGB_8888, true);
        eraseCanvas = new Canvas(erased);
        // CLEAR makes whatever the stroke covers fully transparent instead of painting a colour,
        // and round caps let the short segments join without gaps.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);

        iv_erase = (ImageView) findViewById(R.id.iv_erase);
        iv_erase.setImageBitmap(erased);
        iv_erase.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // From the view's coordinates to the bitmap's, through the inverse of the image
                // matrix that fits the bitmap into the view.
                Matrix toBitmap = new Matrix();
                iv_erase.getImageMatrix().invert(toBitmap);
                // Padding comes off first because the image matrix places the bitmap inside the
                // padded content area.
                float[] point = {event.getX() - iv_erase.getPaddingLeft(), event.getY() - iv_erase.getPaddingTop()};
                toBitmap.mapPoints(point);
                // DOWN only sets the anchor; every later event, the final UP included, strokes
                // from the previous point.
                if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                    // mapRadius scales the screen radius by the inverse matrix: with the bitmap
                    // shown at half size, 30 px on screen becomes 60 bitmap pixels, a stroke 120
                    // pixels wide.
                    erasePaint.setStrokeWidth(2 * toBitmap.mapRadius(BRUSH_RADIUS_DP * getResources().getDisplayMetrics().density));
                    eraseCanvas.drawLine(lastX, lastY, point[0], point[1], erasePaint);
                    iv_erase.invalidate();
                }
                // Kept in bitmap coordinates so the next line starts where this one ended.
                lastX = point[0];
                lastY = point[1];
                // Consuming DOWN is what makes the view deliver the rest of the gesture.
                return true;
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivDone).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivDone:
                // Only Done publishes the erased copy; Back returns without touching Edit_bit.
                EditActivity.Edit_bit = erased;
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
