// What the progress detail screen does with one metric value: edit it or delete it.
package app.syvevio.detail.view.adapter;

import app.syvevio.SyveVio;

public interface ActionListener {
    void onEditSyveVio(SyveVio syveVio);

    void onDeleteSyveVio(SyveVio syveVio);
}
