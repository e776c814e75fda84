/*
 * Runs the photo-editing screen: it shows the image in Gbls.selectedBitmap, lets the user apply
 * one of sixteen preset filters, lay image stickers and styled text stickers over it, then
 * flattens the frame into a JPEG and moves on to ShareActivity. onCreate calls bindViews, which
 * builds the sticker and effect lists, and onClick on the bottom bar toggles those lists, starts
 * the two-step text dialogs or saves. Text is styled on a preview TextView in a full-screen
 * dialog, then snapshotted into a trimmed, doubled bitmap and wrapped in a StickerView like the
 * image stickers. Stickers live in fl_Sticker and mStickers. setCurrentEdit and onEdit take edit
 * mode off the previous sticker before giving it to the new one. An interstitial ad starts loading
 * at launch, is shown after a save tap if it has loaded, and is reloaded when dismissed.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.dalnodor.girlfriendphotoeditor.AppContent.Adapters.EffectAdapter;
import app.dalnodor.girlfriendphotoeditor.AppContent.Adapters.StickerAdapter;
import app.dalnodor.girlfriendphotoeditor.AppContent.Filters.ThumbnailCallback;
import app.dalnodor.girlfriendphotoeditor.AppContent.Models.FrameModel;
import app.dalnodor.girlfriendphotoeditor.AppContent.StickerView.OnTouch;
import app.dalnodor.girlfriendphotoeditor.AppContent.StickerView.StickerView;
import app.dalnodor.girlfriendphotoeditor.AppContent.Text.FontAdapter;
import app.dalnodor.girlfriendphotoeditor.AppContent.Text.GradientManager;
import app.dalnodor.girlfriendphotoeditor.AppContent.Text.HrColorAdapter;
import app.dalnodor.girlfriendphotoeditor.AppContent.Utilities.Gbls;
import app.dalnodor.girlfriendphotoeditor.AppContent.Utilities.HorizontalListView;
import app.dalnodor.girlfriendphotoeditor.AppContent.Utilities.Utility;
import app.dalnodor.girlfriendphotoeditor.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class PhotoEditorActivity
        extends AppCompatActivity
        implements View.OnClickListener, ThumbnailCallback {

    /**
     * Composite of mainframe1 from the last save. It is static, so it stays reachable after this
     * activity finishes, and each save replaces it.
     */
    public static Bitmap finaleditedbitmap;
    public static Bitmap finalEditedBitmapImage;
    private static final int REQUEST_CODE_ADD_TEXT = 7;
    int thumbResId;
    private Dialog textInputDialog, textStyleDialog;
    private RecyclerView thumbListView;
    private ImageView ivBack;
    private FrameLayout mainframe1;
    private ImageView ivImg;
    private FrameLayout fl_Sticker;
    /**
     * Picker lists toggled by the bottom bar; touching the photo hides both.
     */
    private HorizontalListView grid_Sticker;
    private HorizontalListView grid_effect;
    private LinearLayout ll_effect;
    private LinearLayout ll_Sticker;
    private LinearLayout ll_text;
    /**
     * Sticker currently in edit mode, or null before the first sticker is added; set by
     * setCurrentEdit and by a sticker's onEdit callback.
     */
    private StickerView mCurrentView;
    ArrayList<Integer> stickerIds;
    ArrayList<FrameModel> effectFrames;
    private StickerAdapter stickerAdapter;
    private EffectAdapter effectAdapter;
    private HorizontalListView hvEffect;
    private Boolean isImgSelected = false;
    /**
     * Working copy handed to the filter; the source in Gbls.selectedBitmap itself is never passed
     * to processFilter.
     */
    private Bitmap filteredImage;
    /**
     * True means the matching list is hidden, so the next tap on its bar button opens it; onClick
     * and the sticker-pick handler flip them.
     */
    private Boolean flagForSticker = true, flagForTheme = true;
    Filter currentFilter;
    /**
     * Progress card shown from an effect tap until its delayed runnable has put the result on
     * screen.
     */
    private CardView llProgress;
    /**
     * Set by effect position 0 to ask for the unfiltered image; read and cleared within the same
     * click handler.
     */
    private boolean setOriginalImage = false;
    private int effectPosition;
    /**
     * Image and text stickers in the order they were added; onTop moves one to the end, and delete
     * removes it here and from fl_Sticker together.
     */
    private ArrayList<View> mStickers;
    // Shadow Variables===================
    float shadowRadius;
    /**
     * Set to seek_shadow_offset progress minus 25, so progress 0..50 gives -25..25; dx and dy are
     * always given the same value.
     */
    float shadowDx;
    float shadowDy;
    /**
     * Shadow color from shadowColorGallery, black until one is picked; as a field it carries over
     * into the next text dialog.
     */
    private int mPickedColorForShadow = Color.BLACK;
    /**
     * Solid text color from textColorGallery; picking one clears any gradient shader first.
     */
    private int mPickedColorForText = Color.BLACK;
    /**
     * Last gradient from applyGradient; a new GradientManager is built on each call with
     * previewText's current size.
     */
    private Shader shader;
    private GradientManager mGradientManager;
    private Random mRandom = new Random();
    private int mWidth;
    private int mHeight;
    /**
     * Switches edit mode off on the current sticker, if there is one; used before showing lists,
     * adding text, saving and on a photo touch.
     */
    OnTouch borderRemover = new OnTouch() {
        @Override
        public void removeBorder() {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
        }
    };
    private String mCurrentPhotoPath;
    private Activity activity;
    private ImageView placeHolderImageView;
    private Context context;
    ImageView shadowOffsetButton, shadowRadiusButton, shadowColorButton, textConfirmButton, shadowDoneButton;
    ImageView boldButton, italicButton, underlineButton, strikeButton, saveButton;
    LinearLayout shadowIconsLayout;

    EditText addTextInput;
    TextView textDoneButton, previewText;

    SeekBar shadowOffsetSeekBar, shadowRadiusSeekBar, textSizeSeekBar;
    Gallery shadowColorGallery,textColorGallery;

    private boolean isAlreadySave;

    FontAdapter fontAdapter;
    /**
     * Both adapters are built over the same palette list from HSVColors.
     */
    private HrColorAdapter shadowColorAdapter,textColorAdapter;

    private RadioGroup rg_gradiant;
    private RadioButton rb_normal;

    private Spinner spinner_font;

    private Typeface type;

    /**
     * Asset font file names, 21 entries; the spinner position indexes this array directly, so the
     * order must match what FontAdapter shows.
     */
    String[] fontFiles = {"font1.ttf", "font2.ttf", "font3.ttf", "font4.ttf", "font5.ttf", "font6.ttf", "font7.ttf"
            , "font8.ttf", "font9.ttf", "font10.ttf", "font11.ttf", "font12.ttf", "font13.ttf", "font14.ttf"
            , "font15.ttf", "font16.ttf", "font17.ttf", "font18.ttf", "font19.ttf", "font20.ttf","font21.ttf"};

    /**
     * Rendered text from the last confirmed style dialog, trimmed to its visible pixels and
     * doubled in size before it becomes a sticker.
     */
    public static Bitmap textBitmap;
    /**
     * Inverted flags: true means the style is currently off. setSecondTextDialog resets all four
     * to true, and each style button flips its flag after changing the preview.
     */
    Boolean isBold = true;
    Boolean isItalic = true;
    Boolean isStrike = true;
    Boolean isUnderline = true;

    /**
     * Preview text size in sp; the size seek bar sets it to progress + 15.
     */
    private int textsize = 25;

    private InterstitialAd interstitialAd;

    private int stickerId;

    private static int columnWidth = 80;

    /**
     * Builds the palette for both color galleries: 19 full hues (0 to 360 in steps of 20), then
     * per hue three pale tints at saturation 0.25, 0.5 and 0.75, then two darker shades at value
     * 0.5 and 0.75, and last a gray ramp from black upward in 0.1 steps. The first three groups
     * give 19 + 57 + 38 = 114 colors. The raw list holds Integer color ints, so callers cast each
     * entry.
     */
    public static ArrayList HSVColors() {
        ArrayList colors = new ArrayList();
        for (int i = 0; i <= 360; i += 20) {
            colors.add(HSVColor(i, 1, 1));
        }
        for (int i = 0; i <= 360; i += 20) {
            colors.add(HSVColor(i, 0.25f, 1));
            colors.add(HSVColor(i, 0.5f, 1));
            colors.add(HSVColor(i, 0.75f, 1));
        }
        for (int i = 0; i <= 360; i += 20) {
            colors.add(HSVColor(i, 1, 0.5f));
            colors.add(HSVColor(i, 1, 0.75f));
        }
        // The gray step adds 0.1f repeatedly, so float rounding decides whether the ramp ends
        // exactly at value 1.
        for (float i = 0; i <= 1; i += 0.1f) {
            colors.add(HSVColor(0, 0, i));
        }
        return colors;
    }

    /**
     * Turns hue in degrees and saturation and value in 0..1 into an ARGB int with alpha fixed at
     * 255, so every palette color is opaque.
     */
    public static int HSVColor(float H, float S, float V) {
        float[] hsv = {H, S, V};
        return Color.HSVToColor(255, hsv);
    }

    static {
        // Loads the NativeImageProcessor library in the static initializer, so it is in place
        // before onCreate or any filter call runs.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView or the framework throws; together
        // with the fullscreen flag it hides the title and status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_editor);

        // The ad is created and starts loading as the screen opens, so one may be ready by the
        // first save.
        initFBInterstitial(PhotoEditorActivity.this);
        loadFBInterstitial();

        // bindViews reads Gbls.selectedBitmap, so it must be set before this activity starts.
        bindViews();

    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {

        mStickers = new ArrayList<>();


        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        mainframe1 = (FrameLayout) findViewById(R.id.mainframe1);


        ivImg = (ImageView) findViewById(R.id.iv_Image);
        // The unfiltered source is shown first; effect picks later replace this bitmap.
        ivImg.setImageBitmap(Gbls.selectedBitmap);


        filteredImage = Gbls.selectedBitmap.copy(Bitmap.Config.ARGB_8888, true);

        // Touching the photo leaves sticker edit mode and hides both lists. Returning false lets
        // the touch continue to other handlers. The grids used here are bound by setStickerList
        // and setEffectList below, before any touch can arrive.
        ivImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                borderRemover.removeBorder();
                grid_Sticker.setVisibility(View.GONE);
                grid_effect.setVisibility(View.GONE);
                return false;
            }
        });


        // hvEffect and grid_effect are found by the same id, R.id.hvEffect, so both fields hold
        // the same view.
        hvEffect = (HorizontalListView) findViewById(R.id.hvEffect);



        fl_Sticker = (FrameLayout) findViewById(R.id.fl_Sticker);
        // onClick and the photo touch listener use grid_Sticker and grid_effect, so both lists are
        // set up during bindViews.
        setStickerList();
        setEffectList();

        ll_effect = (LinearLayout) findViewById(R.id.ll_effect);
        ll_effect.setOnClickListener(this);

        ll_Sticker = (LinearLayout) findViewById(R.id.ll_Sticker);
        ll_Sticker.setOnClickListener(this);

        ll_text = (LinearLayout) findViewById(R.id.ll_text);
        ll_text.setOnClickListener(this);

        saveButton = (ImageView) findViewById(R.id.ll_save);
        saveButton.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.ll_effect:

                borderRemover.removeBorder();

                // Effect opens its list only when flagForTheme is true; otherwise both lists close
                // and both flags reset. Example: Sticker (flagForSticker becomes false), then
                // Effect (flagForTheme becomes false), then Sticker again: flagForSticker is still
                // false, so both lists close and both flags return to true.
                if (flagForTheme) {
                    grid_Sticker.setVisibility(View.GONE);
                    grid_effect.setVisibility(View.VISIBLE);
                    flagForTheme = false;
                } else {
                    grid_Sticker.setVisibility(View.GONE);
                    grid_effect.setVisibility(View.GONE);
                    flagForSticker = true;
                    flagForTheme = true;
                }
                break;


            case R.id.ll_Sticker:

                borderRemover.removeBorder();
                if (flagForSticker) {
                    grid_Sticker.setVisibility(View.VISIBLE);
                    grid_effect.setVisibility(View.GONE);
                    flagForSticker = false;
                } else {
                    grid_Sticker.setVisibility(View.GONE);
                    grid_effect.setVisibility(View.GONE);
                    flagForSticker = true;
                    flagForTheme = true;
                }
                break;


            // Starting the text flow closes both lists and resets both flags, so the next Effect
            // or Sticker tap opens its list.
            case R.id.ll_text:
                borderRemover.removeBorder();
                grid_Sticker.setVisibility(View.GONE);
                grid_effect.setVisibility(View.GONE);
                flagForSticker = true;
                flagForTheme = true;
                DisplayAddTextDialogs();
                break;


            case R.id.ll_save:

                // Lists are hidden and edit mode is cleared before create_Save_Image draws
                // mainframe1, so stickers are captured as they look outside edit mode.
                grid_Sticker.setVisibility(View.GONE);
                grid_effect.setVisibility(View.GONE);


                borderRemover.removeBorder();
                removeborder();
                create_Save_Image();
                // Shows the ad only if it has finished loading; otherwise the save goes on with no
                // ad.
                showFBInterstitial();
                break;


        }
    }

    /**
     * First text step: a new dialog each time asks for the text, and Done moves on to
     * setSecondTextDialog only when the field is not empty. A string of spaces counts as not empty
     * and passes.
     */
    private void DisplayAddTextDialogs() {

        context = PhotoEditorActivity.this;
        textInputDialog = new Dialog(context);

        textInputDialog.setContentView(R.layout.dialog_add_text);
        addTextInput = (EditText) textInputDialog.findViewById(R.id.edit_addText);
        textDoneButton = (TextView) textInputDialog.findViewById(R.id.btn_text_done);

        textDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!addTextInput.getText().toString().isEmpty()) {
                    setSecondTextDialog();
                } else {
                    Toast.makeText(getApplicationContext(), "Enter text first", Toast.LENGTH_SHORT).show();
                }
            }
        });

        textInputDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Acts only on the key-up of a Back press that was not canceled and consumes it;
                // the down event and other keys return false and get default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled()) {
                    textInputDialog.cancel();
                    return true;
                }
                return false;
            }

        });

        textInputDialog.show();
    }

    /**
     * Second text step: closes the input dialog and opens a full-screen style dialog whose preview
     * TextView takes the entered text. Size, shadow, colors, font, bold, italic, underline, strike
     * and emboss, deboss or gradient all change previewText directly. Confirming snapshots
     * previewText into a bitmap, wraps it in a StickerView and adds it to fl_Sticker. Several
     * listeners refer to views bound further down; they only run after show(), when every field is
     * set.
     */
    private void setSecondTextDialog() {
        textInputDialog.cancel();
        // Dialog Code for text2 of code==========
        textStyleDialog = new Dialog(PhotoEditorActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        textStyleDialog.setContentView(R.layout.dialog_add_text2);

        previewText = (TextView) textStyleDialog.findViewById(R.id.txt_text);
        // addTextInput keeps its text after textInputDialog is canceled, so it can still be read
        // here.
        previewText.setText(addTextInput.getText());
        // Every style starts off (true means off) for each new text, matching the fresh preview.
        isBold = isItalic = isStrike = isUnderline = true;

        textSizeSeekBar = (SeekBar) textStyleDialog.findViewById(R.id.seek_txt_size);
        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 0 gives 15 sp, progress 10 gives 25 sp.
                textsize = progress + 15;
                previewText.setTextSize(textsize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        shadowIconsLayout = (LinearLayout) textStyleDialog.findViewById(R.id.ll_shadow_icons);
        shadowOffsetButton = (ImageView) textStyleDialog.findViewById(R.id.iv_shadow_offset);
        shadowRadiusButton = (ImageView) textStyleDialog.findViewById(R.id.iv_shadow_radius);
        shadowColorButton = (ImageView) textStyleDialog.findViewById(R.id.iv_shadow_color);

        // Each shadow button swaps the icon row for its own control plus the done button;
        // shadowDoneButton brings the row back and hides all three controls.
        shadowOffsetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shadowIconsLayout.setVisibility(View.GONE);
                shadowOffsetSeekBar.setVisibility(View.VISIBLE);
                shadowDoneButton.setVisibility(View.VISIBLE);
            }
        });
        shadowRadiusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shadowIconsLayout.setVisibility(View.GONE);
                shadowRadiusSeekBar.setVisibility(View.VISIBLE);
                shadowDoneButton.setVisibility(View.VISIBLE);
            }
        });
        shadowColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shadowIconsLayout.setVisibility(View.GONE);
                shadowColorGallery.setVisibility(View.VISIBLE);
                shadowDoneButton.setVisibility(View.VISIBLE);
            }
        });
        shadowDoneButton = (ImageView) textStyleDialog.findViewById(R.id.iv_shadow_done);
        shadowDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shadowIconsLayout.setVisibility(View.VISIBLE);
                shadowOffsetSeekBar.setVisibility(View.GONE);
                shadowRadiusSeekBar.setVisibility(View.GONE);
                shadowColorGallery.setVisibility(View.GONE);
                shadowDoneButton.setVisibility(View.GONE);
            }
        });
        shadowOffsetSeekBar = (SeekBar) textStyleDialog.findViewById(R.id.seek_shadow_offset);
        // setMax and setProgress run before the listener is attached, so onProgressChanged, which
        // uses rb_normal bound further down, does not fire during setup.
        shadowOffsetSeekBar.setMax(50);
        shadowOffsetSeekBar.setProgress(25);
        shadowOffsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Example: progress 25 gives no offset, 40 moves the shadow 15 px right and down,
                // 10 moves it 15 px left and up.
                shadowDx = progress - 25;
                shadowDy = progress - 25;
                // Changing the shadow drops any emboss or deboss mask filter, so the two are not
                // combined on the preview.
                previewText.getPaint().setMaskFilter(null);
                // Checking "normal" shows that emboss/deboss is off, so either can be chosen again.
                rb_normal.setChecked(true);
                previewText.setShadowLayer(shadowRadius, shadowDx, shadowDy, mPickedColorForShadow);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        shadowRadiusSeekBar = (SeekBar) textStyleDialog.findViewById(R.id.seek_shadow_radius);
        shadowRadiusSeekBar.setMax(20);
        shadowRadiusSeekBar.setProgress(5);
        shadowRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Radius runs from 2 at progress 0 to 22 at progress 20; the starting progress of
                // 5 gives 7.
                shadowRadius = progress + 2;
                previewText.getPaint().setMaskFilter(null);
                // setChecked fires the radio group's listener only when normal was not already
                // checked, and that listener also sets a new random gradient.
                rb_normal.setChecked(true);
                previewText.setShadowLayer(shadowRadius, shadowDx, shadowDy, mPickedColorForShadow);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The listeners did not run for the starting progress, so the starting values are worked
        // out here: dx = dy = 0 and radius = 7. No shadow is drawn on previewText until a shadow
        // control changes.
        shadowDx = shadowOffsetSeekBar.getProgress() - 25;
        shadowDy = shadowOffsetSeekBar.getProgress() - 25;
        shadowRadius = shadowRadiusSeekBar.getProgress() + 2;


        shadowColorGallery = (Gallery) textStyleDialog.findViewById(R.id.gl_shadow_color);
        // One palette list backs both galleries, so a position from either gallery indexes the
        // same list.
        final ArrayList colorList = HSVColors();


        shadowColorAdapter = new HrColorAdapter(PhotoEditorActivity.this, colorList);
        shadowColorGallery.setAdapter(shadowColorAdapter);
        shadowColorGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mPickedColorForShadow = (Integer) colorList.get(position);
                previewText.getPaint().setMaskFilter(null);
                rb_normal.setChecked(true);
                previewText.setShadowLayer(shadowRadius, shadowDx, shadowDy, mPickedColorForShadow);
            }


        });


        textColorGallery = (Gallery) textStyleDialog.findViewById(R.id.gl_text_color);


        textColorAdapter = new HrColorAdapter(PhotoEditorActivity.this, colorList);
        textColorGallery.setAdapter(textColorAdapter);
        textColorGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mPickedColorForText = (Integer) colorList.get(position);
                // The gradient shader is cleared first; otherwise it would be drawn instead of the
                // solid color.
                previewText.getPaint().setShader(null);
                previewText.setTextColor(mPickedColorForText);
            }


        });


        fontAdapter = new FontAdapter(getApplicationContext(), fontFiles);


        // The first font is the default, so the style buttons have a typeface before the spinner
        // reports a selection.
        type = Typeface.createFromAsset(getAssets(), fontFiles[0]);

        spinner_font = (Spinner) textStyleDialog.findViewById(R.id.spinner_font);
        spinner_font.setAdapter(fontAdapter);
        spinner_font.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                type = Typeface.createFromAsset(getAssets(), fontFiles[position]);
                // Reapplies the current bold and italic state to the new font. With the inverted
                // flags, isBold true adds NORMAL (0) and false adds BOLD. Example: isBold false,
                // isItalic true gives BOLD | NORMAL = BOLD.
                previewText.setTypeface(type, (isBold ? Typeface.NORMAL : Typeface.BOLD) | (isItalic ? Typeface.NORMAL : Typeface.ITALIC));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        boldButton = (ImageView) textStyleDialog.findViewById(R.id.iv_bold);
        italicButton = (ImageView) textStyleDialog.findViewById(R.id.iv_italik);
        underlineButton = (ImageView) textStyleDialog.findViewById(R.id.iv_ul);
        strikeButton = (ImageView) textStyleDialog.findViewById(R.id.iv_stroke);
        boldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Bold is off when isBold is true, so this branch turns it on, keeping italic if
                // it is on (isItalic false); the else branch drops bold and keeps italic the same
                // way.
                if (isBold == true) {
                    if (isItalic == false) {
                        previewText.setTypeface(type, Typeface.BOLD_ITALIC);
                    } else {
                        previewText.setTypeface(type, Typeface.BOLD);
                    }
                    isBold = false;
                } else {
                    if (isItalic == false) {
                        previewText.setTypeface(type, Typeface.ITALIC);
                    } else {
                        previewText.setTypeface(type, Typeface.NORMAL);
                    }
                    isBold = true;
                }
            }
        });

        italicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirror of the bold button: turns italic on or off while keeping the current bold
                // state.
                if (isItalic == true) {
                    if (isBold == false) {
                        previewText.setTypeface(type, Typeface.BOLD_ITALIC);
                    } else {
                        previewText.setTypeface(type, Typeface.ITALIC);
                    }
                    isItalic = false;
                } else {
                    if (isBold == false) {
                        previewText.setTypeface(type, Typeface.BOLD);
                    } else {
                        previewText.setTypeface(type, Typeface.NORMAL);
                    }
                    isItalic = true;
                }
            }
        });

        underlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Turning underline on ORs its flag into the paint. Turning it off calls
                // setPaintFlags(0), which drops every paint flag the TextView had, then puts
                // strike-through back if it is on (isStrike false).
                if (isUnderline == true) {
                    previewText.setPaintFlags(previewText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    isUnderline = false;
                    if (isStrike == false) {
                        previewText.setPaintFlags(previewText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                } else {
                    previewText.setPaintFlags(0);
                    if (isStrike == false) {
                        previewText.setPaintFlags(previewText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    isUnderline = true;
                }
            }
        });

        strikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirror of the underline button: setPaintFlags(0) on the way off, then underline
                // is restored if it is on.
                if (isStrike == true) {
                    previewText.setPaintFlags(previewText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    isStrike = false;
                    if (isUnderline == false) {
                        previewText.setPaintFlags(previewText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                } else {
                    previewText.setPaintFlags(0);
                    if (isUnderline == false) {
                        previewText.setPaintFlags(previewText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                    isStrike = true;

                }
            }
        });

        rg_gradiant = (RadioGroup) textStyleDialog.findViewById(R.id.rg_gradiant);
        rb_normal = (RadioButton) textStyleDialog.findViewById(R.id.rb_normal);
        // Normal clears the mask filter. Emboss and deboss also clear the shadow layer and set an
        // EmbossMaskFilter. Every choice, normal included, then calls applyGradient, so each
        // change sets a new gradient shader.
        rg_gradiant.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                if (checkedId == R.id.rb_normal) {
                    previewText.getPaint().setMaskFilter(null);
                } else if (checkedId == R.id.rb_emboss) {
                    // EmbossMaskFilter takes a light direction vector, ambient light level,
                    // specular strength and blur radius.
                    EmbossMaskFilter emboss = new EmbossMaskFilter(new float[]{1, 5, 1}, 0.8f, 8,
                            7);
                    previewText.setShadowLayer(0, 0, 0, 0);
                    previewText.getPaint().setMaskFilter(emboss);
                } else if (checkedId == R.id.rb_deboss) {
                    EmbossMaskFilter emboss = new EmbossMaskFilter(new float[]{0, -1, .5f}, 0.8f, 13, 7);
                    previewText.setShadowLayer(0, 0, 0, 0);
                    previewText.getPaint().setMaskFilter(emboss);
                }
                applyGradient();

            }
        });


        textConfirmButton = (ImageView) textStyleDialog.findViewById(R.id.btn_text_done_2);
        textConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // previewText's drawing cache is copied into a new, unattached ImageView.
                // loadBitmapFromView measures and draws that into a fresh bitmap, then its
                // transparent border is trimmed and the result doubled.
                ImageView snapshotView = new ImageView(getApplicationContext());
                previewText.buildDrawingCache();

                snapshotView.setImageBitmap(previewText.getDrawingCache());

                textBitmap = loadBitmapFromView(snapshotView);
                textBitmap = trimTransparentArea(textBitmap);


                // Doubling is done without filtering: a 120 x 40 trimmed text bitmap becomes 240 x
                // 80 with hard pixel edges.
                textBitmap = Bitmap.createScaledBitmap(textBitmap, textBitmap.getWidth() * 2, textBitmap.getHeight() * 2, false);

                previewText.setDrawingCacheEnabled(false);


                setResult(Activity.RESULT_OK);

                textStyleDialog.dismiss();


                final StickerView textSticker = new StickerView(PhotoEditorActivity.this);

                textSticker.setBitmap(textBitmap);

                // onDeleteClick removes the sticker from both mStickers and fl_Sticker. onEdit
                // moves edit mode from mCurrentView to the tapped sticker.
                textSticker.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        mStickers.remove(textSticker);
                        fl_Sticker.removeView(textSticker);
                    }

                    @Override
                    public void onEdit(StickerView stickersView) {
                        mCurrentView.setInEdit(false);
                        mCurrentView = stickersView;
                        mCurrentView.setInEdit(true);
                    }

                    @Override
                    public void onTop(StickerView stickersView) {
                        // Moves the sticker to the end of mStickers, leaving the list as is when
                        // it is already last; this changes the list order only.
                        int position = mStickers.indexOf(stickersView);
                        if (position == mStickers.size() - 1) {
                            return;
                        }
                        StickerView stickerView = (StickerView) mStickers.remove(position);
                        mStickers.add(mStickers.size(), stickerView);
                    }
                });


                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);


                textSticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));


                // The sticker is added with the MATCH_PARENT params, so it spans fl_Sticker.
                fl_Sticker.addView(textSticker, lp);

                mStickers.add(textSticker);
                // The new text sticker takes edit mode, and the previous current sticker leaves
                // it.
                setCurrentEdit(textSticker);


            }
        });

        textStyleDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled()) {
                    textStyleDialog.cancel();
                    return true;
                }
                return false;
            }

        });


        textStyleDialog.show();

    }

    public static Bitmap viewBitmap;
    public static Canvas viewCanvas;

    /**
     * Draws a view into a new ARGB_8888 bitmap. A view with no measured height, such as a new
     * ImageView never attached, is measured, laid out at the origin at its measured size and then
     * drawn; otherwise it is drawn at its current width and height. The bitmap and canvas are also
     * left in the static viewBitmap and viewCanvas, replaced on each call.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v.getMeasuredHeight() <= 0) {
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewBitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            viewCanvas = new Canvas(viewBitmap);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(viewCanvas);
            return viewBitmap;
        }


        viewBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        viewCanvas = new Canvas(viewBitmap);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(viewCanvas);
        return viewBitmap;
    }

    /**
     * Crops to the bounding box of pixels with alpha above zero, reading each pixel once with
     * getPixel. Example: in a 100 x 50 bitmap whose visible pixels lie in x 10..59 and y 5..24,
     * the result is the 50 x 20 area starting at (10, 5). If no pixel is visible the bounds stay
     * inverted and the method returns null.
     */
    Bitmap trimTransparentArea(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        int smallX = imgWidth;
        int largeX = -1;
        int smallY = imgHeight;
        int largeY = -1;

        for (int y = 0; y < imgHeight; y++) {
            for (int x = 0; x < imgWidth; x++) {
                // Alpha is the top byte of the ARGB int.
                int alpha = (bmp.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) {
                    if (x < smallX) smallX = x;
                    if (x > largeX) largeX = x;
                    if (y < smallY) smallY = y;
                    if (y > largeY) largeY = y;
                }
            }
        }


        if (largeX < smallX || largeY < smallY) {
            return null;
        }


        return Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
    }

    /**
     * Reads previewText's current size, builds a GradientManager for it and sets one of its random
     * linear gradients as the text paint's shader. The software layer lets the emboss mask filter
     * render, since hardware-accelerated drawing does not draw mask filters.
     */
    private void applyGradient() {
        mWidth=previewText.getWidth();
        mHeight=previewText.getHeight();

        Point p = new Point(mWidth, mHeight);
        mGradientManager = new GradientManager(getApplicationContext(), p);

        mRandom.nextInt(3);
        shader = mGradientManager.getRandomLinearGradient();

        previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        previewText.getPaint().setShader(shader);
    }

    public void removeborder() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
    }

    /**
     * Flattens mainframe1 into a bitmap, writes it as JPEG, then opens ShareActivity unless the
     * write failed.
     */
    private void create_Save_Image() {

        finaleditedbitmap = getMainFrameBitmap(mainframe1);

        saveImage(finaleditedbitmap);
        // A failed write leaves url null, and there is no image to share.
        if (url == null) {
            return;
        }
        Intent intent = new Intent(PhotoEditorActivity.this, ShareActivity.class);
        // 101 is the request code onActivityResult checks.
        startActivityForResult(intent, 101);

    }

    /**
     * Draws the frame and its children at the frame's current size. The frame must already be laid
     * out, because createBitmap rejects a zero width or height.
     */
    private Bitmap getMainFrameBitmap(FrameLayout layout) {
        Bitmap bitmap_frame;
        bitmap_frame = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap_frame);
        layout.draw(canvas);
        return bitmap_frame;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to Utility.Edit_Folder_name under external storage,
     * named by the current time to the second, and asks the media scanner to index it. Two saves
     * within the same second get the same name, so the second overwrites the first.
     */
    private void saveImage(Bitmap finalBitmap) {
        isAlreadySave = true;
        Log.v("TAG", "saveImageInCache is called");
        File storageDir = Environment.getExternalStorageDirectory();
        File myDir = new File(storageDir.getAbsolutePath() + "/" + Utility.Edit_Folder_name);
        // mkdirs leaves an existing folder as it is.
        myDir.mkdirs();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String formattedDate = sdf.format(new Date());
        String fname = formattedDate + ".jpg";
        File file = new File(myDir, fname);
        file.renameTo(file);
        String fileUrl = "file://" + storageDir.getAbsolutePath() + "/" + Utility.Edit_Folder_name + "/" + fname;

        // url is assigned before the write. If the write throws, the exception is printed and
        // url is set back to null.
        url = storageDir.getAbsolutePath() + "/" + Utility.Edit_Folder_name + "/" + fname;
        // try-with-resources closes the stream even when compress or flush throws.
        try (OutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(fileUrl)));
        } catch (Exception e) {
            e.printStackTrace();
            url = null;
        }
    }

    /**
     * Path of the last saved JPEG, or null after a failed write. It is static, so it outlives this
     * activity instance.
     */
    public static String _url, url;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 101) {

            setResult(RESULT_OK);
            finish();

        }
    }

    /**
     * Turns edit mode off on the previous current sticker before giving it to the new one.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    public void onThumbnailClick(Filter filter) {
        placeHolderImageView.setImageBitmap(filter.processFilter(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), thumbResId), 640, 640, false)));
    }

    /**
     * Binds the effect list: 17 entries, where position 0 means the original image and 1 to 16
     * each pick a FilterPack filter. A tap highlights the item and shows llProgress. Two seconds
     * later it puts the result on ivImg and hides llProgress.
     */
    private void setEffectList() {
        grid_effect = (HorizontalListView) findViewById(R.id.hvEffect);
        setArraylistForFilter();
        effectAdapter = new EffectAdapter(this, effectFrames);
        llProgress = (CardView) findViewById(R.id.llProgress);
        grid_effect.setAdapter(effectAdapter);


        grid_effect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                llProgress.setVisibility(View.VISIBLE);
                // The adapter is told the tapped position and redrawn so it can mark the
                // selection.
                effectAdapter.setSelectedItem(position);
                effectAdapter.notifyDataSetChanged();
                effectPosition = position;
                // Positions follow the order of effectFrames, and each of the 17 has a case. Every
                // tap except position 0 sets currentFilter; position 0 leaves it as it was.
                switch (position) {
                    case 0:
                        setOriginalImage = true;
                        Log.i("", "onItemClick: " + effectPosition);
                        break;

                    case 1:
                        currentFilter = FilterPack.getBlueMessFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effectPosition);
                        break;
                    case 2:
                        currentFilter = FilterPack.getAweStruckVibeFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effectPosition);
                        break;
                    case 3:
                        currentFilter = FilterPack.getLimeStutterFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effectPosition);
                        break;
                    case 4:
                        currentFilter = FilterPack.getNightWhisperFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effectPosition);
                        break;
                    case 5:
                        currentFilter = FilterPack.getAmazonFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effectPosition);
                        break;
                    case 6:
                        currentFilter = FilterPack.getAdeleFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effectPosition);
                        break;
                    case 7:
                        currentFilter = FilterPack.getCruzFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effectPosition);
                        break;
                    case 8:
                        currentFilter = FilterPack.getMetropolis(getApplicationContext());
                        Log.i("", "onItemClick: " + effectPosition);
                        break;
                    case 9:
                        currentFilter = FilterPack.getAudreyFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effectPosition);
                        break;
                    case 10:
                        currentFilter = FilterPack.getRiseFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effectPosition);
                        break;
                    case 11:
                        currentFilter = FilterPack.getMarsFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effectPosition);
                        break;
                    case 12:
                        currentFilter = FilterPack.getAprilFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effectPosition);
                        break;
                    case 13:
                        currentFilter = FilterPack.getHaanFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effectPosition);
                        break;
                    case 14:
                        currentFilter = FilterPack.getOldManFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effectPosition);
                        break;
                    case 15:
                        currentFilter = FilterPack.getClarendon(getApplicationContext());
                        Log.i("", "onItemClick: " + effectPosition);
                        break;
                    case 16:
                        currentFilter = FilterPack.getStarLitFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effectPosition);
                        break;

                }


                // The runnable shows what was tapped, two seconds later, so the last tap wins
                // even when taps come closer together. Each run filters a fresh mutable copy of
                // Gbls.selectedBitmap, so effects replace one another instead of stacking.
                final boolean showOriginal = setOriginalImage;
                final Filter tappedFilter = currentFilter;
                // Reset right after it is captured, so a filter tap after position 0 doesn't show
                // the original again.
                setOriginalImage = false;
                // A Handler made on the UI thread posts to the main looper, so the runnable may
                // update ivImg and llProgress.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (showOriginal) {
                            ivImg.setImageBitmap(Gbls.selectedBitmap);
                            llProgress.setVisibility(View.GONE);
                        } else {
                            filteredImage = Gbls.selectedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            ivImg.setImageBitmap(tappedFilter.processFilter(filteredImage));
                            llProgress.setVisibility(View.GONE);
                        }

                    }
                }, 2000);




            }


        });


    }

    /**
     * Seventeen identical thumbnails, one per effect position; the count has to match the cases in
     * setEffectList.
     */
    private void setArraylistForFilter() {
        effectFrames = new ArrayList<>();
        effectFrames.add(new FrameModel(R.mipmap.theme_thumb));
        effectFrames.add(new FrameModel(R.mipmap.theme_thumb));
        effectFrames.add(new FrameModel(R.mipmap.theme_thumb));
        effectFrames.add(new FrameModel(R.mipmap.theme_thumb));
        effectFrames.add(new FrameModel(R.mipmap.theme_thumb));
        effectFrames.add(new FrameModel(R.mipmap.theme_thumb));
        effectFrames.add(new FrameModel(R.mipmap.theme_thumb));
        effectFrames.add(new FrameModel(R.mipmap.theme_thumb));
        effectFrames.add(new FrameModel(R.mipmap.theme_thumb));
        effectFrames.add(new FrameModel(R.mipmap.theme_thumb));
        effectFrames.add(new FrameModel(R.mipmap.theme_thumb));
        effectFrames.add(new FrameModel(R.mipmap.theme_thumb));
        effectFrames.add(new FrameModel(R.mipmap.theme_thumb));
        effectFrames.add(new FrameModel(R.mipmap.theme_thumb));
        effectFrames.add(new FrameModel(R.mipmap.theme_thumb));
        effectFrames.add(new FrameModel(R.mipmap.theme_thumb));
        effectFrames.add(new FrameModel(R.mipmap.theme_thumb));
    }

    /**
     * Binds the sticker list. stickerIds is built first because the adapter and the click handler
     * index it. A tap creates a StickerView from the drawable at that position and wires its
     * delete, edit and to-top callbacks. It then adds the sticker to fl_Sticker and mStickers,
     * makes it current and closes the list, setting flagForSticker so the next Sticker tap reopens
     * it.
     */
    private void setStickerList() {
        setArraylistForSticker();
        grid_Sticker = (HorizontalListView) findViewById(R.id.grid_Sticker);
        stickerAdapter = new StickerAdapter(this, stickerIds);
        grid_Sticker.setAdapter(stickerAdapter);
        grid_Sticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final StickerView stickerView = new StickerView(PhotoEditorActivity.this);
                stickerId = stickerIds.get(position);
                stickerView.setImageResource(stickerId);
                stickerView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        mStickers.remove(stickerView);
                        fl_Sticker.removeView(stickerView);
                    }

                    @Override
                    public void onEdit(StickerView stickersView) {
                        mCurrentView.setInEdit(false);
                        mCurrentView = stickersView;
                        mCurrentView.setInEdit(true);
                    }

                    @Override
                    public void onTop(StickerView stickersView) {
                        int position = mStickers.indexOf(stickersView);
                        if (position == mStickers.size() - 1) {
                            return;
                        }
                        StickerView stickerView = (StickerView) mStickers.remove(position);
                        mStickers.add(mStickers.size(), stickerView);
                    }
                });


                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);


                stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));


                fl_Sticker.addView(stickerView, lp);

                mStickers.add(stickerView);
                setCurrentEdit(stickerView);
                // Only the sticker list closes here; flagForTheme is left unchanged.
                grid_Sticker.setVisibility(View.GONE);
                flagForSticker = true;

            }
        });
    }

    /**
     * 35 drawables, s1 to s35; the list position is the index a grid tap reads.
     */
    private void setArraylistForSticker() {
        stickerIds = new ArrayList<>();
        stickerIds.add(R.drawable.s1);
        stickerIds.add(R.drawable.s2);
        stickerIds.add(R.drawable.s3);
        stickerIds.add(R.drawable.s4);
        stickerIds.add(R.drawable.s5);
        stickerIds.add(R.drawable.s6);
        stickerIds.add(R.drawable.s7);
        stickerIds.add(R.drawable.s8);
        stickerIds.add(R.drawable.s9);
        stickerIds.add(R.drawable.s10);
        stickerIds.add(R.drawable.s11);
        stickerIds.add(R.drawable.s12);
        stickerIds.add(R.drawable.s13);
        stickerIds.add(R.drawable.s14);
        stickerIds.add(R.drawable.s15);
        stickerIds.add(R.drawable.s16);
        stickerIds.add(R.drawable.s17);
        stickerIds.add(R.drawable.s18);
        stickerIds.add(R.drawable.s19);
        stickerIds.add(R.drawable.s20);
        stickerIds.add(R.drawable.s21);
        stickerIds.add(R.drawable.s22);
        stickerIds.add(R.drawable.s23);
        stickerIds.add(R.drawable.s24);
        stickerIds.add(R.drawable.s25);
        stickerIds.add(R.drawable.s26);
        stickerIds.add(R.drawable.s27);
        stickerIds.add(R.drawable.s28);
        stickerIds.add(R.drawable.s29);
        stickerIds.add(R.drawable.s30);
        stickerIds.add(R.drawable.s31);
        stickerIds.add(R.drawable.s32);
        stickerIds.add(R.drawable.s33);
        stickerIds.add(R.drawable.s34);
        stickerIds.add(R.drawable.s35);

    }


    /***********
     * FB Interstitial======================================
     ****************/
    private void initFBInterstitial(Context context) {
        // Creates the interstitial with the placement id from R.string.fb_interstitial. Only
        // dismissal is acted on: it starts loading the next ad so a later save can show one, and
        // the other callbacks do nothing.
        interstitialAd = new InterstitialAd(PhotoEditorActivity.this, context.getResources()
                .getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadFBInterstitial();
            }
        });
    }

    /**
     * Skips the load when no ad object exists; each call starts a new load.
     */
    private void loadFBInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    /**
     * Shows the ad only when it has loaded, so a save before loading finishes shows none.
     */
    public void showFBInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }


}
