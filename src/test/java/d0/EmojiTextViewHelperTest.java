/*
 * Exercises EmojiTextViewHelper on a real TextView under Robolectric. The first test checks that
 * the direct helper adds its filter exactly once and wraps or unwraps the transformation method as
 * setEnabled flips. The second checks that password masking is never wrapped and that setAllCaps
 * rewraps a cleared method. It also checks that the checking helper changes nothing while
 * EmojiCompat is unconfigured, which the test expects in this environment.
 */
package d0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiTextViewHelperTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own TextView
     * and length filter.
     */
    private final TextView textView = new TextView(RuntimeEnvironment.getApplication());
    private final InputFilter lengthFilter = new InputFilter.LengthFilter(10);

    /**
     * Counts by type rather than identity, so a second, different EmojiInputFilter would also be
     * caught.
     */
    private static int emojiFilters(InputFilter[] filters) {
        int count = 0;
        for (InputFilter filter : filters) {
            if (filter instanceof EmojiInputFilter) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void keepsTheFilterAndTransformationInStepWithTheFlag() {
        TransformationMethod singleLine = SingleLineTransformationMethod.getInstance();
        textView.setTransformationMethod(singleLine);
        textView.setFilters(new InputFilter[]{lengthFilter});
        EmojiTextViewHelper helper = new EmojiTextViewHelper(textView, true);

        // The helper starts enabled, so [lengthFilter] becomes [lengthFilter, EmojiInputFilter] in
        // a new array.
        InputFilter[] filters = helper.getFilters(textView.getFilters());
        assertEquals(2, filters.length);
        assertSame(lengthFilter, filters[0]);
        assertTrue(filters[1] instanceof EmojiInputFilter);
        // The same instance is already present, so the same array comes back unchanged.
        assertSame(filters, helper.getFilters(filters));

        // The array from 682 was never set on the TextView, so it is this call that writes the
        // filter there.
        helper.setEnabled(true);
        assertEquals(1, emojiFilters(textView.getFilters()));
        assertSame(singleLine, ((EmojiTransformationMethod) textView.getTransformationMethod())
                .getOriginalTransformationMethod());

        helper.setEnabled(false);
        assertEquals(0, emojiFilters(textView.getFilters()));
        assertSame(lengthFilter, textView.getFilters()[0]);
        // Disabling unwraps back to the very same singleLine instance, not a copy.
        assertSame(singleLine, textView.getTransformationMethod());

        helper.setEnabled(true);
        assertEquals(1, emojiFilters(textView.getFilters()));
        assertTrue(textView.getTransformationMethod() instanceof EmojiTransformationMethod);
    }

    @Test
    public void leavesPasswordsAndAnUnconfiguredEmojiCompatAlone() {
        PasswordTransformationMethod password = PasswordTransformationMethod.getInstance();
        textView.setTransformationMethod(password);
        EmojiTextViewHelper direct = new EmojiTextViewHelper(textView, true);
        direct.setEnabled(true);
        // Enabling leaves a password method unwrapped.
        assertSame(password, textView.getTransformationMethod());

        textView.setTransformationMethod(null);
        // setAllCaps(true) reapplies wrapping, and a null method gets wrapped as well.
        direct.setAllCaps(true);
        assertTrue(textView.getTransformationMethod() instanceof EmojiTransformationMethod);

        InputFilter[] filters = {lengthFilter};
        EmojiTextViewHelper checking = new EmojiTextViewHelper(textView, false);
        // While EmojiCompat is unconfigured, the checking helper hands back the very array it was
        // given.
        assertSame(filters, checking.getFilters(filters));
        textView.setTransformationMethod(null);
        checking.setEnabled(true);
        // Only the flag is stored, so the cleared transformation method stays unwrapped.
        assertFalse(textView.getTransformationMethod() instanceof EmojiTransformationMethod);
    }
}
