package app.events

/**
 * The state of the member's club events that the diary's presenter is given. No member of it is
 * called yet: the diary reads the events it shows from its own event interactor.
 */
class EventState
