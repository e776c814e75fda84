/*
 * Reads the bitmap and the file path that PhotoEditorActivity keeps in static fields: the bitmap
 * is shown, and the path is what Share sends. The static shareChooser is package-visible, so
 * MyCreationActivity builds its share intent the same way.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import app.dalnodor.girlfriendphotoeditor.R;

import java.io.File;

/**
 * Shows the image just saved and shares it. Home closes the editor screens back to the start
 * screen (RESULT_OK passes down through PhotoEditorActivity and EditActivity); Back returns to the
 * editor.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.iv_final)).setImageBitmap(PhotoEditorActivity.finaleditedbitmap);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.ll_home).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ll_share:
                // Shares the saved file at PhotoEditorActivity.url, not the bitmap on screen.
                startActivity(shareChooser(PhotoEditorActivity.url));
                break;
            case R.id.ll_home:
                // Back, by contrast, finishes without setting any result.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /** A chooser that sends the JPEG at the given path; My creations shares the same way. */
    static Intent shareChooser(String path) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        // EXTRA_STREAM carries a file URI to the JPEG, and the receiving app reads the file
        // itself.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        // The chooser makes the system list the apps every time instead of using a remembered
        // default.
        return Intent.createChooser(share, "Share image via");
    }
}
