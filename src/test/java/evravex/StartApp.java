package evravex;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.GridView;

import com.cysavik.russia2018.worldcup2018pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

// The app's start, not a test (the test command leaves it out): boots the app under Robolectric as Android
// does, with the launcher activity resolved from the manifest and the pictures of the folder that
// -Dpictures names standing in for the device's media store, then prints what the first screen shows.
//   mvn -q test -Dtest=StartApp -Dpictures=example/pictures
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File[] files = new File(System.getProperty("pictures", "example/pictures")).getAbsoluteFile().listFiles();
        // listFiles promises no order, so sorting keeps the media store rows and the printed list
        // in name order. A missing folder gives null here, and the sort throws.
        Arrays.sort(files);
        List<Object[]> pictures = new ArrayList<Object[]>();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the header is read and no pixels are allocated; outWidth > 0 marks a file the
        // decoder recognises.
        bounds.inJustDecodeBounds = true;
        for (File file : files) {
            // The options object is reused, so without this reset a non-picture after a picture
            // would keep the old width and be counted.
            bounds.outWidth = 0;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            if (bounds.outWidth > 0) {
                pictures.add(new Object[]{file.getPath()});
            }
        }
        RoboCursor mediaStore = new RoboCursor();
        mediaStore.setColumnNames(Arrays.asList(MediaStore.MediaColumns.DATA));
        // One row per picture, holding its path under DATA. The cursor below answers queries on
        // the external images URI.
        mediaStore.setResults(pictures.toArray(new Object[0][]));
        shadowOf(app.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaStore);
        // The user allows the start screen to read the pictures.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // This resolves the launcher activity from the manifest; without one the intent is null
        // and the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity first = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        GridView grid = (GridView) first.findViewById(R.id.grid);
        System.out.println(first.getClass().getSimpleName() + " shows " + grid.getCount() + " pictures:");
        // The cast holds only while the launcher activity is OpenImagesActivity.
        for (String path : ((OpenImagesActivity) first).listOfAllImages) {
            System.out.println("  " + path);
        }
    }
}
