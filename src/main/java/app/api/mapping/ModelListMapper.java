package app.api.mapping;

import java.util.List;

import app.model.CursorMapper;
import rx.functions.Func1;

/**
 * The step after a reply is parsed: turns the parsed list of JSON models into models with the
 * given converter.
 */
public final class ModelListMapper<J, T> implements Func1<List<J>, List<T>> {
    public final CursorMapper.CursorConverter<J, T> converter;

    public ModelListMapper(CursorMapper.CursorConverter<J, T> converter) {
        this.converter = converter;
    }

    @Override
    public List<T> call(List<J> jsonModels) {
        return converter.fromJsonModels(jsonModels);
    }
}
