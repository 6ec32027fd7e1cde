/*
 * Lists the two gender values of a user profile, male and female.
 */
package app.profile;

public enum Gender {
        MALE, FEMALE;
}
