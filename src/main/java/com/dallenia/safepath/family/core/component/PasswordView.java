/*
 * Wraps one EditText, built in code and typed as masked password text, inside a FrameLayout; the
 * password is read and written through the Binding holder, which callers can also reach to work on
 * the field directly.
 */
package com.dallenia.safepath.family.core.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/** A password field. */
public class PasswordView extends FrameLayout {
    public final Binding binding;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        EditText editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        binding = new Binding(editText);
    }

    public String getPassword() {
        // Returns the current text as a new String; an empty field gives an empty string, not
        // null.
        return binding.editText.getText().toString();
    }

    public void setPassword(String password) {
        binding.editText.setText(password);
    }

    /** The field's views. */
    public static final class Binding {
        public final EditText editText;

        Binding(EditText editText) {
            this.editText = editText;
        }
    }
}
