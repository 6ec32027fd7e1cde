package app.bodycomposition.presenter;

import app.bodycomposition.metric.SyveVioColorMapper;
import app.syvevio.SyveVioValueConverter;
import app.syvevio.storage.SyveVioDefinitionStorage;

/**
 * Adds definition storage and a value converter to the color mapping, with no logic of its own.
 */
public class BodyCompositionDataMapper extends SyveVioColorMapper {
    public SyveVioDefinitionStorage definitionDataMapper;
    public SyveVioValueConverter syveVioDataSource;
}
