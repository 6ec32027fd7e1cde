package app.coach.detail;

import static app.access.AccessTest.waitFor;
import static app.coach.CoachTestSetup.openFirstClient;
import static app.coach.CoachTestSetup.openHome;
import static app.coach.CoachTestSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.coach.CoachTestSetup;
import app.elritec.detail.ElriTecDetailActivity;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The client detail's navigation button: on the notes page it opens the tiles for planning the
 * client's training; the info page hides it, closes its tiles and takes its title.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientDetailNavigationTest {

    @Rule
    public final CoachTestSetup coach = new CoachTestSetup();

    @Test
    public void theNotesPageOpensThePlanningTilesAndTheInfoPageHidesThem() throws Exception {
        coach.addAda();
        ElriTecDetailActivity detail = openFirstClient(openHome(1)).get();
        View fab = detail.findViewById(R.id.fab_button);
        assertEquals(View.VISIBLE, fab.getVisibility());

        fab.performClick();
        assertTrue(detail.getPresenter().isFabActive);
        assertTrue(texts(detail).contains(detail.getString(R.string.log_activity)));

        ((ViewPager) detail.findViewById(R.id.client_pager)).setCurrentItem(1, false);
        waitFor(() -> fab.getVisibility() == View.GONE);
        assertFalse(detail.getPresenter().isFabActive);
        assertEquals(detail.getString(R.string.client_info), ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
