/*
 * Exposes one static PublishSubject of ClubItem shared process-wide; subscribers only receive
 * items emitted after they subscribe.
 */
package app.home.club;

import app.club.model.ClubItem;
import app.model.ObservableLoader;

public class HomeItemsStore extends ObservableLoader {
    public static final rx.subjects.PublishSubject<ClubItem> itemsSubject = rx.subjects.PublishSubject.create();
}
