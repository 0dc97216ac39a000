/*
 * Builds a picture from a background and a movable text sticker inside a StickerView, then saves
 * it to the shared DCIM folder. onCreate finds the views and hands this activity to each click and
 * sticker listener. It creates the single TextSticker and fills the horizontal background list
 * from textureDrawableIds. onActivityResult routes picked images through CropImageActivity and
 * sets the result as the StickerView background. The static stickerView and bitmap fields are
 * shared with any code that reaches them through the class. saveImageToGallery writes whatever
 * bitmap holds, and it also runs from onRequestPermissionsResult when request code 1 is granted.
 */
package com.renvodor.mvmaster.ui.image_maker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.nativeads.NativeAdActivity;
import app.imagemaker.ui.BackgroundAdapter;
import app.imagemaker.ui.OpenColorDialogClickListener;
import app.imagemaker.ui.OpenTextDialogClickListener;
import app.imagemaker.ui.PickImageClickListener;
import app.imagemaker.ui.RandomColorClickListener;
import app.imagemaker.ui.SaveImageClickListener;
import app.imagemaker.ui.ShareClickListener;
import app.imagemaker.ui.ShowFirstBackgroundsListener;
import app.imagemaker.ui.ShowFontsClickListener;
import app.imagemaker.ui.ShowSecondBackgroundsListener;
import app.imagemaker.ui.StickerEventListener;
import app.imagemaker.ui.UnlockEditingClickListener;

import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import com.renvodor.mvmaster.R;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Fields are public and two are static, and onCreate passes this activity into every listener, so
 * state here can be read or changed from outside the class between calls.
 */
public class ImageMakerNewActivity extends NativeAdActivity {


    public LinearLayout stickerLayout;
    public ImageView pickImageButton;
    public FrameLayout frameLayout;
    public RecyclerView backgroundsList;
    /**
     * One slot for the whole process, not one per activity instance. It is assigned in onCreate
     * and cleared in onDestroy only when it still points at this activity's own view.
     */
    public static StickerView stickerView;
    /**
     * Read by saveImageToGallery. Nothing in this class assigns it, so whatever set it last
     * decides what gets saved.
     */
    public static Bitmap bitmap;
    public TextView gradientLabel, textureLabel, selectImageLabel, selectColorLabel, shareLabel,
            addTextLabel, fontStyleLabel, colorPickerLabel;
    public ImageView randomColorButton, gradientButton, textureButton, addTextButton, fontStyleButton
            , fontColorButton, shareButton, saveButton;

    public int[] gradientDrawableIds = new int[]{
            R.drawable.g1, R.drawable.g2, R.drawable.g3, R.drawable.g6,
            R.drawable.g7, R.drawable.g8, R.drawable.g9, R.drawable.g10,
            R.drawable.g11, R.drawable.g12, R.drawable.g13, R.drawable.g14, R.drawable.g15

    };
    /**
     * ARGB colour for the text paint. It is 0, fully transparent black, until onCreate sets it to
     * white.
     */
    public int selectedColor;
    public Dialog dialog;
    public ImageView backButton;
    public Typeface typeface;
    /**
     * Asset-relative paths for Typeface.createFromAsset. Asset lookup is case-sensitive, so
     * entries such as "font/albas.TTF" must match the file names exactly. Index 0 is the font
     * loaded at start.
     */
    public static final String[] fontPaths = new String[]{
            "font/aerolite_bold.otf", "font/albas.TTF", "font/castro.ttf", "font/metro.otf",
            "font/amitaregular.ttf", "font/antipastoprbold.ttf", "font/avenuex_regular.otf", "font/baveuse.ttf",
            "font/bodygrost.ttf", "font/bombardment.ttf", "font/swis.otf", "font/brockscript.ttf",
            "font/burnstowndam.ttf", "font/calligraphy.ttf", "font/cartamalingaline.ttf", "font/cocogoosenarrow.ttf",
            "font/codeccold_bold.ttf", "font/coloryourworld.ttf", "font/coventygarden.ttf", "font/dlet.ttf",
            "font/actionj.ttf", "font/adlery_blockletter.ttf", "font/drsomantiques.ttf", "font/fancypants.ttf",
            "font/floral.ttf", "font/font.TTF", "font/freeakshow.ttf", "font/gunplay.ttf",
            "font/headlinefont.ttf", "font/headlinrwideblack.ttf", "font/letseat.ttf", "font/mexalet.ttf",
            "font/mistv.TTF", "font/negativespace.ttf", "font/neurochrome.ttf", "font/paisleycaps.ttf",
            "font/parklane.ttf", "font/perfograma.otf", "font/pgproofbold.ttf", "font/precious.ttf",
            "font/rhumbascript.ttf", "font/romanlandbold.ttf", "font/screamreal.ttf", "font/shocard.ttf",
            "font/sketchgothik.ttf", "font/skt.ttf", "font/trisian.ttf", "font/xtrusion.ttf"
    };

    public String defaultText = "Good Morning";
    public TextSticker textSticker;
    /**
     * Handed to BackgroundAdapter in onCreate, so this order is the order the adapter receives.
     */
    public int[] textureDrawableIds = new int[]{
            R.drawable.t9, R.drawable.t10, R.drawable.t7,
            R.drawable.t17, R.drawable.t16, R.drawable.t4,
            R.drawable.t5, R.drawable.t6, R.drawable.t1,
            R.drawable.t2, R.drawable.t3, R.drawable.t8,
            R.drawable.t11, R.drawable.t12, R.drawable.t31,
            R.drawable.t13, R.drawable.t14, R.drawable.t15,
            R.drawable.t19, R.drawable.t21, R.drawable.t22,
            R.drawable.t23, R.drawable.t25, R.drawable.t26,
            R.drawable.t29, R.drawable.t31, R.drawable.t34

    };
    /**
     * Asset path of the current font. onCreate sets it to fontPaths[0] before building typeface
     * from it.
     */
    public String fontPath;

    /**
     * Renders a view into a new bitmap of its current size. The view must already be laid out,
     * because a zero width or height makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap captureView(View view) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy built from a fresh builder with no checks enabled, replacing any VM
        // policy set earlier in the process.
        StrictMode.setVmPolicy(builder.build());
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1080 view needs 1080 × 1080 × 4 =
        // 4,665,600 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painting the background drawable, or plain white when there is none, before view.draw
        // means transparent parts of the view come out white rather than see-through.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the static bitmap field, not a fresh capture, so the caller must assign
     * ImageMakerNewActivity.bitmap first. Any exception, including a null bitmap or an unwritable
     * folder, is shown as a toast with its message.
     */
    @SuppressLint("WrongConstant")
    public void saveImageToGallery() {
        Bitmap bitmap = ImageMakerNewActivity.bitmap;
        try {
            File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // The folder is DCIM plus the app_name string. The mkdirs result is not checked, so if
            // creation fails the FileOutputStream below throws, and the catch turns that into a
            // toast.
            File dir = new File(dcimDir.toString() + "/" + getResources().getString(R.string.app_name));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Names come from the current time in milliseconds, e.g. IMG_123456789.png. Two saves
            // in the same millisecond get the same name, and the delete below lets the second
            // write replace the first.
            File file = new File(dir, "IMG_" + Calendar.getInstance().getTimeInMillis() + ".png");
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so Android ignores the quality value of 100 for this format.
                // The try-with-resources closes the stream even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
            // Asks the media scanner to index the new file so gallery apps can list it. The null
            // callback means no notice comes back when scanning ends.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
            Toast.makeText(this, " save to gellery", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles three request codes. Crop.REQUEST_PICK opens the cropper, Crop.REQUEST_CROP sets the
     * cropped file as the background, and code 1 both opens the cropper and shows the uncropped
     * image at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == Crop.REQUEST_PICK) {
            if (resultCode == RESULT_OK) {
                Uri source = result.getData();
                // Every crop writes to the same cache file, "cropped", so each one overwrites the
                // last.
                Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
                Intent intent = new Intent();
                intent.setData(source);
                intent.putExtra("output", destination);
                // An aspect of 1 by 1 asks CropImageActivity for a square crop.
                intent.putExtra("aspect_x", 1);
                intent.putExtra("aspect_y", 1);
                intent.setClass(this, CropImageActivity.class);
                startActivityForResult(intent, Crop.REQUEST_CROP);
            }
        } else if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                // Reads back the "output" extra from the crop result, which is the cache file Uri
                // passed in.
                Uri uri = result.getParcelableExtra("output");
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    // If the stream cannot be decoded, createFromStream returns null, and
                    // setBackground(null) leaves the StickerView with no background.
                    Drawable drawable = Drawable.createFromStream(in, "name");
                    stickerView.setBackground(drawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Crop.RESULT_ERROR)
                Toast.makeText(this, ((Throwable) result.getSerializableExtra("error")).getMessage(), Toast.LENGTH_SHORT).show();
        }
        // This is a separate if, not an else-if. It cannot also match REQUEST_PICK or REQUEST_CROP.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri uri = result.getData();
            if (uri != null) {
                // Queries the picked Uri for the MediaStore DATA column. The cursor is closed
                // before the crop is started.
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                    cursor.getString(columnIndex);
                }
                cursor.close();
                final Intent intent = new Intent();
                intent.setData(uri);
                // Output is the same cache file as above, so the picked image itself is left as it is.
                intent.putExtra("output", Uri.fromFile(new File(getCacheDir(), "cropped")));
                intent.putExtra("aspect_x", 1);
                intent.putExtra("aspect_y", 1);
                intent.setClass(this, CropImageActivity.class);
                startActivityForResult(intent, Crop.REQUEST_CROP);
                // startActivityForResult returns at once, so the uncropped image shows as the
                // background first. The REQUEST_CROP result replaces it once cropping finishes.
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    stickerView.setBackground(Drawable.createFromStream(in, "name"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Runs in a fixed order. Layout and ads come first, then the view lookups, the colour and text
     * state, the listeners, the background list, the text sticker, and the StickerView icons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_maker);
        LinearLayout adContainer= findViewById(R.id.adViewContainer);

        loadAdListOrFallback(adContainer, adContainer);
        gradientLabel = findViewById(R.id.tvBG);
        textureLabel = findViewById(R.id.tvBackground);
        selectImageLabel = findViewById(R.id.tvSelectImage);
        selectColorLabel = findViewById(R.id.tvSelectColor);
        shareLabel = findViewById(R.id.tvTextStyle);
        addTextLabel = findViewById(R.id.tvAddText);
        fontStyleLabel = findViewById(R.id.tvFontStyle);
        colorPickerLabel = findViewById(R.id.tvColorPicker);
        fontColorButton = findViewById(R.id.fontcolor);
        shareButton = findViewById(R.id.share);

        randomColorButton = findViewById(R.id.bkontuch);
        pickImageButton = findViewById(R.id.refresh);
        frameLayout = findViewById(R.id.frame);
        backgroundsList = findViewById(R.id.Backgrounds);
        gradientButton = findViewById(R.id.bkgradiant);
        textureButton = findViewById(R.id.bkTexture);
        saveButton = findViewById(R.id.savebutton);
        fontStyleButton = findViewById(R.id.fontstyle);
        addTextButton = findViewById(R.id.etText);
        stickerLayout = findViewById(R.id.llsticker);
        // This must be set before textSticker.textPaint.setColor(selectedColor) below, which reads it.
        selectedColor = Color.WHITE;

        Intent intent = getIntent();
        // fontPath must be set before createFromAsset below, which loads it. A missing asset makes
        // createFromAsset throw a RuntimeException.
        fontPath = fontPaths[0];
        // This replaces the field's "Good Morning" value. When the launching Intent has no "Text"
        // extra, it becomes null, and that null is what reaches textSticker.text.
        defaultText = intent.getStringExtra("Text");
        typeface = Typeface.createFromAsset(getAssets(), fontPath);
        addTextButton.setOnClickListener(new OpenTextDialogClickListener(this));
        fontColorButton.setOnClickListener(new OpenColorDialogClickListener(this));
        pickImageButton.setOnClickListener(new PickImageClickListener(this));
        saveButton.setOnClickListener(new SaveImageClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        randomColorButton.setOnClickListener(new RandomColorClickListener(this));
        gradientButton.setOnClickListener(new ShowFirstBackgroundsListener(this));
        textureButton.setOnClickListener(new ShowSecondBackgroundsListener(this));
        fontStyleButton.setOnClickListener(new ShowFontsClickListener(this));

        // Tells the RecyclerView that its own size does not change when the adapter's contents
        // change.
        backgroundsList.setHasFixedSize(true);
        LinearLayoutManager manager;
        // Horizontal list, not reversed, so item 0 sits at the start edge.
        manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        backgroundsList.setLayoutManager(manager);
        stickerView = findViewById(R.id.sticker);
        // The transparent drawable is assigned before both rectangles are set from getWidth and
        // getHeight, so they span the whole sticker from 0,0.
        textSticker = new TextSticker(this);
        textSticker.drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background);
        textSticker.realBounds.set(0, 0, textSticker.getWidth(), textSticker.getHeight());
        textSticker.textRect.set(0, 0, textSticker.getWidth(), textSticker.getHeight());
        textSticker.textPaint.setColor(selectedColor);
        // The text is set before resizeText runs. The typeface is applied after it.
        textSticker.text = defaultText;
        textSticker.resizeText();
        textSticker.textPaint.setTypeface(typeface);

        // The first background is R.drawable.t1, which is also one of the textureDrawableIds
        // entries.
        stickerView.setBackground(getApplicationContext().getDrawable(R.drawable.t1));

        // second argument is the icon's corner position
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(getDrawable(R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.iconEvent = new ZoomIconEvent();

        // Corner 0 gets the delete icon, corner 1 the flip icon and corner 3 the zoom icon. Each
        // icon's iconEvent decides what dragging or tapping it does.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(getDrawable(R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.iconEvent = new DeleteIconEvent();

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(getDrawable(R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.iconEvent = new FlipHorizontallyEvent();
        // Unlocked so the sticker can be moved and edited at once. Constrained so it is kept
        // inside the view while moving.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.addSticker(textSticker);
        stickerView.setOnClickListener(new UnlockEditingClickListener(this));
        // The list starts out showing the textureDrawableIds backgrounds.
        backgroundsList.setAdapter(new BackgroundAdapter(textureDrawableIds, this, stickerView, textSticker,2));

        // StickerEventListener receives this activity, so sticker events can reach the fields
        // above.
        stickerView.setOnStickerOperationListener(new StickerEventListener(this));
        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed is followed by an explicit finish, so the activity closes even if
                // the back handling does not end it.
                onBackPressed();
                finish();
            }
        });

    }


    /**
     * The check compares references. If a newer instance of this activity has already stored its
     * own view in the static field, findViewById here returns the older view, so the newer one is
     * kept.
     */
    @Override
    public void onDestroy() {
        // The static view is dropped once its screen goes, so it no longer holds this activity.
        if (stickerView == findViewById(R.id.sticker)) {
            stickerView = null;
        }
        super.onDestroy();
    }

    /**
     * Resets eight buttons and eight labels to the unSelected colour, then tints only the given
     * pair with the selected colour. A null argument leaves that side unselected. SRC_IN keeps
     * each icon's alpha and replaces its colour.
     */
    public void highlightSelection(ImageView selectedButton, TextView selectedLabel) {
        gradientButton.setColorFilter(ContextCompat.getColor(this, R.color.unSelected), android.graphics.PorterDuff.Mode.SRC_IN);
        gradientLabel.setTextColor(getResources().getColor(R.color.unSelected));
        textureButton.setColorFilter(ContextCompat.getColor(this, R.color.unSelected), android.graphics.PorterDuff.Mode.SRC_IN);
        textureLabel.setTextColor(getResources().getColor(R.color.unSelected));
        pickImageButton.setColorFilter(ContextCompat.getColor(this, R.color.unSelected), android.graphics.PorterDuff.Mode.SRC_IN);
        selectColorLabel.setTextColor(getResources().getColor(R.color.unSelected));
        randomColorButton.setColorFilter(ContextCompat.getColor(this, R.color.unSelected), android.graphics.PorterDuff.Mode.SRC_IN);
        selectImageLabel.setTextColor(getResources().getColor(R.color.unSelected));
        shareButton.setColorFilter(ContextCompat.getColor(this, R.color.unSelected), android.graphics.PorterDuff.Mode.SRC_IN);
        shareLabel.setTextColor(getResources().getColor(R.color.unSelected));
        addTextButton.setColorFilter(ContextCompat.getColor(this, R.color.unSelected), android.graphics.PorterDuff.Mode.SRC_IN);
        addTextLabel.setTextColor(getResources().getColor(R.color.unSelected));
        fontStyleButton.setColorFilter(ContextCompat.getColor(this, R.color.unSelected), android.graphics.PorterDuff.Mode.SRC_IN);
        fontStyleLabel.setTextColor(getResources().getColor(R.color.unSelected));
        fontColorButton.setColorFilter(ContextCompat.getColor(this, R.color.unSelected), android.graphics.PorterDuff.Mode.SRC_IN);
        colorPickerLabel.setTextColor(getResources().getColor(R.color.unSelected));
        if (selectedButton != null) {
            selectedButton.setColorFilter(ContextCompat.getColor(this, R.color.selected), android.graphics.PorterDuff.Mode.SRC_IN);
        }
        if (selectedLabel != null) {
            selectedLabel.setTextColor(getResources().getColor(R.color.selected));
        }
    }

    /**
     * Request code 1 here belongs to the permission callback, a separate channel from request code
     * 1 in onActivityResult. When the user cancels, grantResults is empty, so the length check
     * sends that case to the toast.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImageToGallery();
            } else {
                Toast.makeText(this, "Enabel permission to save", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
