package app.network.api.config;

/**
 * The user's sign-in details: username and password (with the club group for data segregation),
 * or a Facebook access token with its expiry.
 */
public final class Credentials {
    public final String username;
    public final String password;
    public final String facebookToken;
    public final String facebookTokenExpiresAt;
    public final Integer clubGroupId;

    public Credentials(String username, String password, String facebookToken, String facebookTokenExpiresAt, Integer clubGroupId) {
        this.username = username;
        this.password = password;
        this.facebookToken = facebookToken;
        this.facebookTokenExpiresAt = facebookTokenExpiresAt;
        this.clubGroupId = clubGroupId;
    }

    /**
     * Default-argument bridge: each set bit of the mask (1 username, 2 password, 4 token, 8 expiry,
     * 16 club group) leaves that field at its default, null.
     */
    public Credentials(String username, String password, String facebookToken, String facebookTokenExpiresAt, Integer clubGroupId, int mask, Object marker) {
        this((mask & 1) != 0 ? null : username,
                (mask & 2) != 0 ? null : password,
                (mask & 4) != 0 ? null : facebookToken,
                (mask & 8) != 0 ? null : facebookTokenExpiresAt,
                (mask & 16) != 0 ? null : clubGroupId);
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public String getFacebookTokenExpiresAt() {
        return facebookTokenExpiresAt;
    }

    public Integer getClubGroupId() {
        return clubGroupId;
    }

    public boolean isFacebook() {
        return facebookToken != null;
    }
}
