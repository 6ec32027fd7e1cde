package app.dialog.selection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that lists options as radio buttons under a title; picking one reports its index to
 * the listener and closes the dialog. Subclasses set the dialogTitle, dialogOptions and
 * dialogListener fields before the dialog is shown.
 */
public class SelectionDialog extends Dialog {

    /** Told the index of the option the user picked. */
    public interface Listener {
        void onChoice(int index);
    }

    protected String dialogTitle;
    protected List<String> dialogOptions = new ArrayList<>();
    protected Listener dialogListener;

    private RadioGroup group;
    private boolean selecting;

    public SelectionDialog(Context context) {
        super(context);
        setOnShowListener(dialog -> onShow());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = Math.round(16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        if (dialogTitle != null) {
            TextView title = new TextView(getContext());
            title.setText(dialogTitle);
            title.setTextSize(18);
            title.setPadding(0, 0, 0, padding / 2);
            content.addView(title);
        }
        group = new RadioGroup(getContext());
        for (int i = 0; i < dialogOptions.size(); i++) {
            RadioButton option = new RadioButton(getContext());
            option.setId(i + 1);
            option.setText(dialogOptions.get(i));
            group.addView(option);
        }
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (!selecting && checkedId > 0 && dialogListener != null) {
                dialogListener.onChoice(checkedId - 1);
                dismiss();
            }
        });
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(group);
        content.addView(scroll);
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Called once the dialog is showing. */
    public void onShow() {
    }

    /** Marks the option at index as chosen without reporting it; an index outside the list marks none. */
    public void selectOption(int index) {
        if (group == null || index < 0 || index >= dialogOptions.size()) {
            return;
        }
        selecting = true;
        group.check(index + 1);
        selecting = false;
    }
}
