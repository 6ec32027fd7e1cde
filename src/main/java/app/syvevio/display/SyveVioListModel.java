/*
 * Holds a metric list plus the repository, profile, mapper, selector and query around it, starting
 * with an empty list. getItemCount reports the selector's item count, not the size of items, and
 * needs syveVioSelector set.
 */
package app.syvevio.display;

import java.util.ArrayList;
import java.util.List;

import app.syvevio.SyveVio;
import app.syvevio.SyveVioMapper;
import app.syvevio.dao.SyveVioQuery;
import user.profile.UserProfile;

public final class SyveVioListModel {

    public List<SyveVio> items;

    public SyveVioDefinitionRepository type;
    public UserProfile unitSystem;

    public SyveVioMapper syveVioMapper;

    public SyveVioSelector syveVioSelector;
    public SyveVioQuery selectorType;

    public SyveVioListModel() {
        items = new ArrayList<SyveVio>();
    }

    public final int getItemCount() {
        SyveVioSelector syveVioSelector = this.syveVioSelector;
        return syveVioSelector.items.size();
    }
}
