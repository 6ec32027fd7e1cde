/*
 * Drives the coach build's access screen under Robolectric against a local backend. One test
 * swipes the front-page pager and checks the page and the indicator. The other advances the main
 * looper's clock to check the automatic page turn. Helpers find the page at the scroll position,
 * send a synthetic drag and draw frames until a condition holds.
 */
package app.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The coach app's access screen (the coaching build's start) shows its front pages in the carousel,
 * with one indicator a page; a swipe turns the page and moves the filled indicator to the next slot;
 * the pages turn by themselves every five seconds of the screen's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessCarouselTest {

    private ClubBackendServer server;

    /**
     * Prefs.debugBuild is static and would otherwise keep its value into later tests in the same
     * process.
     */
    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    @Test
    public void theFrontPagesShowInTheCarouselAndASwipeMovesTheIndicator() throws Exception {
        server = AppStartTest.startBackend();
        Activity access = AppStartTest.start();
        String[] titles = access.getResources().getStringArray(R.array.coach_frontpage_titles);
        ViewPager pager = access.findViewById(R.id.pager);
        ViewGroup indicators = access.findViewById(R.id.indicator_holder);
        // The pager must be laid out first, because shownPage and the swipe distances use its
        // size.
        AccessTest.waitFor(() -> pager.getWidth() > 0 && pager.getChildCount() > 0);

        assertEquals("a page a title", titles.length, pager.getAdapter().getCount());
        assertEquals("an indicator a page", titles.length, indicators.getChildCount());
        assertTrue(AppStartTest.visibleTexts(shownPage(pager)).contains(titles[0]));
        View filled = indicators.getChildAt(0);
        // One slot is 17.5dp in pixels, for example 35 px at density 2; the filled dot should move
        // by exactly that.
        float slot = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17.5f, access.getResources().getDisplayMetrics());
        float firstSlot = filled.getTranslationX();

        swipeLeft(pager);
        // The swipe only starts the scroll. The page counts as turned once the current item is 1
        // and the scroll has reached one full width.
        settle(access, () -> pager.getCurrentItem() == 1 && pager.getScrollX() == pager.getWidth());

        assertTrue(AppStartTest.visibleTexts(shownPage(pager)).contains(titles[1]));
        assertEquals("the filled indicator moves to the second slot", firstSlot + slot, filled.getTranslationX(), 1f);
    }

    @Test
    public void thePagesTurnEveryFiveSecondsOfTheScreensClock() throws Exception {
        server = AppStartTest.startBackend();
        Activity access = AppStartTest.start();
        ViewPager pager = access.findViewById(R.id.pager);
        AccessTest.waitFor(() -> pager.getWidth() > 0 && pager.getChildCount() > 0);

        // 4900 ms and then 100 ms more pin the turn between those two points; a turn before 4900
        // ms or after 5000 ms fails an assert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals("not turned before five seconds", 0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("turned at five seconds", 1, pager.getCurrentItem());
    }

    /** The page the pager shows: the one at its scroll position. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // For a 1080-px pager, page 1's left edge is 1080, matching scrollX once scrolled
            // there.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at the pager's scroll position");
    }

    /** A finger drags from the right across half the pager and lifts. */
    private static void swipeLeft(ViewPager pager) {
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // Starts at 80% of the width and moves 5% per step for 10 steps, to 30%, over 200 ms; the
        // finger lifts at 220 ms.
        float startX = pager.getWidth() * 0.8f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, startX, y, 0));
        float x = startX;
        for (int step = 1; step <= 10; step++) {
            x = startX - pager.getWidth() * 0.05f * step;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lets the screen draw its frames, as the display would, until the condition holds (60 s at most). */
    private static void settle(Activity activity, java.util.function.BooleanSupplier condition) {
        View root = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // At most 3750 frames of 16 ms, 60 seconds of looper time. Each frame draws the view tree,
        // because the pager advances its scroll while drawing.
        for (int i = 0; i < 3750 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(frame));
        }
        assertTrue(condition.getAsBoolean());
    }
}
