package app.clickablespan;

/**
 * The looks of a clickable part of a text.
 */
public final class ClickableText {

    public enum TextStyle {
        /** Underlined, in the text's own colour and typeface. */
        UNDERLINED,
        /** Bold and light on a dark background, not underlined. */
        BOLD_LIGHT
    }

    private ClickableText() {
    }
}
