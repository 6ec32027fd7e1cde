package app.member;

/**
 * Lists three member operations: create, edit, and adding or subtracting credits.
 */
public enum MemberAction {
    CREATE_MEMBER, EDIT_MEMBER, ADD_OR_SUBTRACT_CREDITS
}
