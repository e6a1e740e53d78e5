/*
 * Stands in a TextView's transformation slot for the method it wraps. Text and focus events go
 * through the wrapped method first, so its effect, such as single-line or caps, is kept, and the
 * text is then given EmojiCompat's emoji processing. EmojiTextViewHelper installs and removes this
 * wrapper. The static loaded() check is also used by EmojiInputFilter, so typed and displayed text
 * switch on at the same moment.
 */
package d0;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Wraps a TransformationMethod, which may be null: the text goes through it first, then through
 * {@link EmojiCompat#process(CharSequence)} once EmojiCompat is configured and loaded.
 */
final class EmojiTransformationMethod implements TransformationMethod {

    /**
     * May be null. In that case getTransformation only does the emoji processing and
     * onFocusChanged does nothing.
     */
    private final TransformationMethod transformationMethod;

    EmojiTransformationMethod(final TransformationMethod method) {
        this.transformationMethod = method;
    }

    /**
     * @return the wrapped transformation method, possibly null
     */
    TransformationMethod getOriginalTransformationMethod() {
        return transformationMethod;
    }

    static boolean loaded() {
        // isConfigured() is tested first, so EmojiCompat.get() is only reached once EmojiCompat
        // has been configured.
        return EmojiCompat.isConfigured()
                && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, final View view) {
        if (transformationMethod != null) {
            source = transformationMethod.getTransformation(source, view);
        }
        // The wrapped method may return null; null is then handed back as it is, without
        // processing.
        if (source != null && loaded()) {
            return EmojiCompat.get().process(source);
        }
        return source;
    }

    @Override
    public void onFocusChanged(final View view, final CharSequence sourceText, final boolean focused,
            final int direction, final Rect previouslyFocusedRect) {
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
