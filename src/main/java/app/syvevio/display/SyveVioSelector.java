package app.syvevio.display;

import java.util.ArrayList;
import java.util.List;

import app.syvevio.SyveVio;

/**
 * Holds the metrics whose count SyveVioListModel reports.
 */
public class SyveVioSelector {

    public List<SyveVio> items = new ArrayList<>();

    /** Adds the metric once; selecting it again changes nothing. */
    public void selectItem(SyveVio syveVio) {
        if (!items.contains(syveVio)) {
            items.add(syveVio);
        }
    }
}
