/*
 * Wraps a Material TextInputLayout and its edit text in a frame, and checks the text only when
 * asked. validate takes a text and records two things: whether it differs from the text last given
 * to setText, and whether it passes the rules for the chosen type. isValid, isChangeValid and
 * refreshStatus then read those two flags. Nothing here listens to typing, so the flags hold the
 * result of the last validate call. Both start as unchanged and valid.
 */
package com.vellarix.crfmobile.custom.edittext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vellarix.crfmobile.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * A form field that checks its text against a {@link ValidationType} (a required field must not
 * be empty) and shows an error under it when the text does not pass.
 */
public class CarrefourTextInput extends FrameLayout {

    /** What the text of the field must be. */
    public enum ValidationType {
        /**
         * Of these, ADDRESS and OTHER accept any non-empty text.
         */
        ADDRESS, CITY, NAME_REQUIRED, SURNAME_REQUIRED, EMAIL, DNI, NIE, CIF, NUMBER, POSTAL_CODE, DATE, OTHER
    }

    /**
     * Indexed by the number modulo 23, so each of its 23 characters is a possible check letter.
     */
    private static final String DNI_LETTERS = "TRWAGMYFPDXBNJZSQVHLCKE";
    /**
     * Eight digits followed by one letter, matched against the upper-cased text.
     */
    private static final Pattern DNI = Pattern.compile("\\d{8}[A-Z]");
    /**
     * The first letter is replaced by its index in "XYZ" before the letter check, so Y1234567 is
     * checked as 11234567.
     */
    private static final Pattern NIE = Pattern.compile("[XYZ]\\d{7}[A-Z]");
    private static final Pattern CIF = Pattern.compile("[ABCDEFGHJNPQRSUVW]\\d{7}[0-9A-J]");
    /**
     * The first two digits must be from 01 to 52: 28001 passes, while 53000 and 00100 fail.
     */
    private static final Pattern POSTAL_CODE = Pattern.compile("(0[1-9]|[1-4]\\d|5[0-2])\\d{3}");
    /**
     * Letters of any script, spaces, dots, apostrophes and hyphens; any digit makes the text fail.
     */
    private static final Pattern NAME = Pattern.compile("[\\p{L} .'-]+");

    private final TextInputLayout inputLayout;
    private final TextInputEditText inputText;
    private ValidationType mValidationType = ValidationType.OTHER;
    private boolean isRequired;
    private boolean valid = true;
    private boolean mHasChanged;
    private boolean removingSlash;
    private String initialText = "";

    public CarrefourTextInput(Context context) {
        this(context, null);
    }

    public CarrefourTextInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inputLayout = new TextInputLayout(context);
        // The edit text is built on the layout's context, so it takes the layout's theme.
        inputText = new TextInputEditText(inputLayout.getContext());
        // TextInputLayout hands these params to its input frame, a child of its own (linear) layout.
        inputLayout.addView(inputText, new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The layout's android:hint titles the field (its floating label).
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint});
        // When attrs has no hint, getText returns null and the label stays empty.
        inputLayout.setHint(a.getText(0));
        a.recycle();
    }

    public ValidationType getMValidationType() {
        return mValidationType;
    }

    public void setMValidationType(ValidationType validationType) {
        mValidationType = validationType;
    }

    public void setIsRequired(boolean required) {
        isRequired = required;
    }

    public EditText getInputText() {
        return inputText;
    }

    public String getText() {
        // A null editable is read as the empty string.
        return inputText.getText() == null ? "" : inputText.getText().toString();
    }

    /** Sets the field's text; the field counts as changed once its text differs from this one. */
    public void setText(String text) {
        // A null text is stored as empty, and the changed flag is reset until the next validate
        // call.
        initialText = text == null ? "" : text;
        mHasChanged = false;
        inputText.setText(initialText);
        // The cursor is put at the end of the new text.
        inputText.setSelection(initialText.length());
    }

    public boolean getMHasChanged() {
        return mHasChanged;
    }

    /** Checks the text against the field's rules and remembers the result. */
    public void validate(CharSequence text) {
        // Surrounding spaces are removed before checking, so "  " counts as empty.
        String value = text == null ? "" : text.toString().trim();
        // Both sides are trimmed, so the text counts as changed only when it differs beyond its
        // outer spaces.
        mHasChanged = !value.equals(initialText.trim());
        if (value.isEmpty()) {
            // An empty text passes only when the field is not required.
            valid = !isRequired;
        } else {
            valid = matches(value);
        }
    }

    private boolean matches(String value) {
        // Only the DNI, NIE and CIF checks use the upper-cased text, so for those types a
        // lower-case letter is accepted.
        String upper = value.toUpperCase(Locale.ROOT);
        switch (mValidationType) {
            case EMAIL:
                return Patterns.EMAIL_ADDRESS.matcher(value).matches();
            case DNI:
                // The pattern check runs first, so substring and charAt always find nine
                // characters.
                return DNI.matcher(upper).matches() && dniLetterMatches(upper.substring(0, 8), upper.charAt(8));
            case NIE:
                return NIE.matcher(upper).matches()
                        && dniLetterMatches("XYZ".indexOf(upper.charAt(0)) + upper.substring(1, 8), upper.charAt(8));
            case CIF:
                return CIF.matcher(upper).matches() && cifControlMatches(upper);
            case NUMBER:
                // Character.isDigit decides each character, so digits from other scripts pass too.
                return TextUtils.isDigitsOnly(value);
            case POSTAL_CODE:
                return POSTAL_CODE.matcher(value).matches();
            case DATE:
                return isDate(value);
            case NAME_REQUIRED:
            case SURNAME_REQUIRED:
            case CITY:
                return NAME.matcher(value).matches();
            case ADDRESS:
            case OTHER:
            default:
                return true;
        }
    }

    private static boolean dniLetterMatches(String digits, char letter) {
        // For example, 12345678 % 23 = 14, so the ninth character must be the letter at index 14
        // of DNI_LETTERS.
        return DNI_LETTERS.charAt(Integer.parseInt(digits) % 23) == letter;
    }

    private static boolean cifControlMatches(String cif) {
        int sum = 0;
        // Characters 1 to 7 are the digits. The odd positions are doubled and their digits summed,
        // while the even positions are added as they are.
        for (int i = 1; i <= 7; i++) {
            int digit = cif.charAt(i) - '0';
            if (i % 2 == 0) {
                sum += digit;
            } else {
                int doubled = digit * 2;
                sum += doubled / 10 + doubled % 10;
            }
        }
        // Worked example for A1234567: the sum is 2+2+6+4+1+6+5 = 26, so the control is (10-6)%10
        // = 4.
        int control = (10 - sum % 10) % 10;
        char given = cif.charAt(8);
        // The last character may be the control as a digit or its letter in "JABCDEFGHI", so for
        // control 4 either '4' or 'D' passes.
        return given == (char) ('0' + control) || given == "JABCDEFGHI".charAt(control);
    }

    private static boolean isDate(String value) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        // Strict parsing rejects dates that do not exist, such as 31/02/2020.
        format.setLenient(false);
        try {
            // The parser also takes one-digit days and months, so the length check of 10 rejects
            // forms like 1/2/2020.
            return value.length() == 10 && format.parse(value) != null;
        } catch (ParseException e) {
            return false;
        }
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isValidOrEmpty() {
        // This reads the field's current text, not the text last passed to validate.
        return valid || getText().trim().isEmpty();
    }

    /** True unless the user changed the text into one that does not pass. */
    public boolean isChangeValid() {
        return !mHasChanged || valid;
    }

    /** Shows the error when the changed text does not pass, clears it otherwise. */
    public void refreshStatus() {
        // A text the user has not changed never shows an error, even when it fails.
        if (mHasChanged && !valid) {
            showError();
        } else {
            clearError();
        }
    }

    public void showError() {
        inputLayout.setError(getContext().getString(R.string.carrefour_text_input_error));
    }

    public void clearError() {
        inputLayout.setError(null);
        // Error display is turned off as well as cleared, so the space kept for the error goes
        // away.
        inputLayout.setErrorEnabled(false);
    }

    public void toggleSlashRemoval() {
        // Each call flips the flag, so two calls bring it back to its first value.
        removingSlash = !removingSlash;
    }

    public boolean isRemovingSlash() {
        return removingSlash;
    }
}
