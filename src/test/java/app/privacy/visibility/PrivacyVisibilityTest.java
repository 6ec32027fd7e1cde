package app.privacy.visibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** A stored privacy value reads back as its visibility; "everybody" is read as everyone of my club, an unknown value as none. */
public class PrivacyVisibilityTest {

    @Test
    public void storedValuesReadBackAndEverybodyMeansTheClub() {
        for (PrivacyVisibility visibility : PrivacyVisibility.values()) {
            if (visibility != PrivacyVisibility.EVERYBODY) {
                assertEquals(visibility, PrivacyVisibility.Companion.fromTechnicalValue(visibility.getTechnicalValue()));
            }
        }
        assertEquals(PrivacyVisibility.EVERYONE_OF_MY_CLUB, PrivacyVisibility.Companion.fromTechnicalValue("everybody"));
        assertNull(PrivacyVisibility.Companion.fromTechnicalValue(""));
    }
}
