/*
 * Keeps a TextView's input filters and its transformation method in step with an on/off flag, so
 * that both typed and displayed text pass through EmojiCompat. The constructor picks one strategy
 * object by API level and by useDirectHelper, and every public method only forwards to it.
 * HelperInternal19 does the real work: its enabled flag decides whether getFilters appends or
 * strips EmojiInputFilter, and whether the transformation method is wrapped in or unwrapped from
 * EmojiTransformationMethod. SkippingHelper19 owns one HelperInternal19 and forwards to it only
 * while EmojiCompat is configured. Callers must apply getFilters' result to the TextView
 * themselves, whereas setEnabled writes both settings back to the TextView directly.
 */
package d0;

import android.os.Build;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper {

    /**
     * Chosen once in the constructor; its type fixes the behaviour of this instance for its whole
     * lifetime.
     */
    private final HelperInternal helper;

    /**
     * @param textView The {@link TextView} instance, cannot be {@code null}.
     * @param useDirectHelper
     *        {@code true} selects the helper that always works on the TextView, {@code false}
     *        the one that first checks {@code androidx.emoji2.text.EmojiCompat.isConfigured()}.
     */
    public EmojiTextViewHelper(final TextView textView,
               final boolean useDirectHelper) {
        // The null check runs before the API branch, so null is rejected even below API 19, where
        // the TextView would never be used.
        androidx.core.util.Preconditions.checkNotNull(textView, "textView cannot be null");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // below API 19 the helper does nothing
            helper = new HelperInternal();
        } else if (!useDirectHelper) {
            // SkippingHelper19 consults emoji2 on every call, while HelperInternal19 always acts
            // on the TextView.
            helper = new SkippingHelper19(textView);
        } else {
            helper = new HelperInternal19(textView);
        }
    }

    /**
     * Returns the given filters, with the {@link EmojiInputFilter} added or removed by the helper.
     *
     * @param filters the filters to work on
     */
    public InputFilter[] getFilters(InputFilter[] filters) {
        // Nothing is written to the TextView here; the caller must pass the returned array to
        // setFilters for it to take effect.
        return helper.getFilters(filters);
    }

    /**
     * Called when the TextView's all caps setting changes. Turning it on replaces the TextView's
     * transformation method, so the helper reapplies its own.
     */
    public void setAllCaps(boolean allCaps) {
        helper.setAllCaps(allCaps);
    }

    /**
     * @param enabled whether the filter and the wrapped transformation method are applied
     */
    public void setEnabled(boolean enabled) {
        // Unlike getFilters, this may update the TextView directly. That happens with
        // HelperInternal19, and with SkippingHelper19 once EmojiCompat is configured.
        helper.setEnabled(enabled);
    }

    /**
     * Does nothing; used below API 19 and as the base of the other helpers.
     */
    static class HelperInternal {

        HelperInternal() {}

        /**
         * Returns the very array it was given, so a caller comparing arrays by identity sees no
         * change.
         */
        InputFilter[] getFilters(InputFilter[] filters) {
            return filters;
        }

        void setAllCaps(boolean allCaps) {

        }

        void setEnabled(final boolean enabled) {

        }
    }

    /**
     * Adds an {@link EmojiInputFilter} and wraps the transformation method while enabled, removes
     * and unwraps them otherwise.
     */
    private static class HelperInternal19 extends HelperInternal {

        private final TextView textView;
        private final EmojiInputFilter emojiInputFilter;
        /**
         * Read by getFilters and wrapTransformationMethod. It changes through setEnabled, which
         * also updates the TextView, or through setEnabledUnsafe, which does not.
         */
        private boolean enabled;

        /**
         * @param textView The {@link TextView} instance.
         */
        HelperInternal19(final TextView textView) {
            super();
            this.textView = textView;
            // Enabled from construction, so the first getFilters() call adds emojiInputFilter.
            this.enabled = true;
            this.emojiInputFilter = new EmojiInputFilter(textView);
        }

        /**
         * Adds emojiInputFilter at the end unless this exact instance is already present, in which
         * case the same array is returned. For example, 2 filters give a new array of 3 with
         * emojiInputFilter at index 2. The input array is never modified.
         */
        private InputFilter[] addEmojiInputFilterIfMissing(final InputFilter[] filters) {
            for (int i = 0, length = filters.length; i < length; i++) {
                if (filters[i] == emojiInputFilter) {
                    return filters;
                }
            }

            // The new filter is placed last, after every filter already present. Those filters
            // keep their order and indices.
            final InputFilter[] result = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, result, 0, filters.length);
            result[filters.length] = emojiInputFilter;
            return result;
        }

        /**
         * Collects the {@link EmojiInputFilter} instances in this group of filters.
         *
         * @param filters An array of filters to search for {@code EmojiInputFilter} instances
         *
         * @return the {@code EmojiInputFilter} instances, keyed by their index in {@code filters}
         */
        private SparseArray<InputFilter> getEmojiInputFilterPositionArray(
                final InputFilter[] filters) {
            // Sized for one entry, the usual count; the SparseArray grows if more are found.
            SparseArray<InputFilter> emojiFilters = new SparseArray<>(1);
            for (int i = 0; i < filters.length; i++) {

                // Matches by type, so any EmojiInputFilter is collected, not only
                // emojiInputFilter. This differs from the identity check in
                // addEmojiInputFilterIfMissing.
                if (filters[i] instanceof EmojiInputFilter) {
                    emojiFilters.put(i, filters[i]);
                }

            }
            return emojiFilters;
        }

        /**
         * Drops every EmojiInputFilter found by getEmojiInputFilterPositionArray and keeps the
         * rest in order, so [x, EmojiInputFilter, y] becomes [x, y]. With none found, the same
         * array is returned.
         */
        private InputFilter[] removeEmojiInputFilterIfPresent(final InputFilter[] filters) {
            SparseArray<InputFilter> emojiFilters = getEmojiInputFilterPositionArray(filters);
            if (emojiFilters.size() == 0) {
                return filters;
            }
            final int inLen = filters.length;
            // For example, 3 filters of which 1 is an EmojiInputFilter give an array of 2.
            final InputFilter[] withoutEmojiFilters =
                    new InputFilter[filters.length - emojiFilters.size()];
            int index = 0;
            for (int i = 0; i < inLen; i++) {
                // A key at i means position i holds an EmojiInputFilter, so that filter is skipped
                // and index is not advanced.
                if (emojiFilters.indexOfKey(i) >= 0) {
                    continue;
                }
                withoutEmojiFilters[index] = filters[i];
                ++index;
            }
            return withoutEmojiFilters;
        }

        /**
         * Undoes wrapForEnabled: an EmojiTransformationMethod is replaced by what its
         * getOriginalTransformationMethod() returns, and anything else, null included, is
         * returned as is.
         */
        private TransformationMethod unwrapForDisabled(
                final TransformationMethod method) {
            if (method instanceof EmojiTransformationMethod) {
                // This can return null when the wrapper was built around a null method, which
                // clears the TextView's transformation method.
                return ((EmojiTransformationMethod)method).getOriginalTransformationMethod();
            }
            return method;
        }

        /**
         * Writes back the filters after getFilters() has added or removed emojiInputFilter
         * according to enabled.
         */
        private void updateFilters() {
            final InputFilter[] inputFilters = textView.getFilters();
            // The getFilters called here is this class's override, driven by enabled. setFilters
            // is called even when it returns the same array unchanged.
            textView.setFilters(getFilters(inputFilters));
        }

        /**
         * Wraps a transformation method in an {@link EmojiTransformationMethod}.
         *
         * @param method base transformation method to wrap
         *
         * @return the wrapped transformation method
         */
        private TransformationMethod wrapForEnabled(
                final TransformationMethod method) {
            // Repeated enabling or setAllCaps calls therefore never nest one wrapper inside
            // another.
            if (method instanceof EmojiTransformationMethod) {
                return method;
            }
            // don't wrap PasswordTransformationMethod
            if (method instanceof PasswordTransformationMethod) {
                // The masked text is then shown without any emoji processing, and disabling later
                // also leaves this method untouched.
                return method;
            }
            // A null method fails both instanceof checks, so null is wrapped as well.
            return new EmojiTransformationMethod(method);
        }

        @Override
        InputFilter[] getFilters(final InputFilter[] filters) {
            // When disabled, every EmojiInputFilter is stripped, including ones this helper did
            // not add.
            if (!enabled) {
                return removeEmojiInputFilterIfPresent(filters);
            }
            return addEmojiInputFilterIfMissing(filters);
        }

        @Override
        void setEnabled(boolean enabled) {
            // enabled is set first because both updateTransformationMethod and updateFilters read
            // it. The first updates the transformation method, then the second the filters.
            this.enabled = enabled;
            // Both steps read the TextView's current state, so a filter or transformation method
            // set by other code in between is kept and only wrapped or unwrapped.
            updateTransformationMethod();
            updateFilters();
        }

        /**
         * Replaces the TextView's transformation method with the one returned by
         * {@link #wrapTransformationMethod}.
         */
        void updateTransformationMethod() {
            final TransformationMethod currentTransform =
                    textView.getTransformationMethod();
            final TransformationMethod newTransform =
                    wrapTransformationMethod(currentTransform);
            textView.setTransformationMethod(newTransform);
        }

        /**
         * Returns the transformation method to be set to the TextView based on whether the
         * helper is enabled.
         *
         * @param transformationMethod original transformation method set by caller, can be null
         *
         * @return wrapped or unwrapped transformation method, possibly null
         */
        TransformationMethod wrapTransformationMethod(
                final TransformationMethod transformationMethod) {
            // For example, a SingleLineTransformationMethod becomes
            // EmojiTransformationMethod(singleLine) while enabled, and unwrapping that result
            // later returns the same singleLine instance.
            if (enabled) {
                return wrapForEnabled(transformationMethod);
            } else {
                return unwrapForDisabled(transformationMethod);
            }
        }

        @Override
        void setAllCaps(final boolean allCaps) {
            // Only the transformation method is reapplied; the filters are left as they are.
            if (allCaps) {
                // Turning caps off does nothing, so the current method stays as it is, wrapped or
                // not.
                updateTransformationMethod();
            }
        }

        /**
         * Stores the state without touching the TextView. It takes effect on the next getFilters,
         * updateTransformationMethod or setEnabled call.
         */
        void setEnabledUnsafe(final boolean enabled) {
            this.enabled = enabled;
        }
    }


    /**
     * Forwards to a {@link HelperInternal19} only while
     * {@code androidx.emoji2.text.EmojiCompat.isConfigured()} returns true; otherwise filters pass
     * unchanged and only the enabled state is stored.
     */
    private static class SkippingHelper19 extends HelperInternal {

        /**
         * Built eagerly, so its enabled flag starts true even before EmojiCompat is configured.
         */
        private final HelperInternal19 helperDelegate;

        /**
         * @param textView the TextView instance
         */
        SkippingHelper19(final TextView textView) {
            super();
            helperDelegate = new HelperInternal19(textView);
        }

        @Override
        InputFilter[] getFilters(final InputFilter[] filters) {
            // While skipBecauseEmojiCompatNotInitialized() is true, filters pass unchanged and
            // setAllCaps(...) does nothing.
            if (skipBecauseEmojiCompatNotInitialized()) {
                return filters;
            }
            return helperDelegate.getFilters(filters);
        }

        @Override
        void setAllCaps(boolean allCaps) {
            if (skipBecauseEmojiCompatNotInitialized()) {
                return;
            }
            helperDelegate.setAllCaps(allCaps);
        }

        @Override
        void setEnabled(boolean enabled) {
            // With skipBecauseEmojiCompatNotInitialized() true only the flag is stored; otherwise
            // the TextView is updated at once.
            if (skipBecauseEmojiCompatNotInitialized()) {
                // The stored flag is the one getFilters, setAllCaps and a later setEnabled use
                // once EmojiCompat becomes configured.
                helperDelegate.setEnabledUnsafe(enabled);
            } else {
                helperDelegate.setEnabled(enabled);
            }
        }

        private boolean skipBecauseEmojiCompatNotInitialized() {
            // Checked on every call with no caching, so this helper starts acting as soon as
            // EmojiCompat is configured.
            return !androidx.emoji2.text.EmojiCompat.isConfigured();
        }
    }
}
