/*
 * Limits numeric text input to an inclusive range. It builds the text an edit would produce and
 * keeps the edit only when that text parses to an integer within range.
 */
package com.welroro.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Example: with min 1, max 100 and field "10", typing "5" at the end gives "105",
            // which is out of range, so the typed character is dropped.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            int input = Integer.parseInt(result);
            if (isInRange(min, max, input))
                return null;
        } catch (Exception nfe) {
            nfe.printStackTrace();
        }
        // Returning the empty string replaces the inserted text with nothing. Non-numeric results
        // and results that overflow int also end here.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // The bounds may come in either order: (100, 1) accepts the same values as (1, 100).
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
