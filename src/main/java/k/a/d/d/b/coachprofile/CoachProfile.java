/*
 * Serializable coach profile made of names, contact details, skills and products, with a full name
 * and four contact flags worked out in the constructor. equals, hashCode and toString cover only
 * the thirteen constructor fields. The derived fields follow from those, so equal profiles also
 * agree on them.
 */
package k.a.d.d.b.coachprofile;

import java.io.Serializable;
import java.util.List;

import app.model.Gender;
import app.data.coachprofile.CoachSkill;
import kotlin.jvm.internal.Intrinsics;

public final class CoachProfile implements Serializable {
    public final String bio;
    public final String email;
    public final String firstName;
    /**
     * Always firstName, one space, then lastName: firstName "A" and lastName "B" give "A B", and
     * an empty lastName leaves a trailing space.
     */
    public final String fullName;
    public final Gender gender;
    /**
     * True when at least one of hasPhone, hasEmail or hasLink is true.
     */
    public final boolean hasContact;
    public final boolean hasEmail;
    public final boolean hasLink;
    public final boolean hasPhone;
    public final String jobTitle;
    public final String lastName;
    public final String link;
    public final long memberId;
    public final String phone;
    /**
     * Both lists are stored as the references passed in. Because the constructor rejects null for
     * them, they are never null afterwards.
     */
    public final List<CoachProfileProduct> products;
    public final List<CoachSkill> skills;
    public final String thumbId;
    public final long userId;

    /**
     * Only firstName, lastName, jobTitle, gender, skills and products are checked for null;
     * thumbId, bio, phone, email and link may be null. The derived fields are computed after every
     * assignment because they read this.phone, this.email, this.link and the names.
     */
    public CoachProfile(long userId, long memberId, String firstName, String lastName, String jobTitle, String thumbId, Gender gender, String bio, String phone, String email, String link, List<CoachSkill> skills, List<CoachProfileProduct> products) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(jobTitle, "jobTitle");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(skills, "skills");
        Intrinsics.checkNotNullParameter(products, "products");
        this.userId = userId;
        this.memberId = memberId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.jobTitle = jobTitle;
        this.thumbId = thumbId;
        this.gender = gender;
        this.bio = bio;
        this.phone = phone;
        this.email = email;
        this.link = link;
        this.skills = skills;
        this.products = products;
        StringBuilder sb = new StringBuilder();
        sb.append(this.firstName);
        sb.append(" ");
        sb.append(this.lastName);
        this.fullName = sb.toString();
        String phoneValue = this.phone;
        boolean linkEmpty = true;
        // Present means non-null and non-empty. A single space has length 1 and counts as present,
        // while null or "" counts as absent.
        this.hasPhone = !(phoneValue == null || phoneValue.length() == 0);
        String emailValue = this.email;
        this.hasEmail = !(emailValue == null || emailValue.length() == 0);
        String linkValue = this.link;
        // Applies the same rule as phone and email, using a flag that starts true and is cleared
        // only for a non-empty link.
        if (linkValue != null && linkValue.length() != 0) {
            linkEmpty = false;
        }
        this.hasLink = !linkEmpty;
        // With phone null, email "" and link "x", hasPhone and hasEmail are false and hasLink is
        // true, so hasContact is true.
        this.hasContact = this.hasPhone || this.hasEmail || this.hasLink;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CoachProfile) {
                CoachProfile coachProfile = (CoachProfile) obj;
                // Compares the thirteen constructor fields, with the lists compared through their
                // own equals. Under the List contract, the same skills in a different order make
                // two profiles unequal.
                if (this.userId == coachProfile.userId && this.memberId == coachProfile.memberId && Intrinsics.areEqual(this.firstName, coachProfile.firstName) && Intrinsics.areEqual(this.lastName, coachProfile.lastName) && Intrinsics.areEqual(this.jobTitle, coachProfile.jobTitle) && Intrinsics.areEqual(this.thumbId, coachProfile.thumbId) && Intrinsics.areEqual(this.gender, coachProfile.gender) && Intrinsics.areEqual(this.bio, coachProfile.bio) && Intrinsics.areEqual(this.phone, coachProfile.phone) && Intrinsics.areEqual(this.email, coachProfile.email) && Intrinsics.areEqual(this.link, coachProfile.link) && Intrinsics.areEqual(this.skills, coachProfile.skills) && Intrinsics.areEqual(this.products, coachProfile.products)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long userId = this.userId;
        long memberId = this.memberId;
        String firstName = this.firstName;
        int productsHash = 0;
        // Follows the field order of equals. Longs are folded by XOR of their high and low halves
        // and null fields add 0, so userId 1 and memberId 2 give 1023 before firstName's hash is
        // added.
        int hashCode = ((((((int) (userId ^ (userId >>> 32))) * 31) + ((int) (memberId ^ (memberId >>> 32)))) * 31) + (firstName != null ? firstName.hashCode() : 0)) * 31;
        String lastName = this.lastName;
        int hashCode2 = (hashCode + (lastName != null ? lastName.hashCode() : 0)) * 31;
        String jobTitle = this.jobTitle;
        int hashCode3 = (hashCode2 + (jobTitle != null ? jobTitle.hashCode() : 0)) * 31;
        String thumbId = this.thumbId;
        int hashCode4 = (hashCode3 + (thumbId != null ? thumbId.hashCode() : 0)) * 31;
        Gender gender = this.gender;
        int hashCode5 = (hashCode4 + (gender != null ? gender.hashCode() : 0)) * 31;
        String bio = this.bio;
        int hashCode6 = (hashCode5 + (bio != null ? bio.hashCode() : 0)) * 31;
        String phone = this.phone;
        int hashCode7 = (hashCode6 + (phone != null ? phone.hashCode() : 0)) * 31;
        String email = this.email;
        int hashCode8 = (hashCode7 + (email != null ? email.hashCode() : 0)) * 31;
        String link = this.link;
        int hashCode9 = (hashCode8 + (link != null ? link.hashCode() : 0)) * 31;
        List<CoachSkill> skills = this.skills;
        int hashCode10 = (hashCode9 + (skills != null ? skills.hashCode() : 0)) * 31;
        List<CoachProfileProduct> products = this.products;
        if (products != null) {
            productsHash = products.hashCode();
        }
        // products is the last term and is added without a further multiply by 31.
        return hashCode10 + productsHash;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, so skills and products appear in bracketed list
        // form.
        StringBuilder sb = new StringBuilder();
        sb.append("CoachProfile(userId=");
        sb.append(this.userId);
        sb.append(", memberId=");
        sb.append(this.memberId);
        sb.append(", firstName=");
        sb.append(this.firstName);
        sb.append(", lastName=");
        sb.append(this.lastName);
        sb.append(", jobTitle=");
        sb.append(this.jobTitle);
        sb.append(", thumbId=");
        sb.append(this.thumbId);
        sb.append(", gender=");
        sb.append(this.gender);
        sb.append(", bio=");
        sb.append(this.bio);
        sb.append(", phone=");
        sb.append(this.phone);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", link=");
        sb.append(this.link);
        sb.append(", skills=");
        sb.append(this.skills);
        sb.append(", products=");
        sb.append(this.products);
        sb.append(")");
        return sb.toString();
    }
}
