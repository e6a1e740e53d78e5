package d0;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * The input filter that {@link f_2} adds to a TextView: typed text goes through
 * {@link EmojiCompat#process(CharSequence)} once EmojiCompat is configured and loaded, and is
 * left as it is before that.
 */
final class d_2 implements InputFilter {

    d_2(final TextView textView) {
    }

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end,
            final Spanned dest, final int dstart, final int dend) {
        if (h_2.loaded()) {
            return EmojiCompat.get().process(source.subSequence(start, end));
        }
        return null;
    }
}
