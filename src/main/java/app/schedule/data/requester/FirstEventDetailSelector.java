package app.schedule.data.requester;

import app.rx.FirstItemFunc;

/** Takes the first event of an event detail answer (null when the club has no such event). */
public final class FirstEventDetailSelector extends FirstItemFunc<Object> {
    public static final FirstEventDetailSelector INSTANCE = new FirstEventDetailSelector();
}
