/*
 * Tests BirthdayPresenter with a dynamic proxy acting as its view, which records each view call
 * and the calendar that the date picker is given.
 */
package app.profile.birthday;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The birthday presenter reaches its view as the first commit's hosts hand theirs over
 * (presenter.view = host). No first-commit screen hosts it, so the test is its view.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthdayPresenterTest {

    @Test
    public void pickerOpensOnTheFirstOfJanuary1980WithoutABirthdayAndASaveFinishes() {
        List<String> calls = new ArrayList<>();
        Calendar[] selected = new Calendar[1];
        BirthdayPresenter presenter = new BirthdayPresenter();
        // The proxy appends each view method's name in call order and keeps the first argument of
        // showDatePickerDialog. It returns null for every call, which only void view methods
        // accept.
        presenter.view = (BirthdayPresenter.BirthdayView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BirthdayPresenter.BirthdayView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (method.getName().equals("showDatePickerDialog")) {
                        selected[0] = (Calendar) args[0];
                    }
                    return null;
                });

        presenter.showDatePicker();
        // With no birthday known, the picker is given 1 January 1980.
        assertEquals(Arrays.asList(1980, Calendar.JANUARY, 1),
                Arrays.asList(selected[0].get(Calendar.YEAR), selected[0].get(Calendar.MONTH), selected[0].get(Calendar.DAY_OF_MONTH)));
        presenter.onSaveSuccess();
        // The exact list pins the order of calls: the picker opens, and a successful save then
        // hides the progress before finishing.
        assertEquals(Arrays.asList("showDatePickerDialog", "hideProgress", "finish"), calls);
    }
}
