package app.fitness.common.core.style.color;

/** A colour of the app's theme, as an ARGB int (the club's branding colours are such colours). */
public interface ThemeColor {

    int getColor();
}
