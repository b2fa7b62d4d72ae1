/*
 * Tests the start screen, whose grid is filled from a RoboCursor registered for the media store's
 * external images Uri, and, on its own, the oil filter on a one-row pixel array.
 */
package evravex;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.cysavik.russia2018.worldcup2018pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import AppUtils.ImageEffectsUtils;
import oilfilters.OilFilter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void tappingTheSecondPictureOpensTheEditorWithIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = app.getExternalFilesDir(null);
        RoboCursor mediaStore = new RoboCursor();
        mediaStore.setColumnNames(Arrays.asList(MediaStore.MediaColumns.DATA));
        // Each row holds only the DATA column, a file path; the rows keep this order, so position
        // 1 is the blue picture.
        mediaStore.setResults(new Object[][]{{Pictures.write(dir, "red.png", Color.RED, 8, 6).getPath()},
                {Pictures.write(dir, "blue.png", Color.BLUE, 8, 6).getPath()}});
        shadowOf(app.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaStore);
        // Granted before the activity is built, unlike the next test, where the start screen has
        // to ask.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        OpenImagesActivity start = Robolectric.buildActivity(OpenImagesActivity.class).setup().get();
        GridView grid = (GridView) start.findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(1);

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
        // Building the editor from the started intent passes on whatever the start screen put in
        // it.
        final FinalActivity editor = Robolectric.buildActivity(FinalActivity.class, next).setup().get();
        // Right after setup, the shared imageBitmap and the editor's mFilterBitmap already hold
        // the blue picture, while the image view has to be polled for because its drawable is set
        // later.
        assertEquals(Color.BLUE, ImageEffectsUtils.imageBitmap.getPixel(0, 0));
        assertEquals(Color.BLUE, editor.mFilterBitmap.getPixel(3, 2));
        Pictures.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) editor.findViewById(R.id.selectedimage)).getDrawable() != null;
            }
        });
    }

    @Test
    public void withoutPermissionTheStartAsksThenShowsWhatTheMediaStoreHas() {
        OpenImagesActivity start = Robolectric.buildActivity(OpenImagesActivity.class).setup().get();
        String[] asked = shadowOf(start).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
        // Answers request code 1 as granted; no cursor was registered in this test, so the grid
        // ends empty.
        start.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(0, ((GridView) start.findViewById(R.id.grid)).getCount());
    }

    @Test
    public void oilFilterTakesTheMeanOfTheFullestIntensityBin() {
        // Within range 1, the second pixel sees two dark and one bright, the third one dark and two bright.
        int[] pixels = {0xFF0A0A0A, 0xFF141414, 0xFFF0F0F0, 0x80F0F0F0};
        OilFilter filter = new OilFilter();
        // Two levels and range 1: pixel 0 sees only itself and its right neighbour, both dark (10
        // and 20), so it is expected to get their mean of 15, 0x0F; pixel 1's two dark pixels also
        // give 15, and pixel 2's two bright ones give 240.
        filter.setLevels(2);
        filter.setRange(1);
        // The last pixel keeps alpha 0x80 in the expected output, so alpha is expected to pass
        // through unchanged.
        assertArrayEquals(new int[]{0xFF0F0F0F, 0xFF0F0F0F, 0xFFF0F0F0, 0x80F0F0F0}, filter.filter(pixels, 4, 1));
    }
}
