/*
 * Runs a photo-editing screen. The user picks a photo from the camera or the gallery after a chain
 * of permission checks, and it is shown in a view with a MultiTouchListener attached. The photo is
 * also kept as the static ImageEffectsUtils.imageBitmap, which the effect buttons read in an
 * AsyncTask. A frame picked in a grid activity is matched by its returned position to a drawable
 * name, and a dialog sets the text, colour and font of an overlay label. Saving draws the layout
 * container into a bitmap, writes it as a JPEG under external storage, registers it with the media
 * store and opens the share screen with the file name. Picked paths and chooser state are saved
 * and restored when the activity is recreated, so the image can be reloaded.
 */
package evravex;

import AppUtils.ImageEffectsUtils;

import Touch.MultiTouchListener;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.cysavik.russia2018.worldcup2018pro.Global;
import com.cysavik.russia2018.worldcup2018pro.R;
import com.cysavik.russia2018.worldcup2018pro.Share_Image;
import com.cysavik.russia2018.worldcup2018pro.Utils;
import com.cysavik.russia2018.worldcup2018pro.frame_gridview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import oilfilters.AndroidUtils;
import oilfilters.OilFilter;

import siclo.com.ezphotopicker.api.EZPhotoPick;
import siclo.com.ezphotopicker.api.EZPhotoPickStorage;
import siclo.com.ezphotopicker.api.models.EZPhotoPickConfig;
import siclo.com.ezphotopicker.api.models.PhotoSource;

/**
 * Acts as both the image-chooser listener and the click handler, so every button registered in
 * onCreate is dispatched through onClick by view id.
 */
public class FinalActivity extends Activity implements ImageChooserListener,View.OnClickListener{

    private static final String TAG = "ICA";
    private ImageChooserManager imageChooserManager;
    private ImageView imageViewThumbnail;
    /**
     * Restored from the instance state under chooser_type and passed to ImageChooserManager when
     * the chooser is rebuilt.
     */
    private int chooserType;
    ImageView frameicon;

    /**
     * Drawable names indexed by the position the frame grid returns. Position 0 maps to frame1, so
     * a returned position p selects frame(p+1). The array holds 40 names, so a position of 40 or
     * more throws ArrayIndexOutOfBoundsException.
     */
    String []frames={"frame1","frame2","frame3","frame4","frame5","frame6","frame7","frame8","frame9",
            "frame10","frame11","frame12","frame13","frame14","frame15","frame16","frame17","frame18","frame19",
            "frame20","frame21","frame22","frame23","frame24","frame25","frame26","frame27","frame28","frame29",
            "frame30","frame31","frame32","frame33","frame34","frame35","frame36","frame37","frame38","frame39","frame40"};
    ImageView customcamera,customgallery;
            Dialog dialog;
    ImageView photoicon,mirroricon,add_text,saveicon;
    ImageView mImageViewFrame;
    TextView mTextView;

    /**
     * Saved under media_path, handed to ImageChooserManager.reinitialize and used as the DATA
     * selection value in getImageContentUri.
     */
    private String filePath;

    /**
     * Set to true once a chooser image arrives. When it is restored as true,
     * onRestoreInstanceState reloads the thumbnail through populateData.
     */
    private boolean isActivityResultOver = false;
    private String originalFilePath;
    private String thumbnailFilePath;
    private String thumbnailSmallFilePath;

    /**
     * Request codes for the three permission prompts. The camera flow chains two of them: CAMERA
     * first, then READ_EXTERNAL_STORAGE, before the camera picker opens.
     */
    private static final int REQUEST_READ_GALLERY = 1;
    private static final int REQUEST_READ_STORAGE = 3;
    private static final int REQUEST_READ_CAMERA = 2;
    /**
     * The last frame position returned by the frame grid, parsed from a string extra.
     */
    int pos;
    /**
     * Created again on each pick. The camera result reads the latest stored photo from it, so one
     * of the two select methods must have set it before that result arrives.
     */
    EZPhotoPickStorage ezPhotoPickStorage;
    LinearLayout mLinearLayoutBrightness,  mLinearLayoutGray,
            mLinearLayoutInvert,  mLinearLayoutColorFilter,  mLinearLayoutSepia,  mLinearLayoutFlea,
            mLinearLayoutContrast,  mLinearLayoutSnow,  mLinearLayoutSaturation,  mLinearLayoutOriginal;
    ScrollView mScrollViewEffectsLayout;
    Global mGlobal;
    /**
     * Pixel values read from the loaded bitmap, replaced in engrave by the oil-filtered values.
     */
    private int[] mColors;
    /**
     * Built by Utils.SetProgressBar and dismissed by the chooser callbacks; dismissing a dialog
     * that is not showing does nothing.
     */
    ProgressDialog mDialog;
    /**
     * The latest engrave output. setModifyView recycles the previous bitmap before it builds a new
     * one, so the old pixels are released first.
     */
    protected Bitmap mFilterBitmap;

    /**
     * Loaded once in onCreate and shown on save only when isLoaded reports true.
     */
    InterstitialAd mInterstitialAd;
    AdRequest mAdRequest;
    /**
     * Binds the views, starts loading the ad, hides the effects strip and the text label, and
     * sends every click to onClick. If Global already holds a path, the photo is loaded at once so
     * the screen opens with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "Activity Created");
        setContentView(R.layout.set_image_view);
        mGlobal = (Global) getApplicationContext();
        frameicon=(ImageView)findViewById(R.id.imageframe);
        imageViewThumbnail = (ImageView) findViewById(R.id.selectedimage);
        mTextView =(TextView) findViewById(R.id.txt_text_on_frame);
        photoicon=(ImageView)findViewById(R.id.image);
        mirroricon=(ImageView)findViewById(R.id.imagemirror);
        add_text=(ImageView)findViewById(R.id.imagetext);
        saveicon=(ImageView)findViewById(R.id.imagesave);
        mImageViewFrame=(ImageView)findViewById(R.id.frameimage);

        // The ad is requested here so it has time to load before the save button checks isLoaded.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getApplicationContext().getString(R.string.admob_intersitials));
        mAdRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(mAdRequest);

        // Touch gestures on the photo are handled by MultiTouchListener. The same listener type is
        // attached to the text label when the add-text dialog's Done is pressed.
        imageViewThumbnail.setOnTouchListener(new MultiTouchListener());

        mScrollViewEffectsLayout = (ScrollView) findViewById(R.id.scroll_effects_layout);
        mLinearLayoutBrightness = (LinearLayout) findViewById(R.id.footer_menu_brightness);
        mLinearLayoutGray = (LinearLayout) findViewById(R.id.footer_menu_gray);
        mLinearLayoutInvert = (LinearLayout) findViewById(R.id.footer_menu_invert);
        mLinearLayoutColorFilter = (LinearLayout) findViewById(R.id.footer_menu_colorfilter);
        mLinearLayoutSepia = (LinearLayout) findViewById(R.id.footer_menu_sephia);
        mLinearLayoutFlea = (LinearLayout) findViewById(R.id.footer_menu_alpha_flea);
        mLinearLayoutContrast = (LinearLayout) findViewById(R.id.footer_menu_alpha_contrast);
        mLinearLayoutSnow = (LinearLayout) findViewById(R.id.footer_menu_snow);
        mLinearLayoutSaturation = (LinearLayout) findViewById(R.id.footer_menu_saturation);
        mLinearLayoutOriginal = (LinearLayout) findViewById(R.id.footer_menu_original);

        // The effects strip starts hidden and is toggled by the mirror icon. The text label stays
        // hidden until Done is pressed in the add-text dialog.
        mScrollViewEffectsLayout.setVisibility(View.GONE);
        mTextView.setVisibility(View.GONE);
        photoicon.setOnClickListener(this);
        frameicon.setOnClickListener(this);
        mirroricon.setOnClickListener(this);
        add_text.setOnClickListener(this);
        saveicon.setOnClickListener(this);
        mLinearLayoutBrightness.setOnClickListener(this);
        mLinearLayoutGray.setOnClickListener(this);
        mLinearLayoutInvert.setOnClickListener(this);
        mLinearLayoutColorFilter.setOnClickListener(this);
        mLinearLayoutSepia.setOnClickListener(this);
        mLinearLayoutFlea.setOnClickListener(this);
        mLinearLayoutContrast.setOnClickListener(this);
        mLinearLayoutSnow.setOnClickListener(this);
        mLinearLayoutSaturation.setOnClickListener(this);
        mLinearLayoutOriginal.setOnClickListener(this);

        // The returned dialog is stored and dismissed right away, so no progress dialog stays up
        // when the screen opens.
        mDialog = Utils.SetProgressBar(mDialog,this);
        mDialog.dismiss();
        // When Global holds no path, the screen waits for the user to pick a photo.
        if(mGlobal.getPath()!=null) {
            Log.i(TAG, "onCreate File path:" + mGlobal.getPath());
            loadImage(imageViewThumbnail, mGlobal.getPath());
        }
    }

    /**
     * Dispatches by view id. Effect items map to ApplyEffect indices: brightness 0, gray 1, invert
     * 2, colour filter 3, sepia 4, flea 5, contrast 6, snow 7 and saturation 8. Original is 9,
     * which falls to the default branch and shows the unfiltered bitmap.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.image:
                // A new chooser dialog is built on every tap. Each icon's handler starts its
                // permission flow and then closes the dialog.
                dialog = new Dialog(FinalActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                dialog.setContentView(R.layout.custom_dialogue);
                customcamera = (ImageView) dialog.findViewById(R.id.customcamera);
                customgallery= (ImageView) dialog.findViewById(R.id.customgallery);
                dialog.show();
                customcamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                        camera
                        askForCameraPermission();
                        dialog.dismiss();
                    }
                });
                customgallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                        gallery
                        askForGalleryPermission();
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.imageframe:
                // Request code 1 marks the frame-grid result, and onActivityResult reads resultpos
                // for it. REQUEST_READ_GALLERY is also 1, but permission results come back through
                // a different callback, so the two do not collide.
                startActivityForResult(new Intent(this, frame_gridview.class),1);
                break;
            case R.id.footer_menu_alpha_contrast:
                new ApplyEffect(6).execute();
                break;
            case R.id.footer_menu_alpha_flea:
                new ApplyEffect(5).execute();
                break;
            case R.id.footer_menu_brightness:
                new ApplyEffect(0).execute();
                break;
            case R.id.footer_menu_colorfilter:
                new ApplyEffect(3).execute();
                break;
            case R.id.footer_menu_gray:
                new ApplyEffect(1).execute();
                break;
            case R.id.footer_menu_invert:
                new ApplyEffect(2).execute();
                break;
            case R.id.footer_menu_original:
                new ApplyEffect(9).execute();
                break;
            case R.id.footer_menu_saturation:
                new ApplyEffect(8).execute();
                break;
            case R.id.footer_menu_sephia:
                new ApplyEffect(4).execute();
                break;
            case R.id.footer_menu_snow:
                new ApplyEffect(7).execute();
                break;

            case R.id.imagemirror:

                // The strip opens only once a photo is in the shared bitmap, because every effect
                // reads ImageEffectsUtils.imageBitmap.
                if(ImageEffectsUtils.imageBitmap == null) {
                    Toast.makeText(this, "Please select the image first", Toast.LENGTH_SHORT).show();
                }
                else if(mScrollViewEffectsLayout.getVisibility() == View.VISIBLE){
                    mScrollViewEffectsLayout.setVisibility(View.GONE);
                }
                else {
                    mScrollViewEffectsLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.imagetext:
                showAddTextDialog();
                break;
            case R.id.imagesave:
                // The ad is shown only if it has already loaded; saving goes ahead either way.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // Enabling and building the drawing cache renders the container into a bitmap.
                // getDrawingCache returns that bitmap, which SaveImage then compresses.
                RelativeLayout rel=(RelativeLayout) findViewById(R.id.layout);
                rel.invalidate();
                rel.setDrawingCacheEnabled(true);
                rel.buildDrawingCache();
                Bitmap bm=rel.getDrawingCache();
                SaveImage(bm);
        }
    }

    /**
     * On API 23 and up, checks READ_EXTERNAL_STORAGE before opening the gallery. If the user has
     * already refused once, an explanation dialog comes first and the request is made when it is
     * dismissed. Below API 23, or when the permission is already granted, the gallery opens
     * directly.
     */
    public void askForGalleryPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                    alertBuilder.setTitle("Gallery access needed");
                    alertBuilder.setPositiveButton(android.R.string.ok, null);
                    alertBuilder.setMessage("Please confirm Gallery access");
                    alertBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @TargetApi(Build.VERSION_CODES.M)
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // The request runs on dismiss rather than on the OK button, so closing
                            // the dialog any way still brings up the system prompt.
                            requestPermissions(new String[]
                                    {Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_GALLERY);
                        }
                    });
                    alertBuilder.show();

                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            REQUEST_READ_GALLERY);
                }
            } else {
                chooseImage();
            }
        } else {
            chooseImage();
        }
    }
    /**
     * Camera access needs two grants. This method checks CAMERA and, once it is held, hands off to
     * askForStoragePermission, which checks READ_EXTERNAL_STORAGE before takePicture. It follows
     * the same explanation-dialog pattern as the gallery flow.
     */
    public void askForCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                    alertBuilder.setTitle("Gallery access needed");
                    alertBuilder.setPositiveButton(android.R.string.ok, null);
                    alertBuilder.setMessage("Please confirm Gallery access");
                    alertBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @TargetApi(Build.VERSION_CODES.M)
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            requestPermissions(new String[]
                                    {Manifest.permission.CAMERA}, REQUEST_READ_CAMERA);
                        }
                    });
                    alertBuilder.show();

                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            REQUEST_READ_CAMERA);
                }
            } else {
                askForStoragePermission();
            }
        } else {
            askForStoragePermission();
        }
    }
    /**
     * The last step of the camera chain. Once the permission is granted, or on devices below API
     * 23, it opens the camera picker.
     */
    public void askForStoragePermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                    alertBuilder.setTitle("Storage access needed");
                    alertBuilder.setPositiveButton(android.R.string.ok, null);
                    alertBuilder.setMessage("Please confirm Storage access");
                    alertBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @TargetApi(Build.VERSION_CODES.M)
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            requestPermissions(new String[]
                                    {Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
                        }
                    });
                    alertBuilder.show();

                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            REQUEST_READ_STORAGE);
                }
            } else {
                takePicture();
            }
        } else {
            takePicture();
        }
    }
    private void chooseImage() {
        selectImageGallery();
    }

    private void takePicture() {
        selectImageCamera();
    }

    /**
     * Handles ImageChooserManager and frame-grid results. If the manager is null, it is rebuilt
     * from the restored state before the data is submitted. Any other result, including a
     * cancelled one, only dismisses the progress dialog.
     */
    protected void onActivityResult2(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "OnActivityResult");
        Log.i(TAG, "File Path : " + filePath);
        Log.i(TAG, "Chooser Type: " + chooserType);
        if (resultCode == RESULT_OK && (requestCode == 291 || requestCode == 294)) {
            if (imageChooserManager == null) {
                reinitializeImageChooser();
            }
            imageChooserManager.submit(requestCode, data);
        } else {
            mDialog.dismiss();
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // resultpos arrives as a string and is parsed, so a missing or non-numeric extra
            // throws NumberFormatException. For example, "4" selects frames[4], which is frame5.
            pos=Integer.parseInt(data.getStringExtra("resultpos"));
            Log.w("Position===",""+pos);
            String str=frames[pos];
            Log.w("imagename=====++++",""+str);
            // getIdentifier resolves the name to a drawable id in this package and returns 0 when
            // no drawable has that name.
            int imageResource = getResources().getIdentifier(str, "drawable", getPackageName());
            mImageViewFrame.setImageResource(imageResource);
        }
    }

    /**
     * Sets up the picker for one gallery photo, with export sizes 1000 and thumbnail 200, stored
     * in MyDemoPhotoDir. onActivityResult reads the picked names back from that same folder name,
     * so the two strings must match.
     */
    private void selectImageGallery()  {
        ezPhotoPickStorage = new EZPhotoPickStorage(this);
        EZPhotoPickConfig config = new EZPhotoPickConfig();

        //Choose only Gallery
        config.photoSource = PhotoSource.GALLERY;
        config.needToExportThumbnail = true;
        config.isAllowMultipleSelect = false; // Set to 'true' for multiple selection
        config.storageDir = "MyDemoPhotoDir";
        config.exportingThumbSize = 200;
        config.exportingSize = 1000;

        EZPhotoPick.startPhotoPickActivity(this, config);
    }

    /**
     * Camera photos go into the same folder but are not added to the system gallery. The result
     * handler loads the most recently stored photo instead of a named one.
     */
    private void selectImageCamera()  {
        ezPhotoPickStorage = new EZPhotoPickStorage(this);
        EZPhotoPickConfig config = new EZPhotoPickConfig();

        //Choose only CAMERA
        config.photoSource = PhotoSource.CAMERA;
        config.storageDir = "MyDemoPhotoDir";
        config.needToAddToGallery = false;
        config.exportingSize = 1000;

        EZPhotoPick.startPhotoPickActivity(this, config);
    }

    /**
     * Any result that is not RESULT_OK returns early. Gallery results load each picked name from
     * MyDemoPhotoDir, camera results load the latest stored photo, and both pass 800 to the
     * storage loader. Request code 1 is the frame grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == EZPhotoPick.PHOTO_PICK_GALLERY_REQUEST_CODE) {
            try {
                // If several names come back, each is shown in turn, so the last one ends up as
                // both the displayed and the shared bitmap.
                showPickedPhotos("MyDemoPhotoDir", data.getStringArrayListExtra(EZPhotoPick.PICKED_PHOTO_NAMES_KEY));
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        else if (requestCode == EZPhotoPick.PHOTO_PICK_CAMERA_REQUEST_CODE) {
            try {
                // Relies on the storage object that selectImageCamera created before launching the
                // picker.
                showPickedPhoto(ezPhotoPickStorage.loadLatestStoredPhotoBitmap(800));
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            pos=Integer.parseInt(data.getStringExtra("resultpos"));
            Log.w("Position===",""+pos);
            String str=frames[pos];
            Log.w("imagename=====++++",""+str);
            int imageResource = getResources().getIdentifier(str, "drawable", getPackageName());
            mImageViewFrame.setImageResource(imageResource);
        }
    }
    /**
     * An empty list leaves the current photo and shared bitmap unchanged.
     */
    private void showPickedPhotos(String folder, List<String> photoNames) throws IOException {
        for (String photoName : photoNames) {
            showPickedPhoto(ezPhotoPickStorage.loadStoredPhotoBitmap(folder, photoName, 800));
        }
    }

    /**
     * Sets both the shared source bitmap that ApplyEffect reads and the view, so later effects
     * start from this picture. Unlike loadImage, it does not run engrave.
     */
    private void showPickedPhoto(Bitmap bitmap) {
        ImageEffectsUtils.imageBitmap = bitmap;
        imageViewThumbnail.setImageBitmap(bitmap);
    }

    /**
     * The view and dialog work is posted with runOnUiThread because it touches the UI. The three
     * paths are stored so onSaveInstanceState can persist them.
     */
    @Override
    public void onImageChosen(final ChosenImage image) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "Chosen Image: O - " + image.getFilePathOriginal());
                Log.i(TAG, "Chosen Image: T - " + image.getFileThumbnail());
                Log.i(TAG, "Chosen Image: Ts - " + image.getFileThumbnailSmall());
                isActivityResultOver = true;
                originalFilePath = image.getFilePathOriginal();
                thumbnailFilePath = image.getFileThumbnail();
                thumbnailSmallFilePath = image.getFileThumbnailSmall();
                mDialog.dismiss();
                if(image != null){
                    if(image.getFileThumbnail().contains("file://")) {
                        Global.global_thumbnailFilePath = image.getFileThumbnail().replace("file://", "");
                    }
                    Log.i(TAG, "Chosen Image: Is not null");
                    loadImage(imageViewThumbnail, originalFilePath);
                }
                else{
                    Log.i(TAG, "Chosen Image: Is null");
                }
            }
        });
    }

    @Override
    public void onError(final String reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "OnError: " + reason);
                mDialog.dismiss();
                Toast.makeText(FinalActivity.this, reason, Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    /**
     * Handles only the first image, by forwarding it to onImageChosen.
     */
    @Override
    public void onImagesChosen(final ChosenImages images) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "On Images Chosen: " + images.size());
                onImageChosen(images.getImage(0));
            }
        });
    }

    /**
     * Looks up an image row in the internal media store by its DATA column. When no row matches
     * and the file exists, a row is inserted and its content Uri is returned.
     */
    public Uri getImageContentUri(Context context, String imageFile) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return null;
        } else {
            if (new File(imageFile).exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Reads the path, height and width for the Uri, then decodes with an inSampleSize picked from
     * thresholds on both sides. For example, height 4000 and width 2500 fails the 7000, 6000 and
     * 5000 rows and meets the 4000/2200 row, so inSampleSize is 4 and the result is about
     * 1000x625. If either side is 1024 or less, the image decodes at full size.
     */
    public Bitmap getSmallBitmap(Context ctx,Uri Imageuri)
    {
        String[] projection = {MediaStore.Images.Media.DATA,MediaStore.Images.Media.HEIGHT,MediaStore.Images.Media.WIDTH };
        Cursor cursor = getContentResolver().query(Imageuri, projection, null,null, null);
        cursor.moveToFirst();

        int columnindex_data = cursor.getColumnIndex(projection[0]);
        String picturePath = cursor.getString(columnindex_data);
        // Columns 1 and 2 are HEIGHT and WIDTH because of their order in the projection, while
        // DATA is looked up by name.
        int height = cursor.getInt(1);
        int width = cursor.getInt(2);
        cursor.close();
        System.err.println("Image URI=====>"+Imageuri);
        System.err.println("Image Path =====>"+picturePath);
        System.out.println("Image Height=====>"+height);
        System.out.println("Image Width=====>"+width);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        if(height>=7000 && width>=3000)
            options.inSampleSize=6;
        else if(height>=6000 && width>=3200 )
            options.inSampleSize=6;
        else if(height>=5000 && width>=2900 )
            options.inSampleSize=4;
        else  if(height>=4000 && width>=2200 )
            options.inSampleSize=4;
        else if(height>=3000 && width>=2000 )
            options.inSampleSize=4;
        else if(height>1024 && width>1024)
            options.inSampleSize=2;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
        return bitmap;
    }
    /**
     * Decodes a downsampled bitmap for the Uri and passes it to engrave only if decoding
     * succeeded.
     */
    private void loadImageUri(final ImageView imageView, final Uri Imageuri) {

        Log.i(TAG, "Picasso Loading loadImage - " + Imageuri);
        Bitmap bitmap = getSmallBitmap(getApplicationContext(),Imageuri);
        if (bitmap == null) {
            System.err.println("loadImageUri() Bitmap is null");
        } else {
            System.err.println("loadImageUri() Bitmap is not null");
            engrave(bitmap);
        }
    }
    private void loadImage(final ImageView imageView, final String filePath) {
        final String finalPath;
       String path = filePath;
        if(path.contains("file://")){
            path = path.replace("file://","");
        }
        Log.i(TAG, "loadImage File path:" + mGlobal.getPath());
        finalPath = path;
        // Picasso loads asynchronously and its callbacks only log, so the view may update after
        // the decode below has finished.
        Picasso.with(this).load(Uri.fromFile(new File(path))).fit().centerInside().into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "Picasso Success Loading Thumbnail - " + finalPath);
            }

            @Override
            public void onError() {
                Log.i(TAG, "Picasso Error Loading Thumbnail Small - " + finalPath);
            }
        });
        File file = new File(path);
        Log.i(TAG, "Picasso Loading loadImage - " + file.getAbsolutePath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 2 halves each side, so a 4000x3000 photo decodes to 2000x1500, a
        // quarter of the pixels.
        options.inSampleSize=2;
        ImageEffectsUtils.imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),options);
        engrave(ImageEffectsUtils.imageBitmap);
    }

    /**
     * Wraps the bitmap in a drawable, reads its pixels into an int array and runs OilFilter with
     * levels and range both set to 1. The result is stored through setModifyView. Width and height
     * come from the source bitmap and become the stride and size, so the array must hold
     * width*height values in row order.
     */
    public void engrave(Bitmap bitmap){
        if(bitmap==null){
            System.out.println("engrave null Bitmap found");
        }
        else{
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Drawable d = new BitmapDrawable(getResources(), bitmap);
            mColors = AndroidUtils.drawableToIntArray(d);
            OilFilter filter = new OilFilter();
            filter.setLevels(1);
            filter.setRange(1);
            mColors = filter.filter(mColors, width, height);
            setModifyView(mColors, width, height);
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named Image-n.jpg, where n is random from 0 to 9999;
     * 42 gives Image-42.jpg. The file goes in the external storage root plus Global.APP_PATH, and
     * an existing file with that name is deleted first. It then registers the file with the media
     * store, opens Share_Image and finishes this activity. Any exception is printed and leaves the
     * user on this screen.
     */
    private void SaveImage(Bitmap finalBitmap) {
        String root = Environment.getExternalStorageDirectory().toString();

        File myDir = new File(root + Global.APP_PATH);
        // If the folder cannot be created, opening the stream throws and the catch below reports
        // it.
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "Image-"+ n +".jpg";
        File file = new File (myDir, fname);
        if (file.exists ()) file.delete ();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Toast.makeText(this,"Image Saved Successfully.....",Toast.LENGTH_SHORT).show();

            Log.w("FILE PATH===",file.getPath());
            addImageToGallery(file.getPath(),this);
            out.flush();
            out.close();
            // Checked again here, so an ad that finished loading after the save tap can still be
            // shown.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            Intent i=new Intent(FinalActivity.this,Share_Image.class);
            // Only the bare file name goes into the "path" extra, not the folder.
            i.putExtra("path",fname);
            Log.w("file path",""+file.getPath());
            startActivity(i);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Bound only when the colour icon is tapped. The colour grid gets its adapter in that same
     * click, so its items, and initTextColorPicker, can be reached only after this field is set.
     */
    ColorPicker mColorPickerText;
    String [] mStringsFonts;
    int [] gridColor;
    /**
     * -1 means no font has been chosen yet. The value is kept between dialog openings, so a
     * reopened dialog and the label reuse the last font.
     */
    int font_selected_position = -1;
    Dialog mDialogAddText;
    /**
     * Builds a new text dialog on each call, prefilled with the label's text, the stored colour
     * and the last font. Three panes replace each other: the edit box, the font grid and the
     * colour grid, and choosing an item returns to the edit box. Done copies the text, colour and
     * font to the label and shows it. Cancel leaves the label unchanged, but any colour or font
     * picked stays stored for the next opening.
     */
    private void showAddTextDialog() {
        mDialogAddText = new Dialog(this);
        mDialogAddText.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogAddText.setContentView(R.layout.dialog_addtext);

        // Both are turned off so the dialog closes only through Cancel or Done.
        mDialogAddText.setCancelable(false);
        mDialogAddText.setCanceledOnTouchOutside(false);

        final EditText mEditText = (EditText) mDialogAddText.findViewById(R.id.edit_gallery_edt_quote);
        final GridView mGridViewColors = (GridView) mDialogAddText.findViewById(R.id.text_effect_grid_colors);
        final GridView mGridViewFonts = (GridView) mDialogAddText.findViewById(R.id.text_effect_grid_fonts);
        mDialogAddText.findViewById(R.id.colorpicker_layout_text).setVisibility(View.GONE);

        // Font names double as asset names: a font N is loaded from fonts/N.ttf.
        mStringsFonts = getResources().getStringArray(R.array.font_names);
        gridColor = getResources().getIntArray(R.array.color_codes);

        mGridViewFonts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(FinalActivity.this, mStringsFonts[position].toLowerCase(), Toast.LENGTH_SHORT).show();
                String font_name = mStringsFonts[position];
                try{
                    // A missing or unreadable font file throws. The exception is printed, and the
                    // previous typeface and font_selected_position stay as they were.
                    Typeface mFont = Typeface.createFromAsset(getAssets(), "fonts/" + font_name + ".ttf");
                    mEditText.setTypeface(mFont);
                    font_selected_position = position;
                }
                catch (Exception exp){
                    exp.printStackTrace();
                }
                mEditText.setVisibility(View.VISIBLE);
                mGridViewColors.setVisibility(View.GONE);
                mGridViewFonts.setVisibility(View.GONE);
            }
        });
        mGridViewColors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens the free colour picker instead of a preset, and its listener
                // updates selectedTextColor as the user drags. Any other position takes its preset
                // from color_codes.
                if (position == 0) {
                    initTextColorPicker(mEditText, mEditText.getCurrentTextColor());
                } else {
                    selectedTextColor = gridColor[position];
                }
                mEditText.setTextColor(selectedTextColor);
                mEditText.setHintTextColor(selectedTextColor);
                mEditText.setVisibility(View.VISIBLE);
                mGridViewColors.setVisibility(View.GONE);
            }
        });
        // A colour of 0 counts as unset, so the first opening adopts the label's current colour. A
        // picked colour whose int is 0 is replaced the same way.
        if(selectedTextColor == 0) {
            selectedTextColor = mTextView.getCurrentTextColor();
        }
        System.out.println("mTextView Color: "+ mTextView.getCurrentTextColor());
        mEditText.setText(mTextView.getText());
        mEditText.setTextColor(selectedTextColor);
        mEditText.setHintTextColor(selectedTextColor);
        if(font_selected_position >= 0){
            String font_name = mStringsFonts[font_selected_position];
            try{
                Typeface mFont = Typeface.createFromAsset(getAssets(), "fonts/" + font_name + ".ttf");
                mEditText.setTypeface(mFont);
            }
            catch (Exception exp){
                exp.printStackTrace();
            }
        }
        String hx = Integer.toHexString(selectedTextColor);
        System.out.println("selectedTextColor Color: "+ selectedTextColor + " Hx Color: " + hx);

        mDialogAddText.findViewById(R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogAddText.dismiss();
            }
        });

        mDialogAddText.findViewById(R.id.done_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows a toast, and the label is still made visible with blank text.
                if (mEditText.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Text is not selected", Toast.LENGTH_SHORT).show();
                    mTextView.setText("");
                } else {
                    mTextView.setText(mEditText.getText());
                }
                mTextView.setTextColor(selectedTextColor);
                if(font_selected_position >= 0){
                    String font_name = mStringsFonts[font_selected_position];
                    try{
                        Typeface mFont = Typeface.createFromAsset(getAssets(), "fonts/" + font_name + ".ttf");
                        mTextView.setTypeface(mFont);
                    }
                    catch (Exception exp){
                        exp.printStackTrace();
                    }
                }
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setOnTouchListener(new MultiTouchListener());
                mDialogAddText.dismiss();
            }
        });
        mDialogAddText.findViewById(R.id.img_font_style).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setVisibility(View.GONE);
                mGridViewColors.setVisibility(View.GONE);
                mGridViewFonts.setVisibility(View.VISIBLE);
                mGridViewFonts.setAdapter(new FontAdapter(FinalActivity.this, mStringsFonts));
            }
        });
        mDialogAddText.findViewById(R.id.img_text_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker and its saturation/value bar are looked up and linked each time the
                // colour icon is tapped.
                mColorPickerText = (ColorPicker)mDialogAddText.findViewById(R.id.texteffect_picker_text);
                SVBar svBar = (SVBar)mDialogAddText.findViewById(R.id.svbar);
                mColorPickerText.addSVBar(svBar);
                mEditText.setVisibility(View.GONE);
                mGridViewColors.setVisibility(View.VISIBLE);
                mGridViewFonts.setVisibility(View.GONE);
                mGridViewColors.setAdapter(new ColorAdapter(FinalActivity.this, gridColor));
            }
        });
        // Hides the free picker and returns to the edit box. The colour picked there is already
        // held in selectedTextColor.
        mDialogAddText.findViewById(R.id.dismiss_color_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogAddText.findViewById(R.id.colorpicker_layout_text).setVisibility(View.GONE);
                System.out.println("colorpicker_layout_text Color: "+ selectedTextColor);
                mEditText.setVisibility(View.VISIBLE);
                mGridViewColors.setVisibility(View.GONE);
                mGridViewFonts.setVisibility(View.GONE);
            }
        });
        mDialogAddText.show();
    }

    /**
     * Shared by the dialog and the label, and kept between dialog openings; 0 means no colour yet.
     */
    int selectedTextColor;
    /**
     * Shows the picker pane with the given colour as the old centre colour for comparison. Each
     * change writes selectedTextColor and recolours the edit box right away. mColorPickerText must
     * already be bound by the colour icon click.
     */
    private void initTextColorPicker(final EditText m, int color) {
        mDialogAddText.findViewById(R.id.colorpicker_layout_text).setVisibility(View.VISIBLE);
        mColorPickerText.setShowOldCenterColor(true);
        mColorPickerText.setOldCenterColor(color);
// Adds onColorChangedListener to colorpicker
        mColorPickerText.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                selectedTextColor = color;
                m.setTextColor(color);
                m.setHintTextColor(color);
            }

        });
    }

    /**
     * Reads back the keys written by onSaveInstanceState. The three paths are read only when
     * activity_result_over is present, and onSaveInstanceState writes all of them together. If a
     * chooser image had arrived, the thumbnail is reloaded before the superclass restores view
     * state.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("chooser_type")) {
                chooserType = savedInstanceState.getInt("chooser_type");
            }
            if (savedInstanceState.containsKey("media_path")) {
                filePath = savedInstanceState.getString("media_path");
            }
            if (savedInstanceState.containsKey("activity_result_over")) {
                isActivityResultOver = savedInstanceState.getBoolean("activity_result_over");
                originalFilePath = savedInstanceState.getString("orig");
                thumbnailFilePath = savedInstanceState.getString("thumb");
                thumbnailSmallFilePath = savedInstanceState.getString("thumbs");
            }
        }
        Log.i(TAG, "Restoring Stuff");
        Log.i(TAG, "File Path: " + filePath);
        Log.i(TAG, "Chooser Type: " + chooserType);
        Log.i(TAG, "Activity Result Over: " + isActivityResultOver);
        if (isActivityResultOver) {
            populateData();
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Reloads from the thumbnail path, not the original, so after recreation the shared source
     * bitmap comes from the thumbnail file.
     */
    private void populateData() {
        Log.i(TAG, "Populating Data");
        loadImage(imageViewThumbnail, thumbnailFilePath);
    }
    /**
     * Builds an ARGB_8888 bitmap from the pixels with stride w, so the array must hold at least
     * w*h values in row order; w=500 and h=400 need 200000 ints. The old bitmap is recycled first
     * so its memory is freed before the new one is allocated.
     */
    protected void setModifyView(int[] pixels, int w, int h) {
        if (mFilterBitmap != null) {
            mFilterBitmap.recycle();
            mFilterBitmap = null;
        }

        mFilterBitmap = Bitmap.createBitmap(pixels, 0, w, w, h,
                Bitmap.Config.ARGB_8888);
    }

    /**
     * Rebuilds the chooser manager with the restored chooserType and filePath and registers this
     * activity as its listener, so onImageChosen fires for the pending result. The
     * multiple-selection extra is set, but onImagesChosen forwards only the first image.
     */
    private void reinitializeImageChooser() {
        imageChooserManager = new ImageChooserManager(this, chooserType, true);
        Bundle bundle = new Bundle();
        bundle.putBoolean("android.intent.extra.ALLOW_MULTIPLE", true);
        imageChooserManager.setExtras(bundle);
        imageChooserManager.setImageChooserListener(this);
        imageChooserManager.reinitialize(filePath);
    }

    /**
     * Inserts a row into the external image media store with the current time as date taken, a
     * JPEG MIME type and the path in DATA, so gallery apps can list the saved file. It is static
     * and needs only a Context.
     */
    public static void addImageToGallery(final String filePath, final Context context) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);

        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Writes the chooser state and the three picked paths under the keys onRestoreInstanceState
     * reads. Null paths are stored as null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "Saving Stuff");
        Log.i(TAG, "File Path: " + filePath);
        Log.i(TAG, "Chooser Type: " + chooserType);
        outState.putBoolean("activity_result_over", isActivityResultOver);
        outState.putInt("chooser_type", chooserType);
        outState.putString("media_path", filePath);
        outState.putString("orig", originalFilePath);
        outState.putString("thumb", thumbnailFilePath);
        outState.putString("thumbs", thumbnailSmallFilePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "Activity Destroyed");
    }

    /**
     * Runs one effect off the UI thread and shows the result. Each effect is given
     * ImageEffectsUtils.imageBitmap, and its result is kept only in this task's bitmap field; the
     * shared field is not reassigned here. Index 9, or any unmatched index, shows the source
     * unchanged.
     */
    class ApplyEffect extends AsyncTask<Void, Void, Void>{

        int effect_pos;
        Bitmap bitmap;
        ProgressDialog mProgressDialog;

        ApplyEffect(int pos){
            this.effect_pos = pos;
            // The progress dialog is created in the constructor, which runs on the UI thread from
            // onClick.
            mProgressDialog = new ProgressDialog(FinalActivity.this);
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Applying Effects...");
            mProgressDialog.setCancelable(false);
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // With no source bitmap, bitmap stays null and onPostExecute shows the failure toast.
            if(ImageEffectsUtils.imageBitmap == null){
                return null;
            }
            switch (effect_pos) {
                case 0:
                    bitmap = ImageEffectsUtils.Brightness(ImageEffectsUtils.imageBitmap, 60);
                    break;
                case 1:
                    bitmap = ImageEffectsUtils.GreyScale(ImageEffectsUtils.imageBitmap);
                    break;
                case 2:
                    bitmap = ImageEffectsUtils.Invert(ImageEffectsUtils.imageBitmap);
                    break;
                case 3:
                    bitmap = ImageEffectsUtils.ColorFilter(ImageEffectsUtils.imageBitmap, 0.0, 0.0, 200.0);
                    break;
                case 4:
                    bitmap = ImageEffectsUtils.SepiaToneRed(ImageEffectsUtils.imageBitmap, 10, 10.0, 10.0, 0.0);
                    break;
                case 5:
                    bitmap = ImageEffectsUtils.applyFleaEffect(ImageEffectsUtils.imageBitmap);
                    break;
                case 6:
                    bitmap = ImageEffectsUtils.Contrast(ImageEffectsUtils.imageBitmap, 100.0);
                    break;
                case 7:
                    bitmap = ImageEffectsUtils.SnowEffect(ImageEffectsUtils.imageBitmap);
                    break;
                case 8:
                    bitmap = ImageEffectsUtils.Saturation(ImageEffectsUtils.imageBitmap, 3);
                    break;
                default:
                    bitmap = ImageEffectsUtils.imageBitmap;
                    break;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mProgressDialog.dismiss();
            // The effects strip is hidden after every run, whether or not the effect succeeded.
            mScrollViewEffectsLayout.setVisibility(View.GONE);
            // A null result, from a missing source or from an effect method that returned null,
            // shows the toast instead.
            if(bitmap != null) {
                imageViewThumbnail.setImageBitmap(bitmap);
                imageViewThumbnail.invalidate();
            }
            else{
                Toast.makeText(FinalActivity.this, "Oh Sorry! Effect can not be applied, please try after some time.", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
