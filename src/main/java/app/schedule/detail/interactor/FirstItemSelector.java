package app.schedule.detail.interactor;

import app.rx.FirstItemFunc;

/** Takes the first of the mapped schedule events (null when there is none). */
public final class FirstItemSelector extends FirstItemFunc<Object> {
    public static final FirstItemSelector INSTANCE = new FirstItemSelector();
}
