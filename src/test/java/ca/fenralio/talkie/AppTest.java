package ca.fenralio.talkie;

import static org.junit.Assert.*;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test public void resources() {
        assertEquals("Talkie", app.getString(R.string.app_name));
        assertEquals("M0,0", app.getString(R.string.maple_leaf_path));
        for (int id : new int[] {R.drawable.ic_launcher_background, R.drawable.ic_launcher_foreground,
                R.drawable.ic_launcher_mono, R.drawable.ic_stat_leaf, R.mipmap.ic_launcher})
            assertNotNull(app.getDrawable(id));
        assertEquals(R.style.Theme_Talkie, app.getApplicationInfo().theme);
    }
}
