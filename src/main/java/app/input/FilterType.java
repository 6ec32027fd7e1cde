/*
 * Chooses which character rule CharacterInputFilter applies to each typed character.
 */
package app.input;

public enum FilterType {
    NO_EMOJI,
    EMAIL,
    BUSINESS,
    BANK_ACCOUNT,
    BUSINESS_CLIENT_NAME,
    ASCII
}
