// The social routes of the club backend stand-in: members' profiles (follow, like, their followers, followings and likers, their activity totals) and their streams (posts with their likes); the members and messages of a group.
package backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET /api/v0/user/{id}: the member's profile as the asking user sees it, {"result": {"id", "name",
 * "image_url", "location", "nr_followers", "nr_following", "nr_likes", "is_following", "liked"}};
 * PUT /api/v0/user/{id}/follow with {"follow": 1 or 0} and PUT /api/v0/user/{id}/like with
 * {"like": 1 or 0} follow or like the member (not oneself: 422) and answer the profile.
 * GET /api/v0/user/{id}/{followers|following|likers}?max_results=&page=: one page of those members,
 * {"results": [{"id", "name", "image_url", "is_following"}]}.
 * GET /api/v0/user/{id}/activity_stats: the totals of the member's logged activities (done, not
 * deleted), {"result": {"duration" (s), "calories" (kcal), "distance" (km), "steps"}}.
 * PUT /api/v0/user/{id}/message with {"message", "attachment"}: a post on the member's timeline.
 * GET /api/v0/user/{id}/stream?max_results=&page=: the member's posts, newest first, as social
 * updates {"results": [{"update_id", "user_id", "user_displayname", "user_avatar", "message",
 * "timestamp", "update_order", "comments_allowed", "app_link", "nr_comments", "nr_likes", "user_liked"}]}.
 * PUT /api/v0/social_update/{id}/like with {"like": 1 or 0}: {"result": {"liked", "nr_likes"}};
 * GET /api/v0/social_update/{id}/likes?max_results=&page=: the members who like the post.
 * GET /api/v0/message/{id}: the post with that update id as a message, {"result": [{"message_id",
 * "message", "user_id", "user_displayname", "user_avatar", "comment_count", "like_count", "is_liked", "image"}]}.
 * GET /api/v0/group/{id}/members?max_results=&page=: one page of the group's members.
 * GET /api/v0/group/{id}/messages?act_as_club=&max_results=&page=: one page of the group's messages,
 * newest first, {"result": [{"message_id", "message", "user_id", "user_displayname", "user_avatar",
 * "youtube_video_id", "vimeo_video_id"}]}.
 * GET /api/v0/group/{id}?act_as_club=: the group, {"results": [group]} as the group lists give it.
 * POST /api/v0/image/upload with {"image": base64 JPEG} stores the member's image and answers its
 * file name, {"result": {"filename": ...}} (the first commit names no upload path; this one is ours).
 * All of them need a signed-in user (401 otherwise); an unknown member or post gets 404.
 */
public final class SocialRoutes implements ClubBackendServer.UserPathHandler {

    private static final Pattern USER_PATH =
            Pattern.compile("/api/v0/user/(\\d+)(?:/(followers|following|likers|follow|like|activity_stats|stream|message))?");

    private static final Pattern GROUP_MEMBERS_PATH = Pattern.compile("/api/v0/group/(\\d+)/members/?");

    private static final Pattern GROUP_MESSAGES_PATH = Pattern.compile("/api/v0/group/(\\d+)/messages/?");

    private static final Pattern GROUP_PATH = Pattern.compile("/api/v0/group/(\\d+)/?");

    private static final Pattern UPDATE_PATH = Pattern.compile("/api/v0/social_update/(\\d+)/(like|likes)");

    private static final Pattern MESSAGE_PATH = Pattern.compile("/api/v0/message/(\\d+)/?");

    private static final Map<ClubBackendServer, SocialRoutes> ROUTES = new WeakHashMap<>();

    private final ClubBackendServer backend;

    /** The user ids that like each member's profile, by the member's id. */
    private final Map<Integer, Set<Integer>> profileLikes = new LinkedHashMap<>();

    /** The posts, oldest first: update_id, user_id, message, timestamp. */
    private final List<JSONObject> posts = new ArrayList<>();

    /** The user ids that like each post, by update id. */
    private final Map<Integer, Set<Integer>> postLikes = new LinkedHashMap<>();

    private int nextUpdateId = 1;

    /** The groups' messages, oldest first, with their group_id. */
    private final List<JSONObject> groupMessages = new ArrayList<>();

    /** The uploaded images by file name, and the id of the member who uploaded each. */
    private final Map<String, byte[]> images = new LinkedHashMap<>();
    private final Map<String, Integer> imageOwners = new LinkedHashMap<>();

    SocialRoutes(ClubBackendServer backend) {
        this.backend = backend;
        synchronized (ROUTES) {
            ROUTES.put(backend, this);
        }
        backend.userPaths.add(this);
        backend.streamItemPaths.add(this::handleUpdate);
        backend.streamItemPaths.add(this::handleMessage);
        backend.server.createContext("/api/v0/group/", this::handleGroupMembers);
        backend.server.createContext("/api/v0/image/upload", this::handleImageUpload);
    }

    /** Test setup: a comment of the member with this address on a stream item ("message" or "social_update"); its id comes back. */
    public int addComment(String entity, int entityId, String email, String message) throws JSONException {
        synchronized (backend) {
            JSONObject account = backend.findAccount(email);
            int id = 100_000 + backend.comments.values().stream().mapToInt(List::size).sum();
            backend.comments.computeIfAbsent(entity + "/" + entityId, key -> new ArrayList<>()).add(new JSONObject()
                    .put("comment_id", id).put("user_id", account.getInt("id")).put("user_name", ClubBackendServer.displayName(account))
                    .put("message", message).put("timestamp", System.currentTimeMillis() / 1000L));
            return id;
        }
    }

    /** Test setup: the stream item's comments deleted on the server. */
    public void deleteComments(String entity, int entityId) {
        synchronized (backend) {
            backend.comments.remove(entity + "/" + entityId);
        }
    }

    /** The image a member with this address uploaded under this file name, or null. */
    public byte[] uploadedImage(String email, String filename) {
        synchronized (backend) {
            Integer owner = imageOwners.get(filename);
            return owner != null && owner == backend.findAccount(email).optInt("id") ? images.get(filename) : null;
        }
    }

    private void handleImageUpload(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            ClubBackendServer.sendError(exchange, 405, "method_not_allowed", "Only POST uploads an image");
            return;
        }
        JSONObject caller = backend.requestAccount(exchange);
        if (caller == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return;
        }
        byte[] image;
        try {
            image = java.util.Base64.getDecoder().decode(new JSONObject(ClubBackendServer.readBody(exchange)).optString("image"));
        } catch (JSONException | IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            ClubBackendServer.sendError(exchange, 422, "invalid", "No image given");
            return;
        }
        String filename;
        synchronized (backend) {
            filename = caller.optInt("id") + "_" + (images.size() + 1) + ".jpg";
            images.put(filename, image);
            imageOwners.put(filename, caller.optInt("id"));
        }
        try {
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result", new JSONObject().put("filename", filename)));
        } catch (JSONException e) {
            ClubBackendServer.sendError(exchange, 500, "unexpected", e.getMessage());
        }
    }

    /** The social routes of this server, for tests. */
    /** The request's method; the app's platform client sends a PUT as a POST that names it in X-HTTP-Method-Override. */
    static String method(HttpExchange exchange) {
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        return exchange.getRequestMethod().equals("POST") && override != null ? override : exchange.getRequestMethod();
    }

    public static SocialRoutes of(ClubBackendServer backend) {
        synchronized (ROUTES) {
            return ROUTES.get(backend);
        }
    }

    /** Test setup: a post of the member with this address; its update id comes back. */
    public int addPost(String email, String message) throws JSONException {
        synchronized (backend) {
            int id = nextUpdateId++;
            posts.add(new JSONObject().put("update_id", id).put("user_id", backend.findAccount(email).getInt("id"))
                    .put("message", message).put("timestamp", System.currentTimeMillis() / 1000L));
            return id;
        }
    }

    /** Test setup: a message of the member with this address in the group; the stored message comes back. */
    public JSONObject addGroupMessage(int groupId, String email, String message) throws JSONException {
        synchronized (backend) {
            JSONObject author = backend.findAccount(email);
            JSONObject stored = new JSONObject().put("group_id", groupId).put("message_id", nextUpdateId++)
                    .put("message", message).put("user_id", author.getInt("id"))
                    .put("user_displayname", ClubBackendServer.displayName(author)).put("user_avatar", author.optString("image_url", ""));
            groupMessages.add(stored);
            return stored;
        }
    }

    /** Whether the member with the first address follows the one with the second. */
    public boolean follows(String followerEmail, String followedEmail) {
        synchronized (backend) {
            return backend.follows.getOrDefault(backend.findAccount(followerEmail).optInt("id"), new LinkedHashSet<>())
                    .contains(backend.findAccount(followedEmail).optInt("id"));
        }
    }

    /** Test setup: the member with the first address likes the profile of the one with the second. */
    public void likeProfile(String likerEmail, String likedEmail) {
        synchronized (backend) {
            profileLikes.computeIfAbsent(backend.findAccount(likedEmail).optInt("id"), key -> new LinkedHashSet<>())
                    .add(backend.findAccount(likerEmail).optInt("id"));
        }
    }

    /** How many members like the post. */
    public int postLikeCount(int updateId) {
        synchronized (backend) {
            return postLikes.getOrDefault(updateId, new LinkedHashSet<>()).size();
        }
    }

    @Override
    public boolean handle(HttpExchange exchange) throws IOException, JSONException {
        Matcher path = USER_PATH.matcher(exchange.getRequestURI().getPath());
        if (!path.matches()) {
            return false;
        }
        String list = path.group(2);
        boolean put = list != null && (list.equals("follow") || list.equals("like") || list.equals("message"));
        if (!method(exchange).equals(put ? "PUT" : "GET")) {
            return false;
        }
        JSONObject caller = backend.requestAccount(exchange);
        if (caller == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return true;
        }
        int callerId = caller.optInt("id");
        int userId = Integer.parseInt(path.group(1));
        JSONObject body = put ? new JSONObject(ClubBackendServer.readBody(exchange)) : null;
        synchronized (backend) {
            JSONObject member = accountById(userId);
            if (member == null) {
                ClubBackendServer.sendError(exchange, 404, "not_found", "No member " + userId);
                return true;
            }
            if (list == null) {
                ClubBackendServer.send(exchange, 200, new JSONObject().put("result", profile(member, callerId)));
            } else if (list.equals("message")) {
                putMessage(exchange, callerId, userId, body);
            } else if (put) {
                if (userId == callerId || !body.has(list)) {
                    ClubBackendServer.sendError(exchange, 422, "invalid", "A member can't " + list + " themselves; the body names " + list);
                    return true;
                }
                Set<Integer> set = list.equals("follow")
                        ? backend.follows.computeIfAbsent(callerId, key -> new LinkedHashSet<>())
                        : profileLikes.computeIfAbsent(userId, key -> new LinkedHashSet<>());
                Integer changed = list.equals("follow") ? userId : callerId;
                if (body.getInt(list) == 1) {
                    set.add(changed);
                } else {
                    set.remove(changed);
                }
                ClubBackendServer.send(exchange, 200, new JSONObject().put("result", profile(member, callerId)));
            } else if (list.equals("activity_stats")) {
                ClubBackendServer.send(exchange, 200, new JSONObject().put("result", activityStats(userId)));
            } else if (list.equals("stream")) {
                List<JSONObject> stream = new ArrayList<>();
                for (int i = posts.size() - 1; i >= 0; i--) {
                    if (posts.get(i).optInt("wall_user_id", posts.get(i).getInt("user_id")) == userId) {
                        stream.add(update(posts.get(i), callerId));
                    }
                }
                ClubBackendServer.send(exchange, 200, new JSONObject().put("results", page(stream, exchange)));
            } else {
                List<Integer> ids = new ArrayList<>();
                if (list.equals("followers")) {
                    for (Map.Entry<Integer, Set<Integer>> follower : backend.follows.entrySet()) {
                        if (follower.getValue().contains(userId)) {
                            ids.add(follower.getKey());
                        }
                    }
                } else {
                    ids.addAll((list.equals("following") ? backend.follows : profileLikes).getOrDefault(userId, new LinkedHashSet<>()));
                }
                ClubBackendServer.send(exchange, 200, new JSONObject().put("results", page(users(ids, callerId), exchange)));
            }
        }
        return true;
    }

    /**
     * PUT /api/v0/user/{id}/message with {"message", "attachment"}: the caller's post on the member's
     * timeline (the attachment is the file name an upload answered; a blank post without one: 422).
     */
    private void putMessage(HttpExchange exchange, int callerId, int userId, JSONObject body) throws IOException, JSONException {
        String message = body.optString("message", "").trim();
        String attachment = body.isNull("attachment") ? "" : body.optString("attachment", "");
        if (message.isEmpty() && attachment.isEmpty()) {
            ClubBackendServer.sendError(exchange, 422, "invalid", "A post needs a message or a picture");
            return;
        }
        if (!attachment.isEmpty() && !images.containsKey(attachment)) {
            ClubBackendServer.sendError(exchange, 422, "invalid", "No uploaded image " + attachment);
            return;
        }
        int id = nextUpdateId++;
        JSONObject post = new JSONObject().put("update_id", id).put("user_id", callerId).put("message", message)
                .put("timestamp", System.currentTimeMillis() / 1000L);
        if (userId != callerId) {
            post.put("wall_user_id", userId);
        }
        if (!attachment.isEmpty()) {
            post.put("image", attachment);
        }
        posts.add(post);
        ClubBackendServer.send(exchange, 200, new JSONObject().put("result", update(post, callerId)));
    }

    /** The posts on the member's timeline (their own and those others put there), newest first. */
    public List<JSONObject> postsOf(String email) throws JSONException {
        synchronized (backend) {
            int userId = backend.findAccount(email).getInt("id");
            List<JSONObject> found = new ArrayList<>();
            for (int i = posts.size() - 1; i >= 0; i--) {
                if (posts.get(i).optInt("wall_user_id", posts.get(i).getInt("user_id")) == userId) {
                    found.add(posts.get(i));
                }
            }
            return found;
        }
    }

    /** PUT /api/v0/social_update/{id}/like and GET /api/v0/social_update/{id}/likes. */
    private boolean handleUpdate(HttpExchange exchange) throws IOException, JSONException {
        Matcher path = UPDATE_PATH.matcher(exchange.getRequestURI().getPath());
        if (!path.matches() || !exchange.getRequestMethod().equals(path.group(2).equals("like") ? "PUT" : "GET")) {
            return false;
        }
        JSONObject caller = backend.requestAccount(exchange);
        if (caller == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return true;
        }
        int callerId = caller.optInt("id");
        int updateId = Integer.parseInt(path.group(1));
        JSONObject body = path.group(2).equals("like") ? new JSONObject(ClubBackendServer.readBody(exchange)) : null;
        synchronized (backend) {
            JSONObject post = null;
            for (JSONObject stored : posts) {
                if (stored.getInt("update_id") == updateId) {
                    post = stored;
                }
            }
            if (post == null) {
                ClubBackendServer.sendError(exchange, 404, "not_found", "No post " + updateId);
                return true;
            }
            Set<Integer> likers = postLikes.computeIfAbsent(updateId, key -> new LinkedHashSet<>());
            if (body == null) {
                ClubBackendServer.send(exchange, 200, new JSONObject().put("results", page(users(new ArrayList<>(likers), callerId), exchange)));
                return true;
            }
            if (!body.has("like")) {
                ClubBackendServer.sendError(exchange, 422, "invalid", "No like given");
                return true;
            }
            if (body.getInt("like") == 1) {
                likers.add(callerId);
            } else {
                likers.remove(callerId);
            }
            ClubBackendServer.send(exchange, 200, new JSONObject().put("result",
                    new JSONObject().put("liked", likers.contains(callerId)).put("nr_likes", likers.size())));
        }
        return true;
    }

    /** GET /api/v0/message/{id}: the post as a message (its comments are the message's). */
    private boolean handleMessage(HttpExchange exchange) throws IOException, JSONException {
        Matcher path = MESSAGE_PATH.matcher(exchange.getRequestURI().getPath());
        if (!path.matches() || !exchange.getRequestMethod().equals("GET")) {
            return false;
        }
        JSONObject caller = backend.requestAccount(exchange);
        if (caller == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return true;
        }
        int messageId = Integer.parseInt(path.group(1));
        synchronized (backend) {
            for (JSONObject post : posts) {
                if (post.getInt("update_id") == messageId) {
                    JSONObject update = update(post, caller.optInt("id"));
                    ClubBackendServer.send(exchange, 200, new JSONObject().put("result", new JSONArray().put(new JSONObject()
                            .put("message_id", messageId).put("message", update.get("message")).put("user_id", update.get("user_id"))
                            .put("user_displayname", update.get("user_displayname")).put("user_avatar", update.get("user_avatar"))
                            .put("comment_count", backend.findComments("message", messageId).size())
                            .put("like_count", update.get("nr_likes")).put("is_liked", update.getInt("user_liked") == 1)
                            .put("image", update.opt("image")))));
                    return true;
                }
            }
        }
        ClubBackendServer.sendError(exchange, 404, "not_found", "No message " + messageId);
        return true;
    }

    private JSONObject accountById(int userId) {
        for (JSONObject account : backend.accounts.values()) {
            if (account.optInt("id") == userId) {
                return account;
            }
        }
        return null;
    }

    private JSONObject profile(JSONObject member, int callerId) throws JSONException {
        int userId = member.optInt("id");
        int followers = 0;
        for (Set<Integer> followed : backend.follows.values()) {
            followers += followed.contains(userId) ? 1 : 0;
        }
        Set<Integer> likers = profileLikes.getOrDefault(userId, new LinkedHashSet<>());
        return new JSONObject().put("id", userId).put("name", ClubBackendServer.displayName(member))
                .put("image_url", member.opt("image_url")).put("location", member.opt("location"))
                .put("nr_followers", followers)
                .put("nr_following", backend.follows.getOrDefault(userId, new LinkedHashSet<>()).size())
                .put("nr_likes", likers.size())
                .put("is_following", backend.follows.getOrDefault(callerId, new LinkedHashSet<>()).contains(userId))
                .put("liked", likers.contains(callerId));
    }

    /** The members with these ids as user lists show them to the caller. */
    private List<JSONObject> users(List<Integer> ids, int callerId) throws JSONException {
        Set<Integer> followed = backend.follows.getOrDefault(callerId, new LinkedHashSet<>());
        List<JSONObject> users = new ArrayList<>();
        for (int id : ids) {
            JSONObject account = accountById(id);
            if (account != null) {
                users.add(new JSONObject().put("id", id).put("name", ClubBackendServer.displayName(account))
                        .put("image_url", account.opt("image_url")).put("is_following", followed.contains(id)));
            }
        }
        return users;
    }

    /** The page the request asks for of these members' posts, newest first, as social updates (a challenge's stream). */
    JSONArray streamOf(Set<Integer> authors, int callerId, HttpExchange exchange) throws JSONException {
        List<JSONObject> stream = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (authors.contains(posts.get(i).getInt("user_id"))) {
                stream.add(update(posts.get(i), callerId));
            }
        }
        return page(stream, exchange);
    }

    /** The post as a social update of the stream, with its counts and whether the caller likes it. */
    private JSONObject update(JSONObject post, int callerId) throws JSONException {
        int updateId = post.getInt("update_id");
        JSONObject author = accountById(post.getInt("user_id"));
        Set<Integer> likers = postLikes.getOrDefault(updateId, new LinkedHashSet<>());
        return new JSONObject().put("update_id", updateId).put("user_id", post.getInt("user_id"))
                .put("user_displayname", author == null ? "" : ClubBackendServer.displayName(author))
                .put("user_avatar", author == null ? "" : author.optString("image_url", ""))
                .put("message", post.getString("message")).put("timestamp", post.getLong("timestamp"))
                .put("update_order", updateId).put("comments_allowed", true).put("app_link", "")
                .put("nr_comments", backend.findComments("social_update", updateId).size())
                .put("nr_likes", likers.size()).put("user_liked", likers.contains(callerId) ? 1 : 0)
                .put("image", post.opt("image"));
    }

    /** The totals of the member's done activities that are not deleted. */
    private JSONObject activityStats(int userId) throws JSONException {
        long duration = 0;
        long calories = 0;
        double distance = 0;
        long steps = 0;
        for (JSONObject activity : backend.activities.getOrDefault(userId, new LinkedHashMap<>()).values()) {
            if (activity.optInt("deleted") != 1 && activity.optInt("done", 1) == 1) {
                duration += activity.optLong("duration");
                calories += activity.optLong("kcal");
                distance += activity.optDouble("distance", 0);
                steps += activity.optLong("steps");
            }
        }
        return new JSONObject().put("duration", duration).put("calories", calories).put("distance", Math.round(distance))
                .put("steps", steps);
    }

    /**
     * GET /api/v0/group/{id}/members?act_as_club=&max_results=&page=: one page of the group's
     * members, {"results": [{"id", "name", "image_url", "is_following"}]}.
     */
    private void handleGroupMembers(HttpExchange exchange) throws IOException {
        if (GROUP_PATH.matcher(exchange.getRequestURI().getPath()).matches()) {
            handleGroup(exchange);
            return;
        }
        Matcher messages = GROUP_MESSAGES_PATH.matcher(exchange.getRequestURI().getPath());
        if (messages.matches() && exchange.getRequestMethod().equals("GET")) {
            handleGroupMessages(exchange, Integer.parseInt(messages.group(1)));
            return;
        }
        Matcher path = GROUP_MEMBERS_PATH.matcher(exchange.getRequestURI().getPath());
        if (!path.matches() || !exchange.getRequestMethod().equals("GET")) {
            ClubBackendServer.sendError(exchange, 404, "not_found", "No such endpoint: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            return;
        }
        JSONObject caller = backend.requestAccount(exchange);
        if (caller == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return;
        }
        int groupId = Integer.parseInt(path.group(1));
        try {
            synchronized (backend) {
                for (JSONObject group : backend.groups) {
                    if (group.getInt("id") == groupId) {
                        JSONArray members = group.getJSONArray("members");
                        List<Integer> ids = new ArrayList<>();
                        for (int i = 0; i < members.length(); i++) {
                            ids.add(members.getInt(i));
                        }
                        ClubBackendServer.send(exchange, 200, new JSONObject().put("results", page(users(ids, caller.optInt("id")), exchange)));
                        return;
                    }
                }
            }
            ClubBackendServer.sendError(exchange, 404, "not_found", "No group " + groupId);
        } catch (JSONException e) {
            ClubBackendServer.sendError(exchange, 500, "unexpected", e.getMessage());
        }
    }

    /** GET /api/v0/group/{id}/messages: one page of the group's messages, newest first. */
    private void handleGroupMessages(HttpExchange exchange, int groupId) throws IOException {
        if (backend.requestAccount(exchange) == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return;
        }
        try {
            synchronized (backend) {
                List<JSONObject> shown = new ArrayList<>();
                for (JSONObject message : groupMessages) {
                    if (message.getInt("group_id") == groupId) {
                        shown.add(0, message);
                    }
                }
                ClubBackendServer.send(exchange, 200, new JSONObject().put("result", page(shown, exchange)));
            }
        } catch (JSONException e) {
            ClubBackendServer.sendError(exchange, 500, "unexpected", e.getMessage());
        }
    }

    /** Test setup: the group's description. */
    public void describeGroup(int groupId, String description) throws JSONException {
        synchronized (backend) {
            for (JSONObject group : backend.groups) {
                if (group.getInt("id") == groupId) {
                    group.put("descr", description);
                }
            }
        }
    }

    /** GET /api/v0/group/{id}: the group as the asking member sees it (joined or not). */
    private void handleGroup(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("GET")) {
            ClubBackendServer.sendError(exchange, 405, "method_not_allowed", "Only GET reads a group");
            return;
        }
        JSONObject caller = backend.requestAccount(exchange);
        if (caller == null) {
            ClubBackendServer.sendError(exchange, 401, "invalid_credentials", "No session");
            return;
        }
        Matcher path = GROUP_PATH.matcher(exchange.getRequestURI().getPath());
        path.matches();
        int groupId = Integer.parseInt(path.group(1));
        try {
            synchronized (backend) {
                for (JSONObject group : backend.groups) {
                    if (group.getInt("id") == groupId) {
                        JSONArray members = group.getJSONArray("members");
                        boolean joined = false;
                        for (int i = 0; i < members.length(); i++) {
                            joined |= members.getInt(i) == caller.optInt("id");
                        }
                        ClubBackendServer.send(exchange, 200, new JSONObject().put("results",
                                new JSONArray().put(ClubBackendServer.groupModel(group, joined))));
                        return;
                    }
                }
            }
            ClubBackendServer.sendError(exchange, 404, "not_found", "No group " + groupId);
        } catch (JSONException e) {
            ClubBackendServer.sendError(exchange, 500, "unexpected", e.getMessage());
        }
    }

    /** The page of the list that the query's page and max_results ask for. */
    private static JSONArray page(List<JSONObject> all, HttpExchange exchange) {
        Map<String, String> query = ClubBackendServer.queryParameters(exchange);
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int maxResults = Math.max(1, Integer.parseInt(query.getOrDefault("max_results", "30")));
        JSONArray result = new JSONArray();
        for (int i = (page - 1) * maxResults; i < all.size() && i < page * maxResults; i++) {
            result.put(all.get(i));
        }
        return result;
    }
}
