/*
 * Lets the user pick gallery photos, crop each one with UCrop, and pass the cropped set to the
 * video creation screen, or, in single-image mode, return one cropped photo to the caller.
 * onCreate reads the intent extras, may start a rewarded ad load, and builds the folder and image
 * lists from MediaStore. In multi-image mode it also runs ConfigLoaderTask, which reads a template
 * config from the app media folder to set imageCount, the aspect ratios and the editable text
 * fields. cropCapturedImage and cropPickedImage launch UCrop, and onActivityResult adds each
 * cropped path to selectedImages and refreshes the selection strip and counter. openVideoCreation
 * proceeds only when the selection is complete, and a successful result from that screen finishes
 * this activity with RESULT_OK.
 */
package com.renvodor.mvmaster.ui.select_image;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialAdManager;
import app.gallery.selection.ImageDeleteListener;
import app.gallery.selection.SelectedImageAdapter;
import app.nativeads.ImageQuery;
import app.nativeads.NativeAdActivity;
import app.nativeads.StorageHelper;
import app.selectimage.adapter.AdDismissCallback;
import app.selectimage.adapter.AdLoadListener;
import app.selectimage.adapter.ActivityNullCheckRunnable;
import app.selectimage.adapter.EditFieldAdapter;
import app.selectimage.adapter.FinishClickListener;
import app.selectimage.adapter.HideFirstViewClickListener;
import app.selectimage.adapter.HideSecondViewClickListener;
import app.selectimage.adapter.HideThirdViewClickListener;
import app.selectimage.adapter.ImageSelectAdapter;
import app.selectimage.adapter.ShowPanelClickListener;
import app.ui.lists.GalleryFolderAdapter;

import com.renvodor.mvmaster.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.Gson;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.modalclass.AlbumFile;
import com.renvodor.mvmaster.modalclass.AlbumFolder;
import com.renvodor.mvmaster.modalclass.AspectRatioClass;
import com.renvodor.mvmaster.modalclass.EditModel;
import com.renvodor.mvmaster.ui.audio_list.AddAudioActivity;
import com.renvodor.mvmaster.ui.video_create.VideoCreatingActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectImageActivity extends NativeAdActivity implements GalleryFolderAdapter.GalleryFolderListener, ImageDeleteListener {
    public RecyclerView folderListView;
    public GalleryFolderAdapter folderAdapter;
    public RecyclerView imageListView;
    public ImageSelectAdapter imageAdapter;
    public RecyclerView selectionListView;

    /**
     * Parsed template config, written by ConfigLoaderTask on its worker thread; if more than one
     * matching config file exists, the last one parsed replaces the earlier ones.
     */
    public JSONObject configJson;

    public TextView selectedCountText;
    public ImageView backButton, exportButton;
    public ArrayList<AlbumFolder> albumFolders = new ArrayList();
    /**
     * One entry for each config image that has an "aspect" object, so the list can be shorter than
     * imageCount; the shown code only appends to it.
     */
    public ArrayList<AspectRatioClass> aspectRatios = new ArrayList();
    /**
     * Defaults to a 16:9 ratio; in single-image mode onCreate replaces both values with the
     * ASPECT_X and ASPECT_Y extras, which become 0 when missing; the crop methods pass them to
     * UCrop only in that mode.
     */
    public int aspectX = 16;
    public int aspectY = 9;

    public class ConfigLoaderTask extends AsyncTask<Void, Void, Void> {



        @Override
        public Void doInBackground(Void... voids) {

            // Same folder the crop methods write into: root path plus StorageHelper.mediaPath,
            // with no separator added between the two parts.
            StringBuilder effectPathBuilder = new StringBuilder();
            effectPathBuilder.append(StorageHelper.getRootDirectoryPath(SelectImageActivity.this));
            effectPathBuilder.append(StorageHelper.mediaPath);

            File effectFolder = new File(effectPathBuilder.toString());

            // When the folder is missing nothing is set, so imageCount stays 0, the counter reads
            // "Photos 0/0", and multi-image crops are refused by the imageCount != 0 guard.
            if (effectFolder.exists()) {
                for (File file : effectFolder.listFiles()) {

                    // Each file is tested on its own, so if several names contain the substring,
                    // the last one in listFiles order ends up in the static backgroundVideoPath.
                    if (file.getName().contains("background_video")) {
                        backgroundVideoPath = file.getPath();
                    }

                    // A name containing "python" selects mediaType 0 and also reads the "texts"
                    // array, while "system_log" selects mediaType 1 and reads images only; if both
                    // files exist, both are parsed in listFiles order and their aspect entries
                    // accumulate.
                    if (file.getName().contains("python")) {
                        StorageHelper.mediaType = 0;
                        try {
                            configJson = new JSONObject(AppUtils.readText(file.getAbsolutePath()));
                            JSONArray imagesArray = configJson.getJSONArray("images");
                            // The number of entries in "images" is how many photos the user must
                            // select; for example, 5 entries require 5 cropped photos.
                            imageCount = imagesArray.length();

                            for (int i = 0; i < imagesArray.length(); i++) {
                                JSONObject imageObject = imagesArray.getJSONObject(i);
                                if (imageObject.has("aspect")) {
                                    // Each "aspect" object is converted back to a string and
                                    // mapped by Gson onto AspectRatioClass.
                                    aspectRatios.add((new Gson()).fromJson(imageObject.getJSONObject("aspect").toString(), AspectRatioClass.class));
                                }
                            }
                            // The inner try keeps a missing or bad "texts" array from discarding
                            // the image count and aspects already read; its toast goes through
                            // runOnUiThread because doInBackground runs off the main thread.
                            try {
                                // image text
                                JSONArray textArray = configJson.getJSONArray("texts");
                                if (textArray.length() > 0) {
                                    for (int i = 0; i < textArray.length(); i++) {
                                        JSONObject textObject = textArray.getJSONObject(i);
                                        EditModel editModel = new EditModel();
                                        String label = textObject.getString("label");
                                        String value = textObject.getString("value");
                                        editModel.setLable(label);
                                        editModel.setValue(value);
                                        // editModels is filled on the worker thread and only read
                                        // in onPostExecute, which runs after doInBackground has
                                        // finished.
                                        editModels.add(editModel);
                                    }
                                }
                            }catch (Exception e){
                                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Exception", Toast.LENGTH_SHORT).show());
                                e.printStackTrace();
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }

                    } else if (file.getName().contains("system_log")) {
                        StorageHelper.mediaType = 1;
                        try {
                            configJson = new JSONObject(AppUtils.readText(file.getAbsolutePath()));
                            JSONArray imagesArray = configJson.getJSONArray("images");
                            imageCount = imagesArray.length();
                            for (int i = 0; i < imagesArray.length(); i++) {
                                JSONObject imageObject = imagesArray.getJSONObject(i);
                                if (imageObject.has("aspect")) {
                                    aspectRatios.add((new Gson()).fromJson(imageObject.getJSONObject("aspect").toString(), AspectRatioClass.class));
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the main thread once loading ends; for example, imageCount 5 shows "Photos
            // 0/5".
            selectedCountText.setText(new StringBuilder("Photos 0/").append(imageCount).toString());
            // The text list rvText gets a layout manager and adapter only when at least one text
            // field was read.
            if (!editModels.isEmpty()) {
                RecyclerView rvEdit =    findViewById(R.id.rvText);
                rvEdit.setLayoutManager(new LinearLayoutManager(SelectImageActivity.this, RecyclerView.VERTICAL, false));
                rvEdit.setAdapter(new EditFieldAdapter(SelectImageActivity.this,editModels));
            }
        }
    }

    /**
     * Stays 0 until ConfigLoaderTask completes; it is never set in single-image mode.
     */
    public int imageCount;
    /**
     * Set to the current selection size just before each crop and used to name the output file;
     * with 2 photos already selected, the next file is index 2.
     */
    public int imageIndex = -1;
    public String imageThumb;
    /**
     * Cropped output paths in the order they were added; VideoCreatingActivity receives them in
     * this order as a JSON array.
     */
    public ArrayList<String> selectedImages = new ArrayList<>();
    public LinearLayout selectImagesLayout;
    public SelectedImageAdapter selectionAdapter;
    public boolean singleImageMode = false;
    /**
     * Static, so a value found by one instance remains for later instances until a new match
     * overwrites it.
     */
    public static String backgroundVideoPath = "";
    /**
     * Static copy of the PreViewViewo extra, forwarded as the video_path extra.
     */
    public static String videoPath ;
    public static String logTag = "SelectImageActivity";
    public ArrayList<AlbumFile> albumFiles = new ArrayList<>();
    public int duration;
    /**
     * Created during construction on the main thread, so its callbacks run there; onDestroy clears
     * its queue.
     */
    public Handler callbackHandler = new Handler();
    /**
     * Reset to false on every crop result, on UCrop errors and on any cancelled result.
     */
    public boolean cropping = false;
    public ArrayList<String> folderNames = new ArrayList<>();
    public RelativeLayout editTextLayout;
    public Button cancelButton, addButton;
    public View addTextView;
    public View watermarkView;
    public ImageView closeDialogImage;
    /**
     * Only the value "1" (case ignored) shows the rlEditText panel.
     */
    public String textAllow = "";
    public boolean watermarkEnabled;
    /**
     * Holds the loaded ADX rewarded ad, or null after a failed load.
     */
    public RewardedAd rewardedAd;
    public ArrayList<EditModel> editModels = new ArrayList<>();

    /**
     * Loads the rewarded ad under the key stored in MyHelper.adxRewardKey. When loading fails,
     * rewardedAd is set to null and nothing else happens.
     */
    public void loadAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        RewardedAd.load(this, MyHelper.getStringPrefOrOne(MyHelper.adxRewardKey), adRequest, new AdLoadHandler());
    }

    /** Load callback of the ADX rewarded ad; AdDismissCallback reaches the activity through it. */
    public class AdLoadHandler extends RewardedAdLoadCallback {
        public final SelectImageActivity activity = SelectImageActivity.this;

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            // Clearing the field also drops any ad that was loaded earlier.
            SelectImageActivity.this.rewardedAd = null;

        }

        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            SelectImageActivity.this.rewardedAd = rewardedAd;
            // The dismiss callback is attached as soon as the ad loads, so it is in place before
            // the ad can be shown.
            rewardedAd.setFullScreenContentCallback(new AdDismissCallback(this));

        }
    }

    /**
     * In single-image mode this only stores the flag. Otherwise the selection size must equal
     * imageCount exactly; for example, 3 of 5 selected shows "Please select 5 images".
     */
    public void openVideoCreation(boolean watermarkEnabled) {
        this.watermarkEnabled = watermarkEnabled;
        if (!this.singleImageMode) {
            if (this.selectedImages.size() == this.imageCount) {
                Intent intent = new Intent(this, VideoCreatingActivity.class);
                // Gson turns the path list into a JSON string array, which the next screen has to
                // parse back.
                intent.putExtra("imageArray", new Gson().toJson(this.selectedImages));
                intent.putExtra("image_thumb", imageThumb);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("watermark", this.watermarkEnabled);
                intent.putExtra("bName", (String) null);


                // Request code 1111 is matched in onActivityResult, where a RESULT_OK makes this
                // activity finish with RESULT_OK too.
                startActivityForResult(intent, 1111);
                new Handler().postDelayed(new ActivityNullCheckRunnable(this), 500);

            } else {
                Toast.makeText(this, new StringBuilder("Please select ").append(this.imageCount).append(" images").toString(), Toast.LENGTH_SHORT).show();

            }
        }
    }




    /**
     * Builds the destination root + mediaPath + separator + "img_N.jpg", where N is the current
     * selection size. Single-image mode always crops with the aspectX:aspectY ratio. Multi-image
     * mode crops without a set ratio and only while imageCount is non-zero and larger than the
     * selection; otherwise the call does nothing.
     */
    public void cropCapturedImage(Uri uri) {
        StringBuilder stringBuilder = new StringBuilder();
        this.imageIndex = this.selectedImages.size();
        String fileName1 = "img_" + this.imageIndex + ".jpg";
        stringBuilder.append(StorageHelper.getRootDirectoryPath(this));
        stringBuilder.append(StorageHelper.mediaPath);
        stringBuilder.append(File.separator);
        stringBuilder.append(fileName1);
        if (this.singleImageMode) {
            Bundle options = new Bundle();
            // UCrop option keys are given as raw extra names; putAll merges these options into the
            // bundle that carries the input and output Uris.
            options.putString("com.yalantis.ucrop.UcropToolbarTitleText", "Edit Photo");
            options.putInt("com.yalantis.ucrop.StatusBarColor", getResources().getColor(R.color.theamCOlor));
            options.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.theamCOlor));
            options.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", getResources().getColor(R.color.white));
            options.putInt("com.yalantis.ucrop.UcropColorWidgetActive", getResources().getColor(R.color.theamCOlor));
            options.putInt("com.yalantis.ucrop.DimmedLayerColor", getResources().getColor(R.color.theamCOlor));
            options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
            // Uri.parse on a plain file path gives a Uri without a scheme whose getPath is that
            // same path, which onActivityResult reads back from the returned output Uri.
            Uri destinationUri = Uri.parse(stringBuilder.toString());
            Intent intent2 = new Intent();
            Bundle intentBundle = new Bundle();
            intentBundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
            intentBundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
            intentBundle.putFloat("com.yalantis.ucrop.AspectRatioX", aspectX);
            intentBundle.putFloat("com.yalantis.ucrop.AspectRatioY", aspectY);
            intentBundle.putAll(options);
            intent2.setClass(this, UCropActivity.class);
            intent2.putExtras(intentBundle);
            startActivityForResult(intent2, UCrop.REQUEST_CROP);
            return;
        }
        int selectedImageCount = this.selectedImages.size();
        // Example: with imageCount 3 and 3 photos selected, 3 > 3 is false, so no crop starts;
        // while the config is still loading, imageCount is 0 and the call is also skipped.
        if (this.imageCount != 0 && this.imageCount > selectedImageCount) {
            Bundle options2 = new Bundle();
            options2.putString("com.yalantis.ucrop.UcropToolbarTitleText", "Edit Photo");
            options2.putInt("com.yalantis.ucrop.StatusBarColor", getResources().getColor(R.color.theamCOlor));
            options2.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.theamCOlor));
            options2.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", getResources().getColor(R.color.white));
            options2.putInt("com.yalantis.ucrop.UcropColorWidgetActive", getResources().getColor(R.color.theamCOlor));
            options2.putInt("com.yalantis.ucrop.DimmedLayerColor", getResources().getColor(R.color.theamCOlor));
            options2.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
            Uri destinationUri2 = Uri.parse(stringBuilder.toString());
            Intent intent3 = new Intent();
            Bundle intentBundle2 = new Bundle();
            intentBundle2.putParcelable("com.yalantis.ucrop.InputUri", uri);
            intentBundle2.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri2);
            intentBundle2.putAll(options2);
            intent3.setClass(this, UCropActivity.class);
            intent3.putExtras(intentBundle2);
            startActivityForResult(intent3, UCrop.REQUEST_CROP);
        }
    }

    /**
     * Same flow as cropCapturedImage, but the file is named "imageN.jpg", so a picked crop and a
     * captured crop at the same index write different files; with 2 photos selected the file is
     * image2.jpg.
     */
    public void cropPickedImage(Uri uri) {
        StringBuilder stringBuilder = new StringBuilder();
        this.imageIndex = this.selectedImages.size();
        String fileName = "image" + this.imageIndex + ".jpg";
        stringBuilder.append(StorageHelper.getRootDirectoryPath(this));
        stringBuilder.append(StorageHelper.mediaPath);
        stringBuilder.append(File.separator);
        stringBuilder.append(fileName);
        if (this.singleImageMode) {
            Bundle options = new Bundle();
            options.putString("com.yalantis.ucrop.UcropToolbarTitleText", "Edit Photo");
            options.putInt("com.yalantis.ucrop.StatusBarColor", getResources().getColor(R.color.theamCOlor));
            options.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.theamCOlor));
            options.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", getResources().getColor(R.color.white));
            options.putInt("com.yalantis.ucrop.UcropColorWidgetActive", getResources().getColor(R.color.theamCOlor));
            options.putInt("com.yalantis.ucrop.DimmedLayerColor", getResources().getColor(R.color.theamCOlor));
            options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
            Uri destinationUri = Uri.parse(stringBuilder.toString());
            Intent intent2 = new Intent();
            Bundle intentBundle = new Bundle();
            intentBundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
            intentBundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
            intentBundle.putFloat("com.yalantis.ucrop.AspectRatioX", aspectX);
            intentBundle.putFloat("com.yalantis.ucrop.AspectRatioY", aspectY);
            intentBundle.putAll(options);
            intent2.setClass(this, UCropActivity.class);
            intent2.putExtras(intentBundle);
            startActivityForResult(intent2, UCrop.REQUEST_CROP);
            return;
        }
        int selectedImageCount = this.selectedImages.size();
        // Same guard as for captured images: the crop runs only while the template still needs
        // more photos.
        if (this.imageCount != 0 && this.imageCount > selectedImageCount) {
            Bundle options2 = new Bundle();
            options2.putString("com.yalantis.ucrop.UcropToolbarTitleText", "Edit Photo");
            options2.putInt("com.yalantis.ucrop.StatusBarColor", getResources().getColor(R.color.theamCOlor));
            options2.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.theamCOlor));
            options2.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", getResources().getColor(R.color.white));
            options2.putInt("com.yalantis.ucrop.UcropColorWidgetActive", getResources().getColor(R.color.theamCOlor));
            options2.putInt("com.yalantis.ucrop.DimmedLayerColor", getResources().getColor(R.color.theamCOlor));
            options2.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
            Uri destinationUri2 = Uri.parse(stringBuilder.toString());
            Intent intent3 = new Intent();
            Bundle intentBundle2 = new Bundle();
            intentBundle2.putParcelable("com.yalantis.ucrop.InputUri", uri);
            intentBundle2.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri2);
            intentBundle2.putAll(options2);
            intent3.setClass(this, UCropActivity.class);
            intent3.putExtras(intentBundle2);
            startActivityForResult(intent3, UCrop.REQUEST_CROP);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        if (resultCode == RESULT_OK && requestCode == 11) {
            resultIntent.getStringExtra("start_time");
            resultIntent.getStringExtra("audio_path");
            return;
        }
        // No return follows finish; the later checks do not match this code with RESULT_OK.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // UCrop returns its output Uri under the same extra key the crop methods used to set
            // it.
            Uri resultUri = resultIntent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            this.cropping = false;
            if (resultUri != null) {
                String path = resultUri.getPath();
                // Stores only the name of the folder that holds the cropped file, not its full
                // path.
                StorageHelper.defaultPath = new File(path).getParentFile().getName();
                // Single-image mode hands the path back under "selected_image" and closes without
                // adding it to the selection.
                if (this.singleImageMode) {
                    Intent resultData = new Intent();
                    resultData.putExtra("selected_image", path);
                    setResult(RESULT_OK, resultData);
                    finish();
                } else {
                    // The adapter gets the same list object, and the counter shows the new size;
                    // for example, the third crop of five shows "Photos 3/5".
                    this.selectedImages.add(path);
                    this.selectionAdapter.setImagePaths(this.selectedImages);
                    this.selectedCountText.setText(new StringBuilder("Photos ").append(this.selectedImages.size()).append("/").append(this.imageCount).toString());

                }
            }
        }
        // Checks only resultCode, so a cancelled audio or video screen also clears cropping, along
        // with UCrop errors.
        if (resultCode == UCrop.RESULT_ERROR || resultCode == RESULT_CANCELED) {
            this.cropping = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (MyHelper.getBooleanPref(MyHelper.fullAdStatusKey)){
            if (MyHelper.getBooleanPref(MyHelper.admobFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.admobRewardStatusKey)){
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                AdRequest adRequest = requestBuilder.build();
                RewardedAd.load(SelectImageActivity.this, MyHelper.getStringPrefOrOne(MyHelper.admobRewardKey), adRequest, new AdLoadListener(SelectImageActivity.this));
            } else if (MyHelper.getBooleanPref(MyHelper.adxFullAdStatusKey) && MyHelper.getBooleanPref(MyHelper.adxRewardStatusKey)){
                loadAd();
            }
        }
        setContentView(R.layout.activity_select_image);
        setTransparentStatusBar(this);
        AppUtils.loadBanner(SelectImageActivity.this, (LinearLayout) findViewById(R.id.adViewContainer));
        this.imageListView = findViewById(R.id.rv_image_list);
        this.selectImagesLayout = findViewById(R.id.ll_select_images);
        this.selectionListView = findViewById(R.id.rv_image_selection);
        exportButton = findViewById(R.id.iv_exportvideo);
        exportButton.setOnClickListener(new ShowPanelClickListener(this));
        this.selectedCountText = findViewById(R.id.tv_selected_image_count);
        this.backButton = findViewById(R.id.ib_icon_back);
        this.backButton.setOnClickListener(new FinishClickListener(this));
        // Extras read here: SelectingOneImage (default false), duration1 (default 11, passed to
        // the audio picker) and PreViewViewo.
        this.singleImageMode = getIntent().getBooleanExtra("SelectingOneImage", false);
        duration = getIntent().getIntExtra("duration1", 11);
        videoPath = getIntent().getStringExtra("PreViewViewo");
        if (getIntent().getStringExtra("textAllow") != null) {
            textAllow = getIntent().getStringExtra("textAllow");
        }
        if (getIntent().getStringExtra("textPlace") != null) {
            String textPlace = getIntent().getStringExtra("textPlace");
        }
        editTextLayout = findViewById(R.id.rlEditText);
        watermarkView = findViewById(R.id.watermarkView);
        cancelButton = findViewById(R.id.btCancel1);
        addButton = findViewById(R.id.btAdd1);
        closeDialogImage = findViewById(R.id.iv_closeDialog1);
        addTextView = findViewById(R.id.addText);


        if (textAllow.equalsIgnoreCase("1")) {
            editTextLayout.setVisibility(View.VISIBLE);
        } else {
            editTextLayout.setVisibility(View.GONE);
        }
        imageThumb = getIntent().getStringExtra("image_thumb");
        // Single-image mode hides the selection strip and uses the caller's aspect ratio;
        // multi-image mode loads the template config in the background, and imageCount stays 0
        // until that load finishes.
        if (this.singleImageMode) {
            this.selectImagesLayout.setVisibility(View.GONE);
            getIntent().getIntExtra("tapped_index", 0);
            aspectX = getIntent().getIntExtra("ASPECT_X", 0);
            aspectY = getIntent().getIntExtra("ASPECT_Y", 0);
        } else {
            new ConfigLoaderTask().execute(new Void[0]);
        }
        this.imageListView.setLayoutManager(new GridLayoutManager(this, 4));
        this.imageAdapter = new ImageSelectAdapter(this);
        this.imageListView.setAdapter(this.imageAdapter);
        // The manager is created vertical and then switched to horizontal, so the selection strip
        // scrolls sideways.
        LinearLayoutManager selectionLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        selectionLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        this.selectionListView.setLayoutManager(selectionLayoutManager);
        this.selectionAdapter = new SelectedImageAdapter(this, this);
        this.selectionListView.setAdapter(this.selectionAdapter);
        // Folders are keyed by bucket name; every image is added to the all-images folder and also
        // to its own bucket's folder, and images with a null bucket name share one entry, since
        // HashMap accepts a null key.
        HashMap<String, AlbumFolder> folderMap = new HashMap<>();
        AlbumFolder allImagesFolder = new AlbumFolder();
        allImagesFolder.setChecked(true);
        allImagesFolder.setName(getString(R.string.album_all_images));
        // No selection or sort order is given; the columns are read by index 0 to 6, so
        // ImageQuery.columns must list path, bucket, mime type, date added, latitude, longitude
        // and size in that order.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ImageQuery.columns, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String imagePath = cursor.getString(0);
                String folderName = cursor.getString(1);
                String mimeType = cursor.getString(2);
                long dateAdded = cursor.getLong(3);
                float latitude = cursor.getFloat(4);
                float longitude = cursor.getFloat(5);
                long imageSize = cursor.getLong(6);
                AlbumFile imageAlbumFile = new AlbumFile();
                imageAlbumFile.setMediaType(1);
                imageAlbumFile.setPath(imagePath);
                imageAlbumFile.setBucketName(folderName);
                imageAlbumFile.setMimeType(mimeType);
                imageAlbumFile.setAddDate(dateAdded);
                imageAlbumFile.setLatitude(latitude);
                imageAlbumFile.setLongitude(longitude);
                imageAlbumFile.setSize(imageSize);
                allImagesFolder.addAlbumFile(imageAlbumFile);
                AlbumFolder existingFolder = folderMap.get(folderName);
                if (existingFolder != null) {
                    existingFolder.addAlbumFile(imageAlbumFile);
                } else {
                    AlbumFolder newFolder = new AlbumFolder();
                    newFolder.setName(folderName);
                    newFolder.addAlbumFile(imageAlbumFile);
                    folderMap.put(folderName, newFolder);
                }
            }
            cursor.close();
        }

        ArrayList<AlbumFolder> sortedFolders = new ArrayList<>();

        // Each folder's files are sorted by AlbumFile's own ordering before display.
        Collections.sort(allImagesFolder.getAlbumFiles());
        sortedFolders.add(allImagesFolder);
        // HashMap iteration order is unspecified, so the bucket folders follow the all-images
        // folder in no fixed order; all-images is always at index 0.
        for (Map.Entry<String, AlbumFolder> entry : folderMap.entrySet()) {
            AlbumFolder folder = entry.getValue();
            Collections.sort(folder.getAlbumFiles());
            sortedFolders.add(folder);
        }
        this.albumFolders = sortedFolders;

        for (int i = 0; i < albumFolders.size(); i++) {
            folderNames.add(albumFolders.get(i).getName());
        }
        // folderNames always holds at least the all-images name, so this block always runs.
        if (folderNames.size() > 0) {


            folderListView = findViewById(R.id.rv_folder_name);

            folderListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            folderAdapter = new GalleryFolderAdapter();

            folderAdapter.listener = this;
            folderAdapter.folderNames = folderNames;
            folderListView.setAdapter(folderAdapter);
            // The grid starts on the all-images folder, and the adapter shares that same list
            // object.
            albumFiles = albumFolders.get(0).getAlbumFiles();
            imageAdapter.albums = albumFiles;
            imageAdapter.notifyDataSetChanged();

        }

        // Both music buttons open the audio picker with the duration extra, under request code 11.
        findViewById(R.id.iv_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectImageActivity.this, AddAudioActivity.class);
                intent.putExtra("DURATION1", duration);
                startActivityForResult(intent, 11);
            }
        });
        findViewById(R.id.musicChange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectImageActivity.this, AddAudioActivity.class);
                intent.putExtra("DURATION1", duration);
                startActivityForResult(intent, 11);
            }
        });


        findViewById(R.id.rlEditText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTextView.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.btCancel).setOnClickListener(new HideFirstViewClickListener(this));
        findViewById(R.id.iv_closeDialog).setOnClickListener(new HideSecondViewClickListener(this));
        findViewById(R.id.btAdd).setOnClickListener(new HideThirdViewClickListener(this));
    }


    @Override
    public void onDeleteRequested(SelectedImageAdapter.SelectedImageViewHolder viewHolder) {

    }

    @Override
    public void onDestroy() {
        // Clears every callback still queued on callbackHandler before the activity goes away.
        callbackHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, including returns from the crop, audio and video screens.
        InterstitialAdManager.showAdOnCount(this);
    }
    public int rewardEarned = 0;
}
