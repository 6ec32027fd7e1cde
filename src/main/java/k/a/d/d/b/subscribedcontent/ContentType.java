/*
 * Three content categories, each carrying the lowercase string that getTechnicalValue returns as
 * its technical value.
 */
package k.a.d.d.b.subscribedcontent;

public enum ContentType {
    WORKOUTS("workouts"),
    CHALLENGES("challenges"),
    GROUPS("groups");
    
    public final String technicalValue;

    ContentType(String technicalValue) {
        this.technicalValue = technicalValue;
    }

    public final String getTechnicalValue() {
        return this.technicalValue;
    }
}
