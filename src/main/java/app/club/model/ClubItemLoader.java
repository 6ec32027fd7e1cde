/*
 * Declares a ClubItem loader that holds a UserProfile source and a ClubItemMapper.
 */
package app.club.model;

import app.model.loader.DataLoader;
import user.profile.UserProfile;

public final class ClubItemLoader extends DataLoader<ClubItem> {

	public UserProfile dataSource;

	public ClubItemMapper mapper;
}
