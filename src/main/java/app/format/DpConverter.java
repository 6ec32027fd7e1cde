package app.format;

import app.resources.ResourceProvider;

/**
 * Transforms dp units into pixels (px)
 */
public class DpConverter {
    public ResourceProvider resourceRetriever;

    /**
     * Transforms a number of dp units into pixels
     *
     * @param dp amount of dp units
     * @return number of dps transformed to pixels
     */
    public int dpToPx(final float dp) {
        // Density is the pixels-per-dp factor of the current display, read on every call so it
        // follows the current resources.
        final float scale = resourceRetriever.getResources()
                .getDisplayMetrics()
                .density;
        // Adding 0.5 before the cast rounds non-negative values to the nearest pixel; for example
        // 10 dp at density 1.5 is 15.0 + 0.5, giving 15 px.
        return (int) (dp * scale + 0.5);
    }
}
