package velrato.android.common.structure.presentation.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Insets;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.format.WeightConverter;
import app.settings.App;
import app.units.Weight;
import app.units.WeightUnit;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.common.structure.extensions.ViewInsets;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;

/**
 * The brand-aware views take the primary club's accent colour from the settings, the inset
 * extensions add the system bars to the layout's margins, and the weight converter converts both
 * ways.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandAwareViewsTest {

    private Context context;

    @Before
    public void setUp() {
        // Views are made in the app's theme, as the screens make them.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        App.settings.setInt("primary_club.accent_color", 0x3366CC);
    }

    @Test
    public void raisedButtonIsFilledWithTheClubColourAndGreyWhileDisabled() {
        BrandAwareRaisedButton button = new BrandAwareRaisedButton(context);
        assertEquals(Color.rgb(0x33, 0x66, 0xCC), button.getBackgroundTintList().getDefaultColor());

        button.disable();
        assertFalse(button.isEnabled());
        assertEquals(Color.LTGRAY, button.getBackgroundTintList().getDefaultColor());

        button.enable();
        assertTrue(button.isEnabled());
        assertEquals(Color.rgb(0x33, 0x66, 0xCC), button.getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void checkBoxIsTintedWithTheClubColourWhenChecked() {
        BrandAwareCheckBox checkBox = new BrandAwareCheckBox(context);
        int checked = checkBox.getSupportButtonTintList()
                .getColorForState(new int[]{android.R.attr.state_checked}, 0);
        assertEquals(Color.rgb(0x33, 0x66, 0xCC), checked);
    }

    @Test
    public void systemBottomMarginAddsTheNavigationBarToTheLayoutMargin() {
        View view = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(10, 10);
        params.bottomMargin = 16;
        view.setLayoutParams(params);

        ViewInsets.addSystemBottomMargin(view);
        WindowInsets insets = new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 24, 0, 48))
                .build();
        view.dispatchApplyWindowInsets(insets);
        view.dispatchApplyWindowInsets(insets);

        assertEquals(64, ((FrameLayout.LayoutParams) view.getLayoutParams()).bottomMargin);
    }

    @Test
    public void weightConverterConvertsBothWays() {
        WeightConverter converter = new WeightConverter();
        Weight pounds = converter.toLbs(new Weight(10f, WeightUnit.KG));
        assertEquals(WeightUnit.LBS, pounds.getUnit());
        assertEquals(22.0462f, pounds.value, 0.001f);
        assertEquals(10f, converter.toKg(pounds).value, 0.001f);
        assertEquals(10f, converter.toMetric(converter.toImperial(10f)), 0.001f);
    }
}
