/*
 * Holds one club's home screen appearance as a set of final public fields, filled either from a
 * database row or from a JSON customization model.
 */
package app.homescreen;

import kotlin.jvm.internal.Intrinsics;

public final class HomeScreenSettings {
    public final String backgroundColor;
    public final String coverImageUrl;
    public final String fontColor;
    public final String footerText;
    public final String horizontalTextAlignment;
    public final String homeScreenItemsShape;
    public final long clubId;
    public final boolean showTitle;
    public final Float itemScale;
    public final Boolean useDefaultBackground;
    public final int columnCount;
    public final String title;

    /**
     * Only horizontalTextAlignment and homeScreenItemsShape are checked: null for either makes the
     * Kotlin intrinsic throw before any field is set. The other strings and the boxed itemScale
     * and useDefaultBackground may be null, so readers must handle null for them. clubId,
     * columnCount and showTitle are primitives and always hold a value.
     */
    public HomeScreenSettings(long clubId, String title, int columnCount, String horizontalTextAlignment, boolean showTitle, String homeScreenItemsShape, String backgroundColor, Boolean useDefaultBackground, String coverImageUrl, String footerText, Float itemScale, String fontColor) {
        Intrinsics.checkParameterIsNotNull(horizontalTextAlignment, "horizontalTextAlignment");
        Intrinsics.checkParameterIsNotNull(homeScreenItemsShape, "homeScreenItemsShape");
        this.clubId = clubId;
        this.title = title;
        this.columnCount = columnCount;
        this.horizontalTextAlignment = horizontalTextAlignment;
        this.showTitle = showTitle;
        this.homeScreenItemsShape = homeScreenItemsShape;
        this.backgroundColor = backgroundColor;
        this.useDefaultBackground = useDefaultBackground;
        this.coverImageUrl = coverImageUrl;
        this.footerText = footerText;
        this.itemScale = itemScale;
        this.fontColor = fontColor;
    }
}
