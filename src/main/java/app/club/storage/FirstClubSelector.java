/*
 * Picks the first Club from a list of query results, giving null for an empty list.
 */
package app.club.storage;

import java.util.List;

import app.club.mapping.Club;
import rx.functions.Func1;

public class FirstClubSelector implements Func1
{
    public FirstClubSelector(ClubQuery clubQuery) {}

    @Override
    public Object call(Object o)
    {
        List clubs = (List) o;
        return clubs.isEmpty() ? null : (Club) clubs.get(0);
    }
}
