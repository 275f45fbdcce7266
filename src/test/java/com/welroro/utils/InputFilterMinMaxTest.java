/*
 * Sends single insertions to InputFilterMinMax through its InputFilter method. A null result
 * accepts the edit and empty text drops it.
 */
package com.welroro.utils;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The base number's bounds: typed text is kept only while the number stays within them. */
@RunWith(RobolectricTestRunner.class)
public class InputFilterMinMaxTest {

    private static CharSequence type(InputFilterMinMax filter, String before, String typed) {
        // Inserts the typed text at the end of the existing text, as a keystroke would.
        return filter.filter(typed, 0, typed.length(), new SpannedString(before), before.length(), before.length());
    }

    @Test
    public void keepsNumbersInRangeAndDropsTheRest() {
        InputFilterMinMax filter = new InputFilterMinMax("0", "999");
        assertNull(type(filter, "99", "9"));
        assertNull(type(filter, "", "0"));
        // Typing 0 after 999 would give 9990, which is above 999.
        assertEquals("", type(filter, "999", "0"));
        assertEquals("", type(filter, "", "-"));
        assertEquals("", type(filter, "1", "a"));
        // Bounds given high-first still accept 50.
        assertNull(type(new InputFilterMinMax(999, 0), "5", "0"));
        // Replacing the first character of 500 with 9 gives 900, which is within range.
        assertNull(filter.filter("9", 0, 1, new SpannedString("500"), 0, 1));
    }
}
