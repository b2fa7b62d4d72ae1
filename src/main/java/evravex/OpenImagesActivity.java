/*
 * Fills a grid with the file path of every image in the device's external media store. A tap
 * stores the chosen path in the application object and opens FinalActivity. Images load in
 * onCreate if read-storage permission is already held, otherwise only once the user grants it; a
 * refusal leaves the grid without an adapter. The loader and the click handler share
 * listOfAllImages, and a tapped position indexes it directly.
 */
package evravex;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cysavik.russia2018.worldcup2018pro.Global;
import com.cysavik.russia2018.worldcup2018pro.ImageAdapter;
import com.cysavik.russia2018.worldcup2018pro.R;

import java.util.ArrayList;

public class OpenImagesActivity extends Activity {

    private static final int REQUEST_READ_STORAGE = 1;
    ArrayList<String> listOfAllImages = new ArrayList<String>();
    GridView mGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_images);
        mGridView = (GridView) findViewById(R.id.grid);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((Global) getApplicationContext()).setPath(listOfAllImages.get(position));
                startActivity(new Intent(OpenImagesActivity.this, FinalActivity.class));
            }
        });
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadAllImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array means the request was interrupted; only index 0 is checked,
        // since just one permission is asked for.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadAllImages();
        }
    }

    private void loadAllImages() {
        // Only the DATA column is requested, so getString(0) below reads the file path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                listOfAllImages.add("file://" + cursor.getString(0));
            }
            cursor.close();
        }
        // This runs even when the query returns null, which gives an empty grid.
        mGridView.setAdapter(new ImageAdapter(this, listOfAllImages));
    }
}
