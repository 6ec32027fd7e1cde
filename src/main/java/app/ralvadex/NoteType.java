/*
 * Enumerates three note categories, general, coaching and products, pairing each with a string
 * resource id for its label and a lowercase key matching the constant name.
 */
package app.ralvadex;

import velrato.android.virtuagym.pro.vondelgym.R;

public enum NoteType {

    GENERAL (R.string.note_type_general, "general"),
    COACHING (R.string.note_type_coaching, "coaching"),
    PRODUCTS (R.string.note_type_products, "products");

    public final int mNameResId;
    public final String mTechnicalValue;

    NoteType(int nameResId, String technicalValue) {
        this.mNameResId = nameResId;
        this.mTechnicalValue = technicalValue;
    }

    public int getNameResId() {
        return mNameResId;
    }

    public String getTechnicalValue() {
        return mTechnicalValue;
    }
}
