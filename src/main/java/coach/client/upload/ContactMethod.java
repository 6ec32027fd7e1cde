package coach.client.upload;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Contact options, each with the string resource of its display name.
 */
public enum ContactMethod {
    /**
     * Each constant keeps its display string resource; reordering constants changes their ordinal
     * values but not their names.
     */
    CALL(R.string.call),
    EMAIL(R.string.email_capitalized),
    TEXT(R.string.message_option_text),
    WHATSAPP(R.string.message_option_whatsapp);

    public final int mNameResId;

    ContactMethod(int nameResId) {
        mNameResId = nameResId;
    }

    public int getNameResId() {
        return mNameResId;
    }

}
