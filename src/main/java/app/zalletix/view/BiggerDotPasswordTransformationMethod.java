/*
 * Masks password text the way the standard transformation does, but draws each bullet (U+2022) it
 * produces as a larger black circle (U+25CF). getTransformation wraps the masked text in
 * PasswordCharSequence, which swaps the character on every charAt read and takes its length
 * straight from the masked text.
 */
package app.zalletix.view;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class BiggerDotPasswordTransformationMethod extends PasswordTransformationMethod {

    public BiggerDotPasswordTransformationMethod() {
        super();
    }

    @NotNull
    /**
     * 重点是实现这个方法---返回CharSequence
     */
    public CharSequence getTransformation(@NotNull CharSequence source, @NotNull View view) {
        // The super result is already masked. Wrapping it only changes how masked characters are
        // drawn.
        return new BiggerDotPasswordTransformationMethod.PasswordCharSequence(super.getTransformation(source, view));
    }

    private static final class PasswordCharSequence implements CharSequence {
        private final char dot;
        private final char bigDot;
        private final CharSequence sequence;

        public final char getDot() {
            return this.dot;
        }

        public final char getBigDot() {
            return this.bigDot;
        }

        public char get(int index) {
            // Characters other than the bullet are returned unchanged, so only masked positions
            // grow.
            return this.sequence.charAt(index) == dot ? bigDot : sequence.charAt(index);
        }

        public final char charAt(int index) {
            return this.get(index);
        }

        public PasswordCharSequence(@NotNull CharSequence sequence) {
            super();
            this.sequence = sequence;
            this.dot = '\u2022';
            this.bigDot = '\u25cf';
        }

        public int getLength() {
            return this.sequence.length();
        }

        public final int length() {
            return this.getLength();
        }

        @NotNull
        public CharSequence subSequence(int startIndex, int endIndex) {
            return this.sequence.subSequence(startIndex, endIndex);
        }
    }
}
