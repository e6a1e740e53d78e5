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
public class f_2Test {

    private final TextView textView = new TextView(RuntimeEnvironment.getApplication());
    private final InputFilter lengthFilter = new InputFilter.LengthFilter(10);

    private static int emojiFilters(InputFilter[] filters) {
        int count = 0;
        for (InputFilter filter : filters) {
            if (filter instanceof d_2) {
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
        f_2 helper = new f_2(textView, true);

        InputFilter[] filters = helper.a(textView.getFilters());
        assertEquals(2, filters.length);
        assertSame(lengthFilter, filters[0]);
        assertTrue(filters[1] instanceof d_2);
        assertSame(filters, helper.a(filters));

        helper.c(true);
        assertEquals(1, emojiFilters(textView.getFilters()));
        assertSame(singleLine, ((h_2) textView.getTransformationMethod()).a());

        helper.c(false);
        assertEquals(0, emojiFilters(textView.getFilters()));
        assertSame(lengthFilter, textView.getFilters()[0]);
        assertSame(singleLine, textView.getTransformationMethod());

        helper.c(true);
        assertEquals(1, emojiFilters(textView.getFilters()));
        assertTrue(textView.getTransformationMethod() instanceof h_2);
    }

    @Test
    public void leavesPasswordsAndAnUnconfiguredEmojiCompatAlone() {
        PasswordTransformationMethod password = PasswordTransformationMethod.getInstance();
        textView.setTransformationMethod(password);
        f_2 direct = new f_2(textView, true);
        direct.c(true);
        assertSame(password, textView.getTransformationMethod());

        textView.setTransformationMethod(null);
        direct.b(true);
        assertTrue(textView.getTransformationMethod() instanceof h_2);

        InputFilter[] filters = {lengthFilter};
        f_2 checking = new f_2(textView, false);
        assertSame(filters, checking.a(filters));
        textView.setTransformationMethod(null);
        checking.c(true);
        assertFalse(textView.getTransformationMethod() instanceof h_2);
    }
}
