/*
 * Robolectric tests that build MainActivity through its full lifecycle, check packaged resources
 * and the theme, then drive the code field's Go action.
 */
package ca.fenralio.talkie;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit makes a new instance per test method, so each test gets a fresh activity.
     */
    private final MainActivity app = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test public void resources() {
        assertEquals("Talkie", app.getString(R.string.app_name));
        assertEquals("M0,0", app.getString(R.string.maple_leaf_path));
        for (int id : new int[] {R.drawable.ic_launcher_background, R.drawable.ic_launcher_foreground,
                R.drawable.ic_launcher_mono, R.drawable.ic_stat_leaf, R.mipmap.ic_launcher})
            assertNotNull(app.getDrawable(id));
        assertEquals(R.style.Theme_Talkie, app.getApplicationInfo().theme);
    }

    @Test public void codeBecomesTitle() {
        // The EditText is the only content view, so it is child 0 of the content frame.
        EditText code = (EditText) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
        code.setText(" Blue_Team! ");
        // onEditorAction reaches the listener set in onCreate as if the keyboard's Go key were
        // pressed.
        code.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("blue-team", app.getTitle().toString());
        // Invalid input must set an error yet keep the earlier title, which still reads blue-team.
        code.setText("!");
        code.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertNotNull(code.getError());
        assertEquals("blue-team", app.getTitle().toString());
    }
}
