/*
 * Holds an optional title and body text as two mutable public fields, either of which may be null.
 */
package notification;

import androidx.annotation.Nullable;

public class StringPair {
    @Nullable
    public String title;
    @Nullable
    public String body;

    public StringPair(@Nullable String title, @Nullable String body) {
        this.title = title;
        this.body = body;
    }
}
