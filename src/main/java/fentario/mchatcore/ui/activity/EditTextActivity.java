package fentario.mchatcore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * Edits one text: "EXT_TEXT" comes in and, on Save, goes back as the result.
 */
abstract class EditTextActivity extends BaseActivity {
    EditText editText;

    /** The longest text allowed, 0 for no limit. */
    abstract int getMaxLength();

    /** Whether the text may be returned; shows the reason when not. */
    boolean validate(String text) {
        return true;
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        setContentView(R.layout.pg_edit_single_text);
        editText = (EditText) findViewById(R.id.edit_text);
        // A filter is installed only for a positive limit. 0 leaves the field unbounded.
        if (getMaxLength() > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMaxLength())});
        }
        String text = getIntent().getStringExtra("EXT_TEXT");
        if (text != null) {
            editText.setText(text);
            // Puts the cursor after the given text.
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        menu.findItem(R.id.dj_menu_ok).setTitle(Localizer.translate("Save"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.dj_menu_ok) {
            // Trimmed before validation and before returning, so surrounding spaces are never
            // saved. Text of only spaces becomes empty.
            String text = editText.getText().toString().trim();
            if (validate(text)) {
                Intent data = new Intent();
                data.putExtra("EXT_TEXT", text);
                setResult(RESULT_OK, data);
                finish();
            }
            // Consumed even when validation fails, so the screen stays open for another try.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
