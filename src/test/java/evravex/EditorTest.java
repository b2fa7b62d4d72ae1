/*
 * Robolectric tests drive the editor through its own buttons and dialogs: photo picking through
 * EZPhotoPickActivity, the permission request, frames from frame_gridview, the text dialog, touch
 * gestures, and save then share. Robolectric only records started activities, so each result is
 * built by hand and returned through receiveResult.
 */
package evravex;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysavik.russia2018.worldcup2018pro.Global;
import com.cysavik.russia2018.worldcup2018pro.R;
import com.cysavik.russia2018.worldcup2018pro.Share_Image;
import com.cysavik.russia2018.worldcup2018pro.frame_gridview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import AppUtils.ImageEffectsUtils;
import siclo.com.ezphotopicker.api.EZPhotoPickActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private FinalActivity openEditor(String picture) {
        ((Global) app).setPath(picture);
        return Robolectric.buildActivity(FinalActivity.class).setup().get();
    }

    // Taps a button of the photo dialog, answers the device's picker as it would, and hands the result back.
    private void pick(FinalActivity editor, int button, int requestCode, Intent answer) {
        editor.findViewById(R.id.image).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(EZPhotoPickActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code tells the editor which source answered: 9068 for the gallery and 9067
        // for the camera in the test below.
        assertEquals(requestCode, started.requestCode);
        // The picker is built from the very intent the editor started; it in turn starts the
        // device's own gallery or camera activity, whose answer is fed back with RESULT_OK.
        Activity picker = Robolectric.buildActivity(EZPhotoPickActivity.class, started.intent).setup().get();
        Intent device = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(device, Activity.RESULT_OK, answer);
        assertTrue(picker.isFinishing());
        // Passing started.intent lets Robolectric match the result to the editor's pending request
        // and its request code.
        shadowOf(editor).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    // The picker keeps its copy as a JPEG, so colours come back within a few steps.
    private static void assertShown(int color, FinalActivity editor) {
        ImageView photo = (ImageView) editor.findViewById(R.id.selectedimage);
        // Both the image view's bitmap and ImageEffectsUtils.imageBitmap are checked, the latter
        // at (3, 3), so every picture in these tests is at least 4 by 4.
        for (int pixel : new int[]{((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0), ImageEffectsUtils.imageBitmap.getPixel(3, 3)}) {
            // Integer division by 8 passes any difference from -7 to 7: a red of 250 against 255
            // gives -5 / 8 = 0, but 247 gives -1 and fails.
            assertEquals(0, (Color.red(pixel) - Color.red(color)) / 8);
            assertEquals(0, (Color.green(pixel) - Color.green(color)) / 8);
            assertEquals(0, (Color.blue(pixel) - Color.blue(color)) / 8);
        }
    }

    @Test
    public void aPhotoFromTheGalleryOrTheCameraShowsInTheEditor() throws Exception {
        // Both permissions are granted first so that the taps start the picker; the next test
        // shows what the gallery does without them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        FinalActivity editor = openEditor(null);
        File picture = Pictures.write(app.getCacheDir(), "green.png", Color.GREEN, 6, 4);
        pick(editor, R.id.customgallery, 9068, new Intent().setData(Uri.fromFile(picture)));
        assertShown(Color.GREEN, editor);

        Bitmap shot = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        // A camera answer carries a bitmap in the "data" extra instead of a file Uri.
        pick(editor, R.id.customcamera, 9067, new Intent().putExtra("data", shot));
        assertShown(Color.BLUE, editor);
    }

    @Test
    public void withoutPermissionTheGalleryAsksForIt() {
        FinalActivity editor = openEditor(null);
        editor.findViewById(R.id.image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.customgallery).performClick();
        // No permission was granted here, so the tap ends in a permission request rather than a
        // started picker.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aFrameTappedInTheGridShowsOnThePhotoAndBackChangesNothing() {
        FinalActivity editor = openEditor(null);
        ImageView frame = (ImageView) editor.findViewById(R.id.frameimage);
        // -1 stands for leaving the grid with Back and 4 for tapping a cell; Back runs first, so
        // the frame is still empty when it is checked.
        for (int tapped : new int[]{-1, 4}) {
            editor.findViewById(R.id.imageframe).performClick();
            ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(1, started.requestCode);
            frame_gridview grid = Robolectric.buildActivity(frame_gridview.class, started.intent).setup().get();
            if (tapped < 0) {
                grid.onBackPressed();
            } else {
                shadowOf((GridView) grid.findViewById(R.id.grid)).performItemClick(tapped);
            }
            assertTrue(grid.isFinishing());
            shadowOf(editor).receiveResult(started.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
            if (tapped < 0) {
                assertNull(frame.getDrawable());
            }
        }
        // Positions count from zero, so the fifth cell, position 4, shows frame5.
        assertEquals(R.drawable.frame5, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void textWithAFontAndAColourShowsOnTheFrame() {
        FinalActivity editor = openEditor(null);
        TextView onFrame = (TextView) editor.findViewById(R.id.txt_text_on_frame);
        editor.findViewById(R.id.imagetext).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Done with no text only shows a toast and leaves the frame's text empty.
        dialog.findViewById(R.id.done_action).performClick();
        assertEquals("Text is not selected", ShadowToast.getTextOfLatestToast());
        assertEquals("", onFrame.getText().toString());

        editor.findViewById(R.id.imagetext).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_gallery_edt_quote)).setText("Russia 2018");
        dialog.findViewById(R.id.img_font_style).performClick();
        // Font cell 2 is the one whose typeface family is checked below as Roboto-Bold.
        shadowOf((GridView) dialog.findViewById(R.id.text_effect_grid_fonts)).performItemClick(2);
        dialog.findViewById(R.id.img_text_color).performClick();
        GridView colors = (GridView) dialog.findViewById(R.id.text_effect_grid_colors);
        // Cell 0 carries the custom-colour marker; passing it back as the convertView for position
        // 3 checks that a reused cell hides the marker again.
        View cell = colors.getAdapter().getView(0, null, colors);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.color_txt_custom).getVisibility());
        assertEquals(View.GONE, colors.getAdapter().getView(3, cell, colors).findViewById(R.id.color_txt_custom).getVisibility());
        // Tapping the custom cell opens the colour picker instead of choosing a colour; the picker
        // is dismissed and the list reopened to pick cell 3.
        shadowOf(colors).performItemClick(0);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.colorpicker_layout_text).getVisibility());
        dialog.findViewById(R.id.dismiss_color_dialog).performClick();
        dialog.findViewById(R.id.img_text_color).performClick();
        shadowOf(colors).performItemClick(3);
        dialog.findViewById(R.id.done_action).performClick();

        assertEquals("Russia 2018", onFrame.getText().toString());
        assertEquals(app.getResources().getIntArray(R.array.color_codes)[3], onFrame.getCurrentTextColor());
        assertEquals("fonts/Roboto-Bold.ttf", shadowOf(onFrame.getTypeface()).getFontDescription().getFamilyName());
        assertEquals(View.VISIBLE, onFrame.getVisibility());
    }

    /**
     * Builds a MotionEvent with one pointer for each x, y pair, with ids 0, 1 and so on; an odd
     * trailing value is ignored.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void oneFingerMovesThePhotoAndTwoScaleAndTurnIt() {
        View photo = openEditor(null).findViewById(R.id.selectedimage);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // One finger going from (10, 10) to (30, 50) moves the photo by 20 and 40; the up ends
        // that gesture, so the next down starts fresh.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 50));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 50));
        assertEquals(20f, photo.getTranslationX(), 0.01f);
        assertEquals(40f, photo.getTranslationY(), 0.01f);

        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        // POINTER_DOWN with index 1 shifted in marks the second finger landing, 10 away from the
        // first on a level line, so the angle is 0.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 0, 10, 0));
        // The second finger moves to (0, 30): distance 30 and angle 90 degrees, so the scale is 30
        // / 10 = 3 and the rotation 0 + 90; both depend only on the difference between the
        // fingers, so the earlier translation does not affect them.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, 0, 30));
        assertEquals(3f, photo.getScaleX(), 0.01f);
        assertEquals(3f, photo.getScaleY(), 0.01f);
        assertEquals(90f, photo.getRotation(), 0.01f);
    }

    @Test
    public void saveWritesAJpegAndTheShareScreenShowsAndSendsIt() throws Exception {
        FinalActivity editor = openEditor("file://" + Pictures.write(app.getCacheDir(), "red.png", Color.RED, 8, 8).getPath());
        editor.findViewById(R.id.imagesave).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(Share_Image.class.getName(), next.getComponent().getClassName());
        // The "path" extra is a file name under the external storage folder Global.APP_PATH,
        // resolved the same way Share_Image does it.
        File saved = new File(Environment.getExternalStorageDirectory() + Global.APP_PATH, next.getStringExtra("path"));
        FileInputStream in = new FileInputStream(saved);
        // 0xFF, 0xD8 is the JPEG start-of-image marker, so the save writes a JPEG even though the
        // source was a PNG.
        assertEquals(0xFF, in.read());
        assertEquals(0xD8, in.read());
        in.close();

        Share_Image share = Robolectric.buildActivity(Share_Image.class, next).setup().get();
        assertTrue(((ImageView) share.findViewById(R.id.saved_image)).getDrawable() instanceof BitmapDrawable);
        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
