// Turns the club API's members into the members user lists show.
package app.user;

import java.util.ArrayList;
import java.util.List;

import app.model.CursorMapper;
import velrato.android.common.structure.domain.api.user.jsonmodel.UserCompactJsonModel;

/**
 * Converts a list of club API member models into UserCompact values, one per model and in the same
 * order.
 */
public class UserMapper implements CursorMapper.CursorConverter<UserCompactJsonModel, UserCompact> {
    @Override
    public List<UserCompact> fromJsonModels(List<UserCompactJsonModel> jsonModels) {
        List<UserCompact> users = new ArrayList<>();
        for (UserCompactJsonModel json : jsonModels) {
            // A null name becomes an empty string, so list rows never get a null display name; the
            // image URL is passed on as it is, even when null.
            users.add(new UserCompact(json.id, json.name == null ? "" : json.name, json.imageUrl, json.isFollowing));
        }
        return users;
    }
}
