/*
 * Rx mapping function that returns the first entity of a list, or null when the list is empty.
 */
package app.syvevio.dao;

import java.util.List;

import app.syvevio.SyveVio;
import rx.functions.Func1;

public class FirstOrNullFunc implements Func1 {

    public FirstOrNullFunc(SyveVioSelectOperation operation) {}

    @Override
    public Object call(Object o) {
        List<SyveVio> list = (List)o;
        return list.isEmpty() ? null : (SyveVio) list.get(0);
    }

}
