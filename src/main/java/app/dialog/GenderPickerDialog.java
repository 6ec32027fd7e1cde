/*
 * A list dialog for choosing a gender. Its labels are built from the genders list, so index i maps
 * to genders.get(i) in both directions, and the chosen Gender is passed to the listener.
 */
package app.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.base.ListDialog;
import app.model.Gender;
import app.res.color.StringRes;

public class GenderPickerDialog extends ListDialog implements ListDialog.ItemClickListener {
    /**
     * The order here sets both the display order and the index mapping that setupViews and
     * onItemClick use.
     */
    public final List<Gender> genders = Arrays.asList(new Gender[]{Gender.FEMALE, Gender.MALE});
    public final GenderSelectListener listener;
    public final Gender selectedGender;

    public GenderPickerDialog(Context context, Gender gender, GenderSelectListener genderSelectListener) {
        super(context);
        this.listener = genderSelectListener;
        this.itemClickListener = this;
        List arrayList = new ArrayList();
        for (Gender gender2 : this.genders) {
            arrayList.add(context.getString(gender2.getNameResId()));
        }
        this.items = arrayList;
        setTitle(StringRes.gender);
        this.selectedGender = gender;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // indexOf returns -1 when the preselected gender is null or not in the list.
        selectItem(this.genders.indexOf(this.selectedGender));
    }

    @Override
    public void onItemClick(int i) {
        this.listener.onSelected((Gender) this.genders.get(i));
    }

    public interface GenderSelectListener {
        void onSelected(Gender gender);
    }
}
