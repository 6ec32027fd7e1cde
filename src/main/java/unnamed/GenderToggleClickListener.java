/*
 * Handles three controls of the basic-info step of coach registration, owned by a
 * BasicInfoFragment. Branches 0 and 1 store MALE or FEMALE on the presenter and cross-fade the
 * active icon and label pairs: the chosen gender's pair fades in and the other pair fades out.
 * Branch 2 validates first name, last name, business name and phone by minimum length, shows an
 * error on each failing field, and posts to RegisterNewCoachBus.events only when all four pass.
 * For branch 2 the presenter's view must be attached, and for the post the presenter's
 * registerNewCoachBus must be set.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Gender;
import app.main.gym.structure.presentation.screen.coach.events.registration.state.bus.RegisterNewCoachBus;
import app.register.coach.presenter.BasicInfoPresenter;
import app.register.coach.view.BasicInfoFragment;
import app.res.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class GenderToggleClickListener implements View.OnClickListener {
    public final int branch;
    /**
     * Cast to BasicInfoFragment in every branch, so it must be one.
     */
    public final Object owner;

    public GenderToggleClickListener(int branch, Object owner) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (branch != 0) {
            // Starts true and becomes false once any field check fails. Only branch 2 reads it.
            boolean allValid = true;
            if (branch != 1) {
                if (branch != 2) {
                    throw null;
                }
                BasicInfoPresenter presenter = ((BasicInfoFragment) owner).getPresenter();
                // The view is checked again before every access in this branch, so a detached view
                // fails at the first read with UninitializedPropertyAccessException.
                if (presenter.view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                // The minimums passed are 2 for the first and last names, 1 for the business name
                // and 7 for the phone.
                boolean hasMinLength = presenter.hasMinLength(presenter.view.getFirstName(), 2);
                if (presenter.view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                boolean hasMinLength2 = presenter.hasMinLength(presenter.view.getLastName(), 2);
                if (presenter.view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                boolean hasMinLength3 = presenter.hasMinLength(presenter.view.getBusinessName(), 1);
                if (presenter.view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                boolean hasMinLength4 = presenter.hasMinLength(presenter.view.getPhone(), 7);
                // All four checks run before any error is shown, so one click flags every failing
                // field instead of stopping at the first.
                if (!hasMinLength || !hasMinLength2 || !hasMinLength3 || !hasMinLength4) {
                    if (!hasMinLength) {
                        if (presenter.view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        // The error receives the same minimum of 2 that was passed to the check.
                        presenter.view.showFirstNameError(2);
                    }
                    if (!hasMinLength2) {
                        if (presenter.view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        presenter.view.showLastNameError(2);
                    }
                    if (!hasMinLength3) {
                        if (presenter.view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        // The business name error receives its minimum of 1.
                        presenter.view.showBusinessNameError(1);
                    }
                    if (!hasMinLength4) {
                        if (presenter.view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        presenter.view.showPhoneError();
                    }
                    // Any failure skips the post below; the errors shown above are the only result
                    // of the click.
                    allValid = false;
                }
                if (allValid) {
                    // The instance field is only checked for being set; the post itself goes
                    // through the static RegisterNewCoachBus.events.
                    if (presenter.registerNewCoachBus == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("registerNewCoachBus");
                        throw null;
                    }
                    // The posted event object is null.
                    RegisterNewCoachBus.events.post(null);
                }
                return;
            }
            BasicInfoPresenter presenter2 = ((BasicInfoFragment) owner).getPresenter();
            // A null presenter throws NullPointerException before the gender is stored.
            if (presenter2 == null) {
                throw null;
            }
            // The gender is stored before any animation, so the presenter holds FEMALE even if a
            // view lookup below throws.
            presenter2.gender = Gender.FEMALE;
            // Views come from the fragment's cached lookup by id. Each result is checked for null,
            // so a missing view throws instead of being faded.
            ImageView imageView = (ImageView) ((BasicInfoFragment) owner)._$_findCachedViewById(ViewIds.male_icon_active);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "male_icon_active");
            ((BasicInfoFragment) owner).fadeOut(imageView);
            TextView textView = (TextView) ((BasicInfoFragment) owner)._$_findCachedViewById(ViewIds.male_text_active);
            Intrinsics.checkExpressionValueIsNotNull(textView, "male_text_active");
            ((BasicInfoFragment) owner).fadeOut(textView);
            ImageView imageView2 = (ImageView) ((BasicInfoFragment) owner)._$_findCachedViewById(ViewIds.female_icon_active);
            Intrinsics.checkExpressionValueIsNotNull(imageView2, "female_icon_active");
            ((BasicInfoFragment) owner).fadeIn(imageView2);
            TextView textView2 = (TextView) ((BasicInfoFragment) owner)._$_findCachedViewById(ViewIds.female_text_active);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "female_text_active");
            ((BasicInfoFragment) owner).fadeIn(textView2);
            return;
        }
        // Branch 0 mirrors branch 1 with the roles swapped: it stores MALE, fades in the male pair
        // and fades out the female pair.
        BasicInfoPresenter presenter3 = ((BasicInfoFragment) owner).getPresenter();
        if (presenter3 == null) {
            throw null;
        }
        presenter3.gender = Gender.MALE;
        ImageView imageView3 = (ImageView) ((BasicInfoFragment) owner)._$_findCachedViewById(ViewIds.male_icon_active);
        Intrinsics.checkExpressionValueIsNotNull(imageView3, "male_icon_active");
        ((BasicInfoFragment) owner).fadeIn(imageView3);
        TextView textView3 = (TextView) ((BasicInfoFragment) owner)._$_findCachedViewById(ViewIds.male_text_active);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "male_text_active");
        ((BasicInfoFragment) owner).fadeIn(textView3);
        ImageView imageView4 = (ImageView) ((BasicInfoFragment) owner)._$_findCachedViewById(ViewIds.female_icon_active);
        Intrinsics.checkExpressionValueIsNotNull(imageView4, "female_icon_active");
        ((BasicInfoFragment) owner).fadeOut(imageView4);
        TextView textView4 = (TextView) ((BasicInfoFragment) owner)._$_findCachedViewById(ViewIds.female_text_active);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "female_text_active");
        ((BasicInfoFragment) owner).fadeOut(textView4);
    }
}
