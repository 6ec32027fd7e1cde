/*
 * Turns the current cursor row into a ClubItem. It combines navigation-table columns with
 * club-wide preferences for text shadow and text alignment.
 */
package app.club.model;

import android.database.Cursor;
import android.text.TextUtils;

import app.db.navigation.NavigationItemTable;
import app.image.loader.ImageLoader;
import app.image.loader.ThumbnailSize;
import app.model.CursorMapper;
import app.settings.App;

public class ClubItemMapper implements CursorMapper {

	public ImageLoader imageLoader;

	@Override
	public Object fromCursor(Cursor cursor) {
		// getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so the
		// cursor must project all five columns read here.
		String title = cursor.getString(cursor.getColumnIndexOrThrow(NavigationItemTable.HOME_SCREEN_LABEL));
		String imageUrl = cursor.getString(cursor.getColumnIndexOrThrow(NavigationItemTable.HOME_SCREEN_PICTURE));
		// The stored picture becomes a thumbnail URL at size CLUB_IMAGE_300_120. imageLoader must
		// be set before any row is mapped.
		imageUrl = imageLoader.buildThumbnailUrl(imageUrl, ThumbnailSize.CLUB_IMAGE_300_120);
		// A stored color such as 'FF8800' is prefixed to '#FF8800' below.
		String color = cursor.getString(cursor.getColumnIndexOrThrow(NavigationItemTable.ITEM_BACKGROUND_COLOR));

		// Falls back to a transparent background when no color is defined.
		String backgroundColor = TextUtils.isEmpty(color) ? "#00000000" : "#" + color;

		String targetLink = cursor.getString(cursor.getColumnIndexOrThrow(NavigationItemTable.APP_LINK));
		String webLink = cursor.getString(cursor.getColumnIndexOrThrow(NavigationItemTable.WEB_LINK_AUTHENTICATION_METHOD));
		// Text shadow defaults to true when the preference is absent.
		boolean textShadowEnabled = App.getBoolean("primary_club.text_shadow_enabled", true);
		String alignmentString = App.preferences.getString("primary_club.horizontal_text_alignment", "center");
		// Picks the first Alignment whose getAlignment() equals the preference string, which
		// defaults to 'center'. An unknown string also falls back to CENTER.
		ClubItem.Alignment alignment = null;
		for (ClubItem.Alignment candidate : ClubItem.Alignment.values()) {
			if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.getAlignment(), alignmentString)) {
				alignment = candidate;
				break;
			}
		}
		if (alignment == null) {
			alignment = ClubItem.Alignment.CENTER;
		}
		return new ClubItem(title, imageUrl, backgroundColor, targetLink, webLink, textShadowEnabled, alignment, 0);
	}
}
