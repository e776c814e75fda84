/*
 * Builds a layered picture: the user's photo sits in an ImageView between a background layer (a
 * drawable or a solid color) and a suit image chosen from a list, all inside one FrameLayout.
 * onCreate reads the shared Gbls.selectedBitmap, binds views and lists, then opens EraseActivity
 * with request code 1; an OK result from it re-crops and redisplays the bitmap. Bottom-bar buttons
 * toggle three panels (suits, backgrounds, opacity) so that at most one is open. Done flattens the
 * frame back into Gbls.selectedBitmap and opens PhotoEditorActivity with code 1025; an OK result
 * from that finishes this screen too. An interstitial ad is loaded on each resume and shown on
 * Done only once it has loaded.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import app.dalnodor.girlfriendphotoeditor.AppContent.Adapters.BackgroundAdapter;
import app.dalnodor.girlfriendphotoeditor.AppContent.Adapters.SuitAdapter;
import app.dalnodor.girlfriendphotoeditor.AppContent.Models.BackgroundModel;
import app.dalnodor.girlfriendphotoeditor.AppContent.MyTouch.MultiTouchListener;
import app.dalnodor.girlfriendphotoeditor.AppContent.Text.HrColorAdapter;
import app.dalnodor.girlfriendphotoeditor.AppContent.Utilities.Gbls;
import app.dalnodor.girlfriendphotoeditor.AppContent.Utilities.HorizontalListView;
import app.dalnodor.girlfriendphotoeditor.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class EditActivity extends AppCompatActivity implements View.OnClickListener {


    private LinearLayout ll_Suits,ll_Background,ll_Eraser,ll_Opacity;
    private Bitmap croppedBitmap,mirroredBitmap;
    private ImageView gal_img,suit_img;
    private ImageView background_img;
    private LinearLayout ll_bottom,ll_suits,ll_background,ll_brightness;
    private HorizontalListView hlv_suits,hlv_background,hlv_background_color;
    private FrameLayout main_frm;
    private Animation anim_bottom_top;
    /**
     * Public and static, so another class can swap the bitmap; onResume redisplays whatever it
     * holds at that moment.
     */
    public static Bitmap Edit_bit;
    /**
     * Taken once from Edit_bit in onCreate; later cropBitmap calls reuse these values instead of
     * re-reading the bitmap.
     */
    private int width,height;
    private RadioGroup rg_touch;
    private RadioButton rb_img,rb_girl;
    private SeekBar seek_suit,seek_pic;
    private ImageView ivBack,ivSave,ivDone;
    private ImageView bg_color;
    private HrColorAdapter hrColorAdapter;
    private BackgroundAdapter backgroundAdapter;
    private SuitAdapter suitAdapter;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);
        initAdmobInterstitial(EditActivity.this);

        // bindView must run first: bindBottom's list setup writes into suit_img and
        // background_img, which only bindView looks up.
        bindView();
        bindBottom();

        Edit_bit = Gbls.selectedBitmap;
        // width and height must be set before cropBitmap, which sizes its output from them.
        width = Edit_bit.getWidth();
        height = Edit_bit.getHeight();
        croppedBitmap = cropBitmap();
        mirroredBitmap = mirror(croppedBitmap);
        setBitmap();
        // The eraser screen opens straight away; its OK result comes back to onActivityResult
        // under request code 1.
        startActivityForResult(new Intent(EditActivity.this,EraseActivity.class),1);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindView(){
        main_frm = (FrameLayout) findViewById(R.id.main_frm);
        main_frm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false leaves the event unconsumed, so touches on the frame are not
                // swallowed here.
                return false;
            }
        });

        ivDone=findViewById(R.id.ivDone);
        ivDone.setOnClickListener(this);
        gal_img = (ImageView)findViewById(R.id.gal_img);
        // The photo starts as the draggable layer, matching the rb_img choice below; suit_img has
        // no touch listener until the radio group changes.
        gal_img.setOnTouchListener(new MultiTouchListener());
        suit_img = (ImageView)findViewById(R.id.suit_img);
        background_img = (ImageView)findViewById(R.id.background_img);
        rg_touch = (RadioGroup)findViewById(R.id.rg_touch);
        rb_img = (RadioButton)findViewById(R.id.rb_img);
        rb_img.setSelected(true);
        rb_girl = (RadioButton)findViewById(R.id.rb_girl);
        rg_touch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Exactly one of the two layers carries a MultiTouchListener at a time, so a
                // gesture moves only the layer picked in the radio group.
                if (checkedId == R.id.rb_img) {
                    gal_img.setOnTouchListener(new MultiTouchListener());
                    suit_img.setOnTouchListener(null);
                } else if (checkedId == R.id.rb_girl) {
                    gal_img.setOnTouchListener(null);
                    suit_img.setOnTouchListener(new MultiTouchListener());
                }
            }
        });
        ivBack=findViewById(R.id.ivBack);
        // ivSave is bound to the same view id as ivDone, so both fields refer to one button and
        // its click lands in the ivDone case of onClick.
        ivSave=findViewById(R.id.ivDone);
        ivBack.setOnClickListener(this);
        ivSave.setOnClickListener(this);
        ll_Suits = (LinearLayout)findViewById(R.id.ll_Suits);
        ll_Suits.setOnClickListener(this);
        ll_Background = (LinearLayout)findViewById(R.id.ll_Background);
        ll_Eraser = (LinearLayout)findViewById(R.id.ll_Eraser);
        ll_Opacity = (LinearLayout)findViewById(R.id.ll_Opacity);
        ll_Opacity.setOnClickListener(this);
        ll_Background.setOnClickListener(this);
        ll_Eraser.setOnClickListener(this);
    }

    private void bindBottom(){
        ll_bottom = (LinearLayout)findViewById(R.id.ll_bottom);
        ll_suits = (LinearLayout)findViewById(R.id.ll_suits);
        hlv_suits = (HorizontalListView)findViewById(R.id.hlv_suits);
        // setSuitList fills suitModels and sets the first suit, so the overlay is never empty when
        // the screen opens.
        setSuitList();
        ll_background = (LinearLayout)findViewById(R.id.ll_background);
        hlv_background_color = (HorizontalListView)findViewById(R.id.hlv_background_color);
        hlv_background = (HorizontalListView)findViewById(R.id.hlv_background);
        bg_color = (ImageView)findViewById(R.id.bg_color);
        bg_color.setOnClickListener(this);
        // Sets b1 as the starting background and wires both the color list and the image list.
        setBackground();
        ll_brightness = (LinearLayout)findViewById(R.id.ll_brightness);
        seek_suit = (SeekBar)findViewById(R.id.seek_suit);
        seek_Suit_change();
        seek_pic= (SeekBar) findViewById(R.id.seek_pic);
        seek_Pic_change();
    }


    private Bitmap cropBitmap() {

        try {

            // Output is 80% of the width and 70% of the height, but the source is scaled into a
            // rectangle 90% by 90% of the original, so the right and bottom edges fall outside and
            // are clipped. Example: a 1000x1000 photo gives an 800x700 bitmap with the photo drawn
            // at 900x900, so 100 columns and 200 rows are cut off.
            Bitmap paintedBitmap = Bitmap.createBitmap((int) (width * 0.8), (int) (height * 0.7), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(paintedBitmap);
            canvas.drawBitmap(Edit_bit, null, new Rect(0, 0, (int) (width * 0.9),
                    (int) (height * 0.9)), new Paint());
            return paintedBitmap;
        } catch (Exception e) {
            // On failure the user sees a toast and null is returned; callers pass that result
            // straight to mirror.
            Toast.makeText(getApplicationContext(), "Image Not croped...try again", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    // Mirrors the bitmap horizontally
    private Bitmap mirror(Bitmap source) {
        // source must be non-null; cropBitmap() returns null when it fails.
        Matrix preMatrix = new Matrix();
        // A negative x scale flips around the left edge; createBitmap shifts the transformed
        // result back to start at zero, so the copy keeps the source's size.
        preMatrix.preScale(-1, 1);
        Bitmap mirrored = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), preMatrix, false);
        // Sets the density explicitly so that drawing code which scales by bitmap density treats
        // the copy as default density.
        mirrored.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return mirrored;

    }
    private void setBitmap() {
        // Shows Edit_bit itself, not the cropped or mirrored copies.
        gal_img.setImageBitmap(Edit_bit);

    }

    private void setSuitList(){
        // suitModels must be filled before get(0) below or that call fails on an empty list; the
        // list is only appended to, so running this method twice would duplicate every entry.
        SuitArrayList();
        suit_img.setImageResource(suitModels.get(0).getFrame());
        suitAdapter = new SuitAdapter(EditActivity.this,suitModels);
        hlv_suits.setAdapter(suitAdapter);
        hlv_suits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter is told the selected index and redrawn, which lets it mark the
                // chosen item.
                suitAdapter.selectedPosition(i);
                suitAdapter.notifyDataSetChanged();
                int Frame = suitModels.get(i).getFrame();
                // Clearing the background leaves only the chosen suit drawable visible in
                // suit_img.
                suit_img.setBackground(null);
                suit_img.setImageResource(Frame);
            }
        });
    }
    /**
     * Twenty suit entries, in display order; index 0 is the default overlay set in setSuitList.
     */
    ArrayList<BackgroundModel> suitModels = new ArrayList<>();
    private void SuitArrayList(){
        suitModels.add(new BackgroundModel(R.drawable.g1,R.drawable.g1));
        suitModels.add(new BackgroundModel(R.drawable.g2,R.drawable.g2));
        suitModels.add(new BackgroundModel(R.drawable.g3,R.drawable.g3));
        suitModels.add(new BackgroundModel(R.drawable.g4,R.drawable.g4));
        suitModels.add(new BackgroundModel(R.drawable.g5,R.drawable.g5));
        suitModels.add(new BackgroundModel(R.drawable.g6,R.drawable.g6));
        suitModels.add(new BackgroundModel(R.drawable.g7,R.drawable.g7));
        suitModels.add(new BackgroundModel(R.drawable.g8,R.drawable.g8));
        suitModels.add(new BackgroundModel(R.drawable.g9,R.drawable.g9));
        suitModels.add(new BackgroundModel(R.drawable.g10,R.drawable.g10));
        suitModels.add(new BackgroundModel(R.drawable.g11,R.drawable.g11));
        suitModels.add(new BackgroundModel(R.drawable.g12,R.drawable.g12));
        suitModels.add(new BackgroundModel(R.drawable.g13,R.drawable.g13));
        suitModels.add(new BackgroundModel(R.drawable.g14,R.drawable.g14));
        suitModels.add(new BackgroundModel(R.drawable.g15,R.drawable.g15));
        suitModels.add(new BackgroundModel(R.drawable.g16,R.drawable.g16));
        suitModels.add(new BackgroundModel(R.drawable.g17,R.drawable.g17));
        suitModels.add(new BackgroundModel(R.drawable.g18,R.drawable.g18));
        suitModels.add(new BackgroundModel(R.drawable.g19,R.drawable.g19));
        suitModels.add(new BackgroundModel(R.drawable.g20,R.drawable.g20));
    }

    private void setBackground(){
        background_img.setBackgroundResource(R.drawable.b1);
        // The raw list holds boxed ints; the click handler casts each one back to an int color.
        final ArrayList colors = HSVColors();
        hrColorAdapter = new HrColorAdapter(EditActivity.this,colors);
        hlv_background_color.setAdapter(hrColorAdapter);
        hlv_background_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clearing the drawable resource first keeps a picked color from sitting on top of
                // a previously chosen background image.
                background_img.setBackgroundResource(0);
                background_img.setBackgroundColor((int)colors.get(i));
            }
        });
        BackgroundArrayList();
        backgroundAdapter = new BackgroundAdapter(EditActivity.this,backgroundModels);
        hlv_background.setAdapter(backgroundAdapter);
        hlv_background.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                backgroundAdapter.selectedPosition(i);
                backgroundAdapter.notifyDataSetChanged();
                int Frame = backgroundModels.get(i).getFrame();
                background_img.setBackground(null);
                background_img.setBackgroundResource(Frame);
            }
        });
    }

    /**
     * Builds the swatch palette in four passes: full-saturation hues every 20 degrees, then the
     * same hues at saturations 0.25, 0.5 and 0.75, then at brightness 0.5 and 0.75, then grays
     * from black upward in 0.1 steps. Each hue loop covers 0, 20, ... 360, which is 19 hue values,
     * so the first three passes add 19, 57 and 38 colors.
     */
    public static ArrayList HSVColors(){
        ArrayList list = new ArrayList();
        for(int i = 0;i <= 360;i +=20){
            list.add(HSVColor(i, 1, 1));
        }
        for(int i = 0;i <= 360;i +=20){
            list.add(HSVColor(i,0.25f, 1));
            list.add(HSVColor(i, 0.5f, 1));
            list.add(HSVColor(i, 0.75f, 1));
        }
        for(int i = 0;i <= 360;i +=20){
            list.add(HSVColor(i, 1, 0.5f));
            list.add(HSVColor(i, 1, 0.75f));
        }
        for(float i = 0;i <= 1;i +=0.1f) {
            list.add(HSVColor(0, 0, i));

        }
        return list;
    }
    public static int HSVColor(float hue, float saturation, float brightness){
        // Alpha is fixed at 255, so every swatch is fully opaque.
        return Color.HSVToColor(255,new float[]{hue,saturation,brightness});
    }
    /**
     * Index 0 pairs the none icon with the trans drawable, giving a choice without a picture; the
     * others use the same b-drawable for both fields.
     */
    ArrayList<BackgroundModel> backgroundModels = new ArrayList<>();
    private void BackgroundArrayList(){
        backgroundModels.add(new BackgroundModel(R.drawable.none,R.drawable.trans));
        backgroundModels.add(new BackgroundModel(R.drawable.b1,R.drawable.b1));
        backgroundModels.add(new BackgroundModel(R.drawable.b2,R.drawable.b2));
        backgroundModels.add(new BackgroundModel(R.drawable.b3,R.drawable.b3));
        backgroundModels.add(new BackgroundModel(R.drawable.b4,R.drawable.b4));
        backgroundModels.add(new BackgroundModel(R.drawable.b5,R.drawable.b5));
        backgroundModels.add(new BackgroundModel(R.drawable.b6,R.drawable.b6));
        backgroundModels.add(new BackgroundModel(R.drawable.b7,R.drawable.b7));
        backgroundModels.add(new BackgroundModel(R.drawable.b8,R.drawable.b8));
        backgroundModels.add(new BackgroundModel(R.drawable.b9,R.drawable.b9));
        backgroundModels.add(new BackgroundModel(R.drawable.b10,R.drawable.b10));
        backgroundModels.add(new BackgroundModel(R.drawable.b11,R.drawable.b11));
        backgroundModels.add(new BackgroundModel(R.drawable.b12,R.drawable.b12));
        backgroundModels.add(new BackgroundModel(R.drawable.b13,R.drawable.b13));
        backgroundModels.add(new BackgroundModel(R.drawable.b14,R.drawable.b14));
        backgroundModels.add(new BackgroundModel(R.drawable.b15,R.drawable.b15));
    }

    private void seek_Suit_change(){
        seek_suit.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The seek value goes straight to ImageView's integer setAlpha, which reads 0 as
                // invisible and 255 as opaque, so it fades the suit layer.
                suit_img.setAlpha(i);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void seek_Pic_change(){
        seek_pic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // setImageAlpha changes only the drawn image, on the same 0 to 255 scale, so it
                // fades the photo.
                gal_img.setImageAlpha(i);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Swaps between the color swatch list and the background picture list; exactly one of
            // the two is visible after each tap.
            case R.id.bg_color:if (hlv_background_color.getVisibility()==View.VISIBLE){
                hlv_background_color.setVisibility(View.GONE);
                hlv_background.setVisibility(View.VISIBLE);
            }else {
                hlv_background_color.setVisibility(View.VISIBLE);
                hlv_background.setVisibility(View.GONE);
            }
                break;
            case R.id.ivBack:onBackPressed();
                break;
            // The frame is snapshotted and the editor launched before the ad is shown, and the ad
            // only appears if one has already loaded.
            case R.id.ivDone:Create_save_image();
                showAdmobInterstitial();
                break;
            // Each panel button toggles its own panel and always hides the other two, so at most
            // one of suits, background and opacity is open.
            case R.id.ll_Background: if (ll_background.getVisibility() == View.VISIBLE){
                ll_background.setVisibility(View.GONE);

            }else{
                ll_background.setVisibility(View.VISIBLE);
                // Opening the background panel always starts on the picture list, whatever the
                // color toggle last showed.
                hlv_background_color.setVisibility(View.GONE);
                hlv_background.setVisibility(View.VISIBLE);
            }
                ll_suits.setVisibility(View.GONE);
                ll_brightness.setVisibility(View.GONE);

                break;
            // Reuses request code 1, so returning from the eraser here re-crops and redisplays
            // exactly as after the first launch in onCreate.
            case R.id.ll_Eraser:startActivityForResult(new Intent(EditActivity.this,EraseActivity.class),1);

                break;
            case R.id.ll_Opacity: if (ll_brightness.getVisibility() == View.VISIBLE){
                ll_brightness.setVisibility(View.GONE);

            }else{
                ll_brightness.setVisibility(View.VISIBLE);
            }
                ll_suits.setVisibility(View.GONE);
                ll_background.setVisibility(View.GONE);
                break;
            case R.id.ll_Suits:if (ll_suits.getVisibility() == View.VISIBLE){
                ll_suits.setVisibility(View.GONE);
            }else{
                ll_suits.setVisibility(View.VISIBLE);
            }
                ll_background.setVisibility(View.GONE);
                ll_brightness.setVisibility(View.GONE);
                break;
        }

    }

    private void openAnimaion(){
        // Shows the bottom bar with every panel closed.
        ll_bottom.setVisibility(View.VISIBLE);
        ll_suits.setVisibility(View.GONE);
        ll_background.setVisibility(View.GONE);
        ll_brightness.setVisibility(View.GONE);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // A fresh ad request is made on every resume, and the photo is redrawn from Edit_bit in
        // case the static field changed while this screen was hidden.
        loadAdmobInterstitial();
        setBitmap();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancel, change nothing here.
        if (resultCode == RESULT_OK){
            if (requestCode == 1){
                croppedBitmap = cropBitmap();
                mirroredBitmap = mirror(croppedBitmap);
                setBitmap();
            }
            // 1025 comes from Create_save_image; passing RESULT_OK up and finishing lets the
            // caller of this screen see the finished edit.
            if (requestCode==1025){
                setResult(RESULT_OK);
                finish();
            }
        }

    }
    private void Create_save_image() {
        // Gbls.selectedBitmap is overwritten with the flattened frame, which the next screen is
        // started right after.
        Gbls.selectedBitmap = getMainFrameBitmap(main_frm);
        startActivityForResult(new Intent(EditActivity.this, PhotoEditorActivity.class),1025);
    }


    private Bitmap getMainFrameBitmap(FrameLayout layout) {
        // Uses the frame's current on-screen size; createBitmap rejects a zero width or height, so
        // this only works after the frame has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing the FrameLayout draws its background and all child layers in z order, giving the
        // picture exactly as shown.
        layout.draw(canvas);
        return bitmap;

    }


    private void initAdmobInterstitial(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        // The ad unit id comes from a string resource rather than being written here.
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_full_screen));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Requests the next ad as soon as one closes, so a later Done tap may have one
                // ready.
                loadAdmobInterstitial(); // Load next interstitial after close current ads page
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
            }
        });
    }

    private void loadAdmobInterstitial() {
        // Guards against a call before initAdmobInterstitial has created the ad object in
        // onCreate.
        if (mInterstitialAd !=null){
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }

    }

    private void showAdmobInterstitial(){
        // show is called only once an ad has loaded; if none is ready, Done just proceeds without
        // an ad.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }


}
