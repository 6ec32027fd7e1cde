// The sync of the club's events, as the device settings presenter holds it.
package app.model.events;

/**
 * The device settings presenter keeps the club's event sync among its collaborators but asks it
 * for nothing, so it has no members yet.
 */
public class ClubEventSync {
}
