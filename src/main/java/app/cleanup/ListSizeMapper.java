package app.cleanup;

import java.util.List;

import x2.t.g;

/**
 * Maps a list to its size, for example a zipped list of three results becomes 3.
 */
public final class ListSizeMapper<T, R> implements g<List<?>, Integer> {
  public static final ListSizeMapper INSTANCE = new ListSizeMapper();

  @Override public Integer call(List<?> planDefinitions) {
    return planDefinitions.size();
  }
}
