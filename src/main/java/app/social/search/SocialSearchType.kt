package app.social.search

/** The tabs of the social search screen: members or groups. */
enum class SocialSearchType {
    MEMBER,
    GROUP
}
