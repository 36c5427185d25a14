/*
 * Shows a single-line code field whose Go action normalizes the text and sets it as the activity
 * title, or marks the field with an error.
 */
package ca.fenralio.talkie;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/** Start screen: the talk-group code, normalized by {@link Codec#normCode}, becomes the title. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        EditText code = new EditText(this);
        code.setSingleLine();
        code.setImeOptions(EditorInfo.IME_ACTION_GO);
        // Returning true consumes the action in both cases. An empty normalized code means invalid
        // input, and the previous title stays.
        code.setOnEditorActionListener((v, action, event) -> {
            String norm = Codec.normCode(code.getText().toString());
            if (norm.isEmpty()) code.setError("2–32 letters, digits or dashes");
            else setTitle(norm);
            return true;
        });
        setContentView(code);
    }
}
