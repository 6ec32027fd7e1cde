/*
 * Restricts the characters typed into a text field to those allowed by the instance's FilterType.
 * BANK_ACCOUNT input is upper-cased and EMAIL input is lower-cased. filter is the Android
 * InputFilter hook: it walks source from start to end and tests each character in the switch. It
 * returns null when nothing was dropped or converted, which keeps the edit as typed; otherwise it
 * returns the rebuilt text. The punctuation lists the switch consults are built once, in the
 * constructor.
 */
package app.input;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;

import app.ui.login.CollectionUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CharacterInputFilter implements InputFilter {

    public final ArrayList<Character> emailChars;
    public final ArrayList<Character> defaultChars;
    public final ArrayList<Character> clientNameChars;
    public final int maxAsciiCode;
    /**
     * Not final, so the type can be changed after construction; each filter call reads its current
     * value.
     */
    public FilterType filterType;

    public CharacterInputFilter(FilterType filterType) {
        Intrinsics.checkParameterIsNotNull(filterType, "filterType");
        this.filterType = filterType;
        this.emailChars =
                CollectionUtils.toArrayList(new Character[]{'!', '#', '$', '%', '&', '\'',
                        '*', '+', '-', '/', '=', '?', '^', '_', '.', '{', '|', '}', '~', '@'});

        this.defaultChars =
                CollectionUtils.toArrayList(new Character[]{'!', '#', '$', '%', '&', '\u2018',
                        '*', '+', '-', '/', '=', '?', '^', '_', '.', '{', '|', '}', '~', '@', ':',
                        ';', ',', '.', '\"', '\'', '(', ')', '\u00a3', '\u20ac'});

        this.clientNameChars =
                CollectionUtils.toArrayList(new Character[]{'.', '-', '\'', '\u2018'});

        this.maxAsciiCode = 127;
    }

    /**
     * Only letters are range-checked. Any non-letter passes, while a letter passes only at code
     * 127 or below. So 'é' (233) fails and '€' passes, because '€' is not a letter.
     */
    public final boolean isAllowedAscii(char c) {
        return !Character.isLetter(c) || c <= maxAsciiCode;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        // Sized for the case where every character in the range is kept.
        StringBuilder sb = new StringBuilder(end - start);
        // Stays true only if every character is kept exactly as typed; any drop or case change
        // clears it.
        boolean unchanged = true;

        for (int index = start; index < end; ++index) {
            boolean isAllowed;
            char c = source.charAt(index);
            switch (filterType) {
                // NO_EMOJI and BUSINESS use the same test: letters and digits of any script, space
                // characters, or defaultChars. A surrogate char is none of these, so each half of
                // an emoji is dropped.
                case NO_EMOJI:
                    if (Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || this.defaultChars.contains(Character.valueOf(c))) {
                        isAllowed = true;
                    } else {
                        isAllowed = false;
                    }
                    break;
                // Requires an ASCII letter, a non-letter that passes isAllowedAscii, or an
                // emailChars symbol. Spaces fail here and are dropped.
                case EMAIL:
                    if (isAllowedAscii(c) && (Character.isLetterOrDigit(c) || this.emailChars.contains(Character.valueOf(c)))) {
                        isAllowed = true;
                    } else {
                        isAllowed = false;
                    }
                    break;
                case BUSINESS:
                    if (Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || this.defaultChars.contains(Character.valueOf(c))) {
                        isAllowed = true;
                    } else {
                        isAllowed = false;
                    }
                    break;
                // Keeps letters and digits, with letters limited to ASCII; spaces and all
                // punctuation are dropped.
                case BANK_ACCOUNT:
                    if (isAllowedAscii(c) && Character.isLetterOrDigit(c)) {
                        isAllowed = true;
                    } else {
                        isAllowed = false;
                    }
                    break;
                // Like NO_EMOJI, but the only punctuation allowed is the four marks in
                // clientNameChars.
                case BUSINESS_CLIENT_NAME:
                    if (Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || this.clientNameChars.contains(Character.valueOf(c))) {
                        isAllowed = true;
                    } else {
                        isAllowed = false;
                    }
                    break;
                // Drops only non-ASCII letters; digits, spaces and every symbol are kept.
                case ASCII:
                    isAllowed = isAllowedAscii(c);
                    break;
                // Every current FilterType constant has a case above, so this throws only for a
                // constant that has no case here.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            if (isAllowed) {
                // Case conversion also clears unchanged, so converted text is returned even when
                // nothing was dropped. For example, "ab" under BANK_ACCOUNT returns "AB".
                if (this.filterType == FilterType.BANK_ACCOUNT && Character.isLowerCase(c)) {
                    c = Character.toUpperCase(c);
                    unchanged = false;
                }

                if (this.filterType == FilterType.EMAIL && Character.isUpperCase(c)) {
                    c = Character.toLowerCase(c);
                    unchanged = false;
                }

                sb.append(c);
                Intrinsics.checkExpressionValueIsNotNull(sb, "sb.append(c)");
            } else {
                unchanged = false;
            }
        }

        if (unchanged) {
            return null;
        } else if (source instanceof Spanned) {
            SpannableString sp = new SpannableString(sb);
            TextUtils.copySpansFrom((Spanned) source, start, start + sb.length(), null, sp, 0);
            return sp;
        } else {
            return sb;
        }
    }
}
