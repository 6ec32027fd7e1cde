package app.api.report;

import java.util.List;

/**
 * The API's answer to the club finder's search: the clubs found, under "result".
 */
public final class ClubFinderResponse {
    public List<Club> result;

    /** A club found: its id and name. */
    public static final class Club {
        public long id;
        public String name;
    }
}
