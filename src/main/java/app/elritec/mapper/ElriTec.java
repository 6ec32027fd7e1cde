package app.elritec.mapper;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.model.Gender;
import app.units.Timestamp;

/**
 * One of the coach's clients: a row of the client table (ElriTecTable) or an entry of the
 * server's client list, as ElriTecMapper builds it. The display values (name, address, bank
 * details, pro state) are derived once from the stored fields when the client is built.
 */
public final class ElriTec implements Serializable {
    public Long localId;
    public Long memberId;
    public Long userId;
    public long clubId;
    public float length;
    public float weight;
    /** The picture's file name or address; a new upload replaces it. */
    public String imageFileName;
    public String firstname;
    public String lastname;
    public String email;
    public String phoneLandline;
    public String phoneMobile;
    /** yyyy-MM-dd as the server sends it; older rows may hold dd-MM-yyyy. */
    public String birthday;
    public String language;
    public String street;
    public String streetExtra;
    public String zipCode;
    public String city;
    public String countryCode;
    public Gender gender;
    public String accountNumber;
    public String accountHolder;
    public String accountPlace;
    public String vat;
    public boolean accountVerified;
    public Timestamp proStart;
    public Timestamp secondDate;
    public Timestamp lastInviteSent;
    public boolean userActivationPending;
    /** Set when the client was changed here and the change has not reached the server yet. */
    public boolean dirty;
    /** Set when a change was made here in this run (a new picture); the store marks it dirty. */
    public boolean isModified;
    public Timestamp modified;

    /** The local row id, the identity the client list compares. */
    public final Long id;
    /** "firstname lastname". */
    public final String name;
    /** Street, extra line, zip code and city on one line; null when none is known. */
    public final String address;
    /** Account holder, number and place on one line; null when none is known. */
    public final String bankDetails;
    /** Whether a pro period has started (and, when it has an end, not ended yet). */
    public final boolean isPro;

    public ElriTec(Long localId, Long memberId, Long userId, long clubId, float length, float weight,
                   String picture, String firstname, String lastname, String email,
                   String phoneLandline, String phoneMobile, String birthday, String language,
                   String street, String streetExtra, String zipCode, String city,
                   String countryCode, Gender gender, String accountNumber, String accountHolder,
                   String accountPlace, String vat, boolean accountVerified, Timestamp proStart,
                   Timestamp secondDate, Timestamp lastInviteSent, boolean userActivationPending,
                   boolean dirty, Timestamp modified) {
        this.localId = localId;
        this.memberId = memberId;
        this.userId = userId;
        this.clubId = clubId;
        this.length = length;
        this.weight = weight;
        this.imageFileName = picture;
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.phoneLandline = phoneLandline;
        this.phoneMobile = phoneMobile;
        this.birthday = birthday;
        this.language = language;
        this.street = street;
        this.streetExtra = streetExtra;
        this.zipCode = zipCode;
        this.city = city;
        this.countryCode = countryCode;
        this.gender = gender;
        this.accountNumber = accountNumber;
        this.accountHolder = accountHolder;
        this.accountPlace = accountPlace;
        this.vat = vat;
        this.accountVerified = accountVerified;
        this.proStart = proStart;
        this.secondDate = secondDate;
        this.lastInviteSent = lastInviteSent;
        this.userActivationPending = userActivationPending;
        this.dirty = dirty;
        this.modified = modified;

        this.id = localId;
        this.name = join(" ", firstname, lastname);
        this.address = join(", ", join(" ", street, streetExtra), join(" ", zipCode, city));
        this.bankDetails = join(", ", accountHolder, accountNumber, accountPlace);
        long now = System.currentTimeMillis();
        this.isPro = proStart != null && proStart.getMillis() <= now
                && (secondDate == null || secondDate.getMillis() <= proStart.getMillis() || secondDate.getMillis() > now);
    }

    /** The non-empty parts joined by the separator, or null when every part is empty. */
    private static String join(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.trim().isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(part.trim());
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    public String getPicture() {
        return imageFileName;
    }

    public String getAvatarUrl() {
        return imageFileName;
    }

    public String getFullName() {
        return name == null ? "" : name;
    }

    /** The server knows the client once it has given it a member id. */
    public boolean isSynced() {
        return memberId != null;
    }

    /** A client takes part in syncs once it is on the server and has accepted the invitation. */
    public boolean isActive() {
        return isSynced() && !userActivationPending;
    }

    public void setModifiedAt(Timestamp timestamp) {
        this.modified = timestamp;
    }

    /** The birthday as a date; null when it is missing or not a date. */
    public Date getBirthdayDate() {
        if (birthday == null || birthday.isEmpty()) {
            return null;
        }
        String pattern = birthday.indexOf('-') == 4 ? "yyyy-MM-dd" : "dd-MM-yyyy";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(birthday);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Age in whole years today; null without a birthday. */
    public Integer getAge() {
        Date birthDate = getBirthdayDate();
        if (birthDate == null) {
            return null;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }
}
