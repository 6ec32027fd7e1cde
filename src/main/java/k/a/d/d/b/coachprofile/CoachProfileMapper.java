/*
 * Maps between CoachProfile and two outside shapes: fromJsonModels turns API models into profiles,
 * and toProfileData builds a CoachProfileData from one profile. The JSON mapping fills gaps with
 * defaults. A null gender lookup becomes MALE, unmatched skill names are dropped, unparsable
 * prices become null, and missing skill or product lists become empty. toProfileData needs
 * userDetails assigned and a non-null bio on the profile.
 */
package k.a.d.d.b.coachprofile;

import velrato.android.common.structure.domain.api.coachprofile.jsonmodel.CoachProfileJsonModel;
import velrato.android.common.structure.domain.api.coachprofile.jsonmodel.CoachProfileProductJsonModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import user.profile.UserProfile;
import app.android.common.structure.domain.api.coachprofile.requestbody.CoachProfileData;
import app.model.Gender;
import app.model.CursorMapper;
import app.ui.login.CollectionUtils;
import app.data.coachprofile.CoachSkill;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CoachProfileMapper implements CursorMapper.CursorConverter {
    /**
     * Read only by toProfileData, where its profile timestamp becomes the first CoachProfileData
     * argument. It must be assigned before that call.
     */
    public UserProfile userDetails;

    @Override
    public List fromJsonModels(List list) {
        Intrinsics.checkNotNullParameter(list, "jsonModels");
        Collection arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            CoachProfileJsonModel coachProfileJsonModel = (CoachProfileJsonModel) it.next();
            Intrinsics.checkNotNullParameter(coachProfileJsonModel, "jsonModel");
            // When Gender.from yields null, MALE is used instead, so the CoachProfile
            // constructor's non-null check on gender passes.
            Gender gender = Gender.from(coachProfileJsonModel.gender);
            if (gender == null) {
                gender = Gender.MALE;
            }
            Intrinsics.checkExpressionValueIsNotNull(gender, "Gender.from(jsonModel.gender) ?: Gender.MALE");
            List skills;
            Iterable<String> iterable = coachProfileJsonModel.skills;
            if (iterable != null) {
                List<CoachSkill> arrayList2 = new ArrayList<>();
                // A null element in skills throws at the check below, which is outside the try,
                // and that stops the whole mapping.
                for (String skillName : iterable) {
                    CoachSkill.Companion companion = CoachSkill.Companion;
                    if (companion != null) {
                        Intrinsics.checkNotNullParameter(skillName, "skill");
                        CoachSkill skill = null;
                        try {
                            Locale locale = Locale.ENGLISH;
                            Intrinsics.checkExpressionValueIsNotNull(locale, "ENGLISH");
                            // Upper-casing with Locale.ENGLISH keeps the result the same on every
                            // device locale. For example, "abc" becomes "ABC", which is kept only
                            // if CoachSkill.valueOf accepts that exact name.
                            String upperCase = skillName.toUpperCase(locale);
                            Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
                            skill = CoachSkill.valueOf(upperCase);
                        } catch (Exception ignored) {
                        }
                        if (skill != null) {
                            arrayList2.add(skill);
                        }
                    } else {
                        throw null;
                    }
                }
                skills = CollectionsKt.toMutableList(arrayList2);
            } else {
                skills = new ArrayList();
            }
            List products;
            Iterable<CoachProfileProductJsonModel> iterable2 = coachProfileJsonModel.products;
            if (iterable2 != null) {
                Collection arrayList3 = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable2, 10));
                for (CoachProfileProductJsonModel coachProfileProductJsonModel : iterable2) {
                    // toFloatOrNull gives 12.5 for "12.5" and null for "abc" or "", so a bad price
                    // does not stop the mapping. A null product name, however, makes the
                    // CoachProfileProduct constructor throw.
                    arrayList3.add(new CoachProfileProduct(coachProfileProductJsonModel.name, StringsKt.toFloatOrNull(coachProfileProductJsonModel.price), coachProfileProductJsonModel.currencySign));
                }
                products = CollectionsKt.toMutableList(arrayList3);
            } else {
                products = new ArrayList();
            }
            // A null firstName, lastName or jobTitle in the model makes this constructor throw.
            // Nothing catches it, so the whole list fails.
            arrayList.add(new CoachProfile(coachProfileJsonModel.userId, coachProfileJsonModel.memberId, coachProfileJsonModel.firstName, coachProfileJsonModel.lastName, coachProfileJsonModel.jobTitle, coachProfileJsonModel.thumbId, gender, coachProfileJsonModel.bio, coachProfileJsonModel.phone, coachProfileJsonModel.email, coachProfileJsonModel.link, skills, products));
        }
        return CollectionsKt.toMutableList(arrayList);
    }

    public CoachProfileData toProfileData(CoachProfile coachProfile) {
        Intrinsics.checkNotNullParameter(coachProfile, "coachProfile");
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        long profileTimestamp = userProfile.getProfileTimestamp();
        String jobTitle = coachProfile.jobTitle;
        String bio = coachProfile.bio;
        if (bio != null) {
            String phone = coachProfile.phone;
            String email = coachProfile.email;
            String link = coachProfile.link;
            List<CoachSkill> list = coachProfile.skills;
            ArrayList<String> arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list, 10));
            for (CoachSkill skill : list) {
                // Each skill is sent as its technical value string, in list order.
                arrayList.add(skill.getTechnicalValue());
            }
            // The products list is passed on as the same reference the profile holds.
            return new CoachProfileData(profileTimestamp, jobTitle, bio, phone, email, link, coachProfile.thumbId, arrayList, coachProfile.products);
        }
        // Reached only when bio is null; it throws a null-pointer exception instead of building
        // any data.
        Intrinsics.throwNpe();
        throw null;
    }
}
