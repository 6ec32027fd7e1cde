package app.rx;

/** Step that takes the first item of a list (null for an empty one), as {@link FirstItemFunc}. */
public final class GetOne<T> extends FirstItemFunc<T> {
}
