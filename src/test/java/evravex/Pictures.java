/*
 * Shared by the editor, effects and start screen tests.
 */
package evravex;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

// Test helpers: a real picture file of one colour, and waiting for work done off the main thread.
class Pictures {
    static File write(File dir, String name, int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument has no effect and the pixels decode back
        // exactly.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 100 rounds, each sleeping 20 ms of real time for other threads and then running
        // 100 ms of queued main-looper work; the final call fails the test if the condition still
        // does not hold.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.call());
    }
}
