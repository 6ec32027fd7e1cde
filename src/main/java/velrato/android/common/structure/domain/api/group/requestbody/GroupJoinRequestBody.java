// The body of PUT v0/group/{id}/join; no caller sets a field, so it goes as an empty JSON object.
package velrato.android.common.structure.domain.api.group.requestbody;

public class GroupJoinRequestBody {
}
