package app.weight;

import app.core.common.structure.domain.model.weight.BodyWeight;
import app.settings.App;
import app.units.Weight;

/** Body weight helpers. */
public final class WeightUtils {

    private WeightUtils() {
    }

    /** The member's weight as a body weight of the signed-in user, to be confirmed or updated. */
    public static BodyWeight wrapWeight(Weight weight) {
        return new BodyWeight(App.settings.getUserId(), weight.value, weight.unit);
    }
}
