/*
 * Maps a list to its size, turning cleanClubPlanDefinitions' zipped per-club results into a count.
 */
package app.cleanup;

import java.util.List;

import rx.functions.Func1;

public final class ListSizeMapper<T, R> implements Func1<List<?>, Integer> {
  public static final ListSizeMapper INSTANCE = new ListSizeMapper();

  @Override public Integer call(List<?> planDefinitions) {
    return planDefinitions.size();
  }
}
