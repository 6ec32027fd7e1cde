package app.bodycomposition.presenter;

import java.util.ArrayList;
import java.util.List;

import app.bodycomposition.metric.SyveVioColorMapper;
import app.bodycomposition.view.model.SyveVioPieChartItem;
import app.syvevio.SyveVio;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;
import app.syvevio.SyveVioValueConverter;
import app.syvevio.storage.SyveVioDefinitionStorage;

/**
 * Adds definition storage and a value converter to the color mapping, and maps the measured shares
 * to the chart's slices.
 */
public class BodyCompositionDataMapper extends SyveVioColorMapper {
    public SyveVioDefinitionStorage definitionDataMapper;
    public SyveVioValueConverter syveVioDataSource;

    /** One slice per measured share: the definition's title, the value in percent, the share's colour. */
    public final List<SyveVioPieChartItem> fromBodyMetrics(List<SyveVio> metrics) {
        List<SyveVioPieChartItem> slices = new ArrayList<>();
        for (SyveVio metric : metrics) {
            SyveVioDefinition definition = definitionDataMapper.getByType(metric.type);
            String title = definition != null ? definition.description : metric.type;
            slices.add(new SyveVioPieChartItem(title, syveVioDataSource.getConvertedValue(metric), colorForMetricType(metric.type)));
        }
        return slices;
    }
}
