package app.rx;

import java.util.List;

import rx.functions.Func1;

/**
 * Step that extracts the first item from a list.
 * Or returns null if the list is empty.
 */
public class FirstItemFunc<ListType> implements Func1 {
    @Override
    public Object call(Object o) {
        // Throws on a null list; an empty list yields null instead of an exception.
        List<ListType> list = (List<ListType>) o;
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }
}
