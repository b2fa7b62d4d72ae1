/*
 * Checks the effects panel in two editors: with no photo the mirror button only shows a toast;
 * with a 4 by 4 picture it opens the panel and the invert button applies the effect, and the test
 * polls until the panel hides before it reads the photo.
 */
package evravex;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.cysavik.russia2018.worldcup2018pro.Global;
import com.cysavik.russia2018.worldcup2018pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import AppUtils.ImageEffectsUtils;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    @Test
    public void thePanelAppliesAnEffectToThePhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The static field outlives any one activity, so it is cleared before the first editor,
        // which gets no picture path.
        ImageEffectsUtils.imageBitmap = null;
        FinalActivity editor = Robolectric.buildActivity(FinalActivity.class).setup().get();
        editor.findViewById(R.id.imagemirror).performClick();
        assertEquals("Please select the image first", ShadowToast.getTextOfLatestToast());

        ((Global) app).setPath("file://" + Pictures.write(app.getCacheDir(), "pink.png", 0xFFFF8040, 4, 4).getPath());
        editor = Robolectric.buildActivity(FinalActivity.class).setup().get();
        final View panel = editor.findViewById(R.id.scroll_effects_layout);
        editor.findViewById(R.id.imagemirror).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        editor.findViewById(R.id.footer_menu_invert).performClick();
        Pictures.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return panel.getVisibility() == View.GONE;
            }
        });
        ImageView photo = (ImageView) editor.findViewById(R.id.selectedimage);
        // Inverting 0xFFFF8040 gives 255 - 255 = 0, 255 - 128 = 127 and 255 - 64 = 191, so
        // 0xFF007FBF with the alpha kept.
        assertEquals(0xFF007FBF, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(1, 1));
    }
}
