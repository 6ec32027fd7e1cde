// A colour read when asked for (the accent colour is one).
package app.core.common.structure.domain.color;

public interface ColorSource {

    /** The colour as an ARGB int. */
    int getColor();
}
