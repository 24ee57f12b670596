/*
 * Masks password text the same way as the platform method, then wraps the result so that each
 * maskChar character reads as dotChar instead. The wrapper keeps a reference to the masked
 * sequence and swaps characters on every read rather than copying, so its length and positions
 * match the source.
 */
package app.zalletix.view;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public final class MaskedPasswordTransformation extends PasswordTransformationMethod {


    @Override
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        return new MaskedCharSequence(super.getTransformation(charSequence, view));
    }

    private static final class MaskedCharSequence implements CharSequence {

        private final char maskChar;
        private final char dotChar;

        /**
         * Checks one position at a time; any character other than maskChar passes through
         * unchanged.
         */
        public char maskedCharAt(int index) {
            if (source.charAt(index) == maskChar) {
                return dotChar;
            } else {
                return source.charAt(index);
            }
        }

        private final CharSequence source;

        public MaskedCharSequence(CharSequence source) {
            this.source = source;
            maskChar = '\u2022';
            dotChar = '\u25CF';
        }

        public int sourceLength() {
            return source.length();
        }

        @Override
        public final int length() {
            return sourceLength();
        }

        @Override
        public final char charAt(int index) {
            return maskedCharAt(index);
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return source.subSequence(start, end);
        }

    }
}
