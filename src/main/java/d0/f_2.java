package d0;

import android.os.Build;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class f_2 {

    private final b_2 a;

    /**
     * @param textView The {@link TextView} instance, cannot be {@code null}.
     * @param useDirectHelper
     *        {@code true} selects the helper that always works on the TextView, {@code false}
     *        the one that first checks {@code androidx.emoji2.text.EmojiCompat.isConfigured()}.
     */
    public f_2(final TextView textView,
               final boolean useDirectHelper) {
        androidx.core.util.Preconditions.checkNotNull(textView, "textView cannot be null");

        if (Build.VERSION.SDK_INT < 19) {
            // below API 19 the helper does nothing
            a = new b_2();
        } else if (!useDirectHelper) {
            // c_2 consults emoji2 on every call, while a_2 always acts on the TextView.
            a = new c_2(textView);
        } else {
            a = new a_2(textView);
        }
    }

    /**
     * Returns the given filters, with the {@link d_2} filter added or removed by the helper.
     *
     * @param filters the filters to work on
     */
    public InputFilter[] a(InputFilter[] filters) {
        return a.a(filters);
    }

    /**
     * Asks the helper to reapply its transformation method on the TextView.
     */
    public void b(boolean forceUpdate) {
        a.b(forceUpdate);
    }

    /**
     * @param enabled whether the filter and the wrapped transformation method are applied
     */
    public void c(boolean enabled) {
        a.c(enabled);
    }

    /**
     * Does nothing; used below API 19 and as the base of the other helpers.
     */
    static class b_2 {

        b_2() {}

        InputFilter[] a(InputFilter[] filters) {
            return filters;
        }

        void b(boolean forceUpdate) {

        }

        void c(final boolean enabled) {

        }
    }

    /**
     * Adds a {@link d_2} filter and wraps the transformation method while enabled, removes and
     * unwraps them otherwise.
     */
    private static class a_2 extends b_2 {

        private final TextView a;
        private final d_2 b;
        private boolean c;

        /**
         * @param textView The {@link TextView} instance.
         */
        a_2(final TextView textView) {
            super();
            this.a = textView;
            // Enabled from construction, so the first a() call adds b.
            this.c = true;
            this.b = new d_2(textView);
        }

        /**
         * Adds b at the end unless this exact instance is already present, in which case the same
         * array is returned. For example, 2 filters give a new array of 3 with b at index 2. The
         * input array is never modified.
         */
        private InputFilter[] d(final InputFilter[] filters) {
            for (int i = 0, length = filters.length; i < length; i++) {
                if (filters[i] == b) {
                    return filters;
                }
            }

            final InputFilter[] result = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, result, 0, filters.length);
            result[filters.length] = b;
            return result;
        }

        /**
         * Collects the {@link d_2} instances in this group of filters.
         *
         * @param filters An array of filters to search for {@code d_2} instances
         *
         * @return the {@code d_2} instances, keyed by their index in {@code filters}
         */
        private SparseArray<InputFilter> e(final InputFilter[] filters) {
            SparseArray<InputFilter> emojiFilters = new SparseArray<>(1);
            for (int i = 0; i < filters.length; i++) {

                // Matches by type, so any d_2 is collected, not only b. This differs from the
                // identity check in d.
                if (filters[i] instanceof d_2) {
                    emojiFilters.put(i, filters[i]);
                }

            }
            return emojiFilters;
        }

        /**
         * Drops every d_2 found by e and keeps the rest in order, so [x, d_2, y] becomes [x, y].
         * With none found, the same array is returned.
         */
        private InputFilter[] f(final InputFilter[] filters) {
            SparseArray<InputFilter> emojiFilters = e(filters);
            if (emojiFilters.size() == 0) {
                return filters;
            }
            final int inLen = filters.length;
            final InputFilter[] withoutEmojiFilters =
                    new InputFilter[filters.length - emojiFilters.size()];
            int index = 0;
            for (int i = 0; i < inLen; i++) {
                if (emojiFilters.indexOfKey(i) >= 0) {
                    continue;
                }
                withoutEmojiFilters[index] = filters[i];
                ++index;
            }
            return withoutEmojiFilters;
        }

        /**
         * Undoes k: an h_2 is replaced by what its a() returns, and anything else, null included,
         * is returned as is.
         */
        private TransformationMethod h(
                final TransformationMethod method) {
            if (method instanceof h_2) {
                return ((h_2)method).a();
            }
            return method;
        }

        /**
         * Writes back the filters after a() has added or removed b according to c.
         */
        private void i() {
            final InputFilter[] inputFilters = a.getFilters();
            a.setFilters(a(inputFilters));
        }

        /**
         * Wraps a transformation method in an {@link h_2}.
         *
         * @param method base transformation method to wrap
         *
         * @return the wrapped transformation method
         */
        private TransformationMethod k(
                final TransformationMethod method) {
            if (method instanceof h_2) {
                return method;
            }
            // don't wrap PasswordTransformationMethod
            if (method instanceof PasswordTransformationMethod) {
                return method;
            }
            // A null method fails both instanceof checks, so null is wrapped as well.
            return new h_2(method);
        }

        @Override
        InputFilter[] a(final InputFilter[] filters) {
            if (!c) {
                return f(filters);
            }
            return d(filters);
        }

        @Override
        void c(boolean enabled) {
            // c is set first because both j and i read it. j updates the transformation method,
            // then i updates the filters.
            this.c = enabled;
            j();
            i();
        }

        /**
         * Replaces the TextView's transformation method with the one returned by {@link #l}.
         */
        void j() {
            final TransformationMethod currentTransform =
                    a.getTransformationMethod();
            final TransformationMethod newTransform =
                    l(currentTransform);
            a.setTransformationMethod(newTransform);
        }

        /**
         * Returns the transformation method to be set to the TextView based on whether the
         * helper is enabled.
         *
         * @param transformationMethod original transformation method set by caller, can be null
         *
         * @return wrapped or unwrapped transformation method, possibly null
         */
        TransformationMethod l(
                final TransformationMethod transformationMethod) {
            if (c) {
                return k(transformationMethod);
            } else {
                return h(transformationMethod);
            }
        }

        @Override
        void b(final boolean forceUpdate) {
            // Only the transformation method is reapplied; the filters are left as they are.
            if (forceUpdate) {
                j();
            }
        }

        /**
         * Stores the state without touching the TextView. It takes effect on the next a, j or c
         * call.
         */
        void g(final boolean enabled) {
            this.c = enabled;
        }
    }


    /**
     * Forwards to an {@link a_2} only while
     * {@code androidx.emoji2.text.EmojiCompat.isConfigured()} returns true; otherwise filters pass
     * unchanged and only the enabled state is stored.
     */
    private static class c_2 extends b_2 {

        private final a_2 a;

        /**
         * @param textView the TextView instance
         */
        c_2(final TextView textView) {
            super();
            a = new a_2(textView);
        }

        @Override
        InputFilter[] a(final InputFilter[] filters) {
            // While d() is true, filters pass unchanged and b(...) does nothing.
            if (d()) {
                return filters;
            }
            return a.a(filters);
        }

        @Override
        void b(boolean forceUpdate) {
            if (d()) {
                return;
            }
            a.b(forceUpdate);
        }

        @Override
        void c(boolean enabled) {
            // With d() true only the flag is stored; otherwise the TextView is updated at once.
            if (d()) {
                a.g(enabled);
            } else {
                a.c(enabled);
            }
        }

        private boolean d() {
            return !androidx.emoji2.text.EmojiCompat.isConfigured();
        }
    }
}
