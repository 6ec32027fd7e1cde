// The signed-in user's profile under the name many screens use for it: the same class as UserProfile.
package user.profile

typealias UserDetails = UserProfile
