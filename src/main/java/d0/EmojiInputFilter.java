/*
 * Runs text typed into a TextView through EmojiCompat's emoji processing as it is entered. Before
 * EmojiCompat is configured and loaded, the filter returns null, which tells Android to keep the
 * input unchanged.
 */
package d0;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * The input filter that {@link EmojiTextViewHelper} adds to a TextView: typed text goes through
 * {@link EmojiCompat#process(CharSequence)} once EmojiCompat is configured and loaded, and is
 * left as it is before that.
 */
final class EmojiInputFilter implements InputFilter {

    EmojiInputFilter(final TextView textView) {
    }

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end,
            final Spanned dest, final int dstart, final int dend) {
        if (EmojiTransformationMethod.loaded()) {
            // Only the inserted range start..end is processed, and the processed text replaces
            // that range in the destination.
            return EmojiCompat.get().process(source.subSequence(start, end));
        }
        return null;
    }
}
