/*
 * Draws a front and back body diagram in which muscle groups are tinted by stacking coloured
 * ImageView overlays into two FrameLayout containers. The constructor wires in dependencies,
 * inflates the layout and fills a table that maps muscle-group key strings to one or more drawable
 * overlays, each tagged as front (0) or back (backSide). That table must be filled before any
 * highlight call. Callers either show an activity definition's primary and secondary keys at fixed
 * alphas, or pass weighted items whose summed weights set each overlay's alpha relative to the
 * strongest specific muscle. Neither highlight path clears earlier overlays itself; clearHighlight
 * empties both containers.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.extensions.ViewUtils;
import app.ui.ids.DrawableIds;
import app.res.color.LayoutRes;
import app.ui.ids.ViewIds;
import app.ui.login.CollectionUtils;
import app.activity.definition.ActivityDefinition;
import velrato.android.common.structure.domain.branding.PrimaryColor;
import app.activity.strength.ComponentFactories;
import app.di.component.ViewComponent;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter.MuscleGroupsUsedPresenter;

import dagger.internal.Preconditions;

public final class MuscleGroupsView extends RelativeLayout implements MuscleGroupsUsedPresenter.MuscleGroupClickedListener {

    public Activity activity;
    public MuscleGroupsUsedPresenter presenter;
    public PrimaryColor primaryColor;

    /**
     * Side tag for back overlays. Front overlays use 0, and highlightMuscleGroupImage draws no
     * image whose side is any other value.
     */
    public final int backSide = 1;
    public final int backArmsForearms = DrawableIds.man_back_arms_forearms;
    public final int backHands = DrawableIds.man_back_hand;
    public final int backArmsTriceps = DrawableIds.man_back_arms_triceps;
    public final int backBackLats = DrawableIds.man_back_back_lats;
    public final int backBackLower = DrawableIds.man_back_back_lower;
    public final int backBackUpper = DrawableIds.man_back_back_upper;
    public final int backLegsAbductor = DrawableIds.man_back_legs_abductor;
    public final int backLegsCalves = DrawableIds.man_back_legs_calves;
    public final int backLegsGlutes = DrawableIds.man_back_legs_glutes;
    public final int backLegsHamstrings = DrawableIds.man_back_legs_hamstrings;
    public final int backNeck = DrawableIds.man_back_neck_;
    public final int backShouldersDeltoids = DrawableIds.man_back_shoulders_deltoids;
    public final int backFullBody = DrawableIds.man_back_full_body;

    public final int frontAbsStraight = DrawableIds.man_front_abs_straight;
    public final int frontAbsObliques = DrawableIds.man_front_abs_obliques;
    public final int frontArmsBiceps = DrawableIds.man_front_arms_biceps;
    public final int frontArmsForearms = DrawableIds.man_front_arms_forearms;
    public final int frontCardio = DrawableIds.man_front_cardio;
    public final int frontChest = DrawableIds.man_front_chest_;
    public final int frontHands = DrawableIds.man_front_hand;
    public final int frontLegsAbductor = DrawableIds.man_front_legs_abductor;
    public final int frontLegsAdductor = DrawableIds.man_front_legs_adductor;
    public final int frontLegsCalves = DrawableIds.man_front_legs_calves;
    public final int frontLegsQuads = DrawableIds.man_front_legs_quads;
    public final int frontLegsShins = DrawableIds.man_front_legs_shins;
    public final int frontNeck = DrawableIds.man_front_neck_;
    public final int frontShoulders = DrawableIds.man_front_shoulders_deltoids;
    public final int frontFullBody = DrawableIds.man_front_full_body;

    /**
     * Maps a key string to its overlays. Several keys reuse the same drawable; for example
     * chest_all, chest_lower and chest_upper all map to frontChest, so highlightMuscleGroups
     * merges their weights into one overlay.
     */
    public final HashMap<String, List<MuscleGroupImage>> availableMuscleGroups = new HashMap<>();
    /**
     * Overrides primaryColor once set through setColor; while it is null, the primary color is
     * used.
     */
    public Integer highlightColor;
    /**
     * Created lazily by _$_findCachedViewById; maps a boxed view id to the view found for it.
     */
    public HashMap _$_findViewCache;

    public MuscleGroupsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Dependency injection
        ViewComponent component = (ViewComponent) ComponentFactories.createViewComponent(this);
        activity = ViewUtils.provideActivity(component.activityModule);
        // The presenter is built by hand and gets its context here, before provideDependencies
        // runs; its link back to this view is set only at the end of the constructor.
        MuscleGroupsUsedPresenter muscleGroupsUsedPresenter = new MuscleGroupsUsedPresenter();
        muscleGroupsUsedPresenter.context = ViewUtils.provideContext(component.activityModule);
        component.provideDependencies();
        ViewUtils.provideActivity(component.activityModule);
        presenter = muscleGroupsUsedPresenter;
        // Failing here on null stops the problem early, because highlightMuscleGroupImage reads
        // primaryColor whenever no highlightColor is set.
        PrimaryColor color = component.applicationComponent.primaryColor();
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method");
        primaryColor = color;

        // Inflating into this view supplies the highlight_front_container and
        // highlight_back_container FrameLayouts that the highlight methods look up.
        View.inflate(getContext(), LayoutRes.widget_used_muscle_groups, this);

        // Keys that cover both sides list one front and one back overlay, so the group shows on
        // both halves of the diagram.
        availableMuscleGroups.put("arms_forearms", CollectionUtils.listOf(
                new MuscleGroupImage(frontArmsForearms, 0),
                new MuscleGroupImage(backArmsForearms, backSide)
        ));
        availableMuscleGroups.put("arms_triceps", CollectionUtils.singletonList(new MuscleGroupImage(backArmsTriceps, backSide)));
        availableMuscleGroups.put("back_lats", CollectionUtils.singletonList(new MuscleGroupImage(backBackLats, backSide)));
        availableMuscleGroups.put("back_lower", CollectionUtils.singletonList(new MuscleGroupImage(backBackLower, backSide)));
        availableMuscleGroups.put("back_upper", CollectionUtils.singletonList(new MuscleGroupImage(backBackUpper, backSide)));
        availableMuscleGroups.put("hands", CollectionUtils.listOf(
                new MuscleGroupImage(frontHands, 0),
                new MuscleGroupImage(backHands, backSide)));
        availableMuscleGroups.put("legs_abductor", CollectionUtils.listOf(
                new MuscleGroupImage(frontLegsAbductor, 0),
                new MuscleGroupImage(backLegsAbductor, backSide)));
        availableMuscleGroups.put("legs_calves", CollectionUtils.listOf(
                new MuscleGroupImage(frontLegsCalves, 0),
                new MuscleGroupImage(backLegsCalves, backSide)));
        availableMuscleGroups.put("legs_glutes", CollectionUtils.singletonList(new MuscleGroupImage(backLegsGlutes, backSide)));
        availableMuscleGroups.put("legs_hamstrings", CollectionUtils.singletonList(new MuscleGroupImage(backLegsHamstrings, backSide)));
        availableMuscleGroups.put("neck_all", CollectionUtils.listOf(
                new MuscleGroupImage(frontNeck, 0),
                new MuscleGroupImage(backNeck, backSide)));
        availableMuscleGroups.put("shoulders_deltoidsfront", CollectionUtils.singletonList(new MuscleGroupImage(frontShoulders, 0)));
        availableMuscleGroups.put("shoulders_deltoidsback", CollectionUtils.singletonList(new MuscleGroupImage(backShouldersDeltoids, backSide)));
        availableMuscleGroups.put("shoulders_deltoidsmiddle", CollectionUtils.listOf(
                new MuscleGroupImage(frontShoulders, 0),
                new MuscleGroupImage(backShouldersDeltoids, backSide)));
        availableMuscleGroups.put("shoulders_all", CollectionUtils.listOf(
                new MuscleGroupImage(frontShoulders, 0),
                new MuscleGroupImage(backShouldersDeltoids, backSide)));

        availableMuscleGroups.put("abs_straight", CollectionUtils.singletonList(new MuscleGroupImage(frontAbsStraight, 0)));
        availableMuscleGroups.put("abs_obliques", CollectionUtils.singletonList(new MuscleGroupImage(frontAbsObliques, 0)));
        availableMuscleGroups.put("abs_all", CollectionUtils.listOf(
                new MuscleGroupImage(frontAbsStraight, 0),
                new MuscleGroupImage(frontAbsObliques, 0)
        ));
        availableMuscleGroups.put("arms_biceps", CollectionUtils.singletonList(new MuscleGroupImage(frontArmsBiceps, 0)));
        availableMuscleGroups.put("cardiovascular_all", CollectionUtils.singletonList(new MuscleGroupImage(frontCardio, 0)));
        availableMuscleGroups.put("chest_all", CollectionUtils.singletonList(new MuscleGroupImage(frontChest, 0)));
        availableMuscleGroups.put("chest_lower", CollectionUtils.singletonList(new MuscleGroupImage(frontChest, 0)));
        availableMuscleGroups.put("chest_upper", CollectionUtils.singletonList(new MuscleGroupImage(frontChest, 0)));
        availableMuscleGroups.put("legs_adductor", CollectionUtils.singletonList(new MuscleGroupImage(frontLegsAdductor, 0)));
        availableMuscleGroups.put("legs_quads", CollectionUtils.singletonList(new MuscleGroupImage(frontLegsQuads, 0)));
        availableMuscleGroups.put("legs_shins", CollectionUtils.singletonList(new MuscleGroupImage(frontLegsShins, 0)));

        // Aggregate keys list every overlay of their region. In highlightMuscleGroups each listed
        // image receives the key's full weight, not a share of it.
        availableMuscleGroups.put("back_all", CollectionUtils.listOf(
                new MuscleGroupImage(backBackUpper, backSide),
                new MuscleGroupImage(backBackLats, backSide),
                new MuscleGroupImage(backBackLower, backSide)
        ));
        availableMuscleGroups.put("arms_all", CollectionUtils.listOf(
                new MuscleGroupImage(frontArmsForearms, 0),
                new MuscleGroupImage(frontArmsBiceps, 0),
                new MuscleGroupImage(backArmsForearms, backSide),
                new MuscleGroupImage(backArmsTriceps, backSide)
        ));
        availableMuscleGroups.put("legs_all", CollectionUtils.listOf(
                new MuscleGroupImage(frontLegsAbductor, 0),
                new MuscleGroupImage(frontLegsAdductor, 0),
                new MuscleGroupImage(frontLegsCalves, 0),
                new MuscleGroupImage(frontLegsQuads, 0),
                new MuscleGroupImage(frontLegsShins, 0),
                new MuscleGroupImage(backLegsGlutes, backSide),
                new MuscleGroupImage(backLegsAbductor, backSide),
                new MuscleGroupImage(backLegsCalves, backSide),
                new MuscleGroupImage(backLegsHamstrings, backSide)
        ));

        // These two overlays do not use the weight ratio in highlightMuscleGroups; they get their
        // own alpha rule there.
        availableMuscleGroups.put("fullbody_all", CollectionUtils.listOf(
                new MuscleGroupImage(backFullBody, backSide),
                new MuscleGroupImage(frontFullBody, 0)
        ));

        // Set last so the presenter only reaches a fully built view;
        // showMuscleGroupsForActivityDefinition calls back through this link.
        presenter.view = this;
    }

    /**
     * Adds one overlay per image of the key at the given alpha. An unknown key draws nothing, and
     * existing overlays stay, so repeated calls stack more views.
     */
    @Override public void highlightMusclegroup(String muscleGroup, float alpha) {
        List<MuscleGroupImage> images = availableMuscleGroups.get(muscleGroup);
        if (images != null) {
            for (MuscleGroupImage image : images) {
                highlightMuscleGroupImage(image, alpha);
            }
        }
    }

    /**
     * Removes every overlay from both containers. Both highlight paths rely on this being called
     * first to avoid stacking.
     */
    @Override public void clearHighlight() {
        ((FrameLayout) _$_findCachedViewById(ViewIds.highlight_front_container)).removeAllViews();
        ((FrameLayout) _$_findCachedViewById(ViewIds.highlight_back_container)).removeAllViews();
    }

    /**
     * Builds a new ImageView on each call. SRC_ATOP tints only the drawable's non-transparent
     * pixels, so the muscle shape keeps its outline in the highlight color.
     */
    public final void highlightMuscleGroupImage(MuscleGroupImage muscleGroupImage, float alpha) {
        ImageView imageView = new ImageView(activity);
        imageView.setAlpha(alpha);
        imageView.setColorFilter(
                highlightColor != null ? highlightColor :
                primaryColor.getColor(),
                PorterDuff.Mode.SRC_ATOP);
        imageView.setImageResource(muscleGroupImage.drawableRes);

        // Front images (side 0) go to the front container and backSide images go to the back one.
        if (muscleGroupImage.side == 0) {
            ((FrameLayout) _$_findCachedViewById(ViewIds.highlight_front_container)).addView(imageView);
        } else if (muscleGroupImage.side == backSide) {
            ((FrameLayout) _$_findCachedViewById(ViewIds.highlight_back_container)).addView(imageView);
        }
    }

    /**
     * Turns weighted items into overlay alphas. Example: one item with primary chest_all,
     * secondary arms_triceps and intensity 2 gives chest_all 6 and arms_triceps 2. frontChest is
     * then the strongest specific overlay, so it is drawn at 6/6 = 1.0 and backArmsTriceps at 2/6
     * ≈ 0.33.
     */
    public final void highlightMuscleGroups(List<MuscleGroupItem> items) {
        HashMap<String, Integer> weightedList = new HashMap<>();

        for (MuscleGroupItem item : items) {
            int intensity = item.intensity;

            for (String primaryKey : item.primaryKeys) {
                // At the same intensity, a primary key weighs three times as much as a secondary
                // key.
                ViewUtils.addToValue(weightedList, primaryKey, intensity * 3);
            }
            for (String secondaryKey : item.secondaryKeys) {
                ViewUtils.addToValue(weightedList, secondaryKey, intensity);
            }
        }

        // Sum the weights per muscle group image
        LinkedHashMap<Object, MuscleGroupWeightedImage> normalizedWeightedList = new LinkedHashMap<>();
        // Entries are keyed by drawable id. A drawable reached from several keys, such as
        // frontShoulders via shoulders_all and shoulders_deltoidsfront, collects the sum of their
        // weights.
        for (Map.Entry<String, Integer> weightEntry : weightedList.entrySet()) {
            List<MuscleGroupImage> weightedImages =
                    availableMuscleGroups.get(weightEntry.getKey());
            // Keys with no entry in availableMuscleGroups add nothing.
            if (weightedImages == null) {
                weightedImages = Collections.emptyList();
            }
            for (MuscleGroupImage image : weightedImages) {
                MuscleGroupWeightedImage weightedImage =
                        normalizedWeightedList.get(image.drawableRes);
                if (weightedImage != null) {
                    weightedImage.weight += weightEntry.getValue();
                } else {
                    weightedImage = new MuscleGroupWeightedImage(
                            image, weightEntry.getValue());
                }
                // Putting an existing key again keeps its original position in the LinkedHashMap.
                normalizedWeightedList.put(image.drawableRes, weightedImage);
            }
        }

        // Get the most targeted specific muscle group; full body and cardio images count as zero
        Map.Entry<Object, MuscleGroupWeightedImage> maxEntry = null;
        // The first entry is always taken, even when its selected weight is 0. It is replaced only
        // by a strictly larger specific weight, so on a tie the earlier entry stays.
        int maxSelectedWeight = 0;
        for (Map.Entry<Object, MuscleGroupWeightedImage> entry :
                normalizedWeightedList.entrySet()) {
            int selectedWeight =
                    isMuscleGroupPartFullBody(entry.getValue().image) ? entry.getValue().weight : 0;
            if (maxEntry == null || maxSelectedWeight < selectedWeight) {
                maxEntry = entry;
                maxSelectedWeight = selectedWeight;
            }
        }

        // Uses the chosen entry's actual weight. So if only full-body or cardio overlays exist,
        // the first one's weight becomes the divisor; with no entries, the loops below do nothing.
        int maxWeight = maxEntry != null && maxEntry.getValue() != null ? maxEntry.getValue().weight : 0;
        int fullBodyHighlights = 0;

        // Counts overlays for which isMuscleGroupPartFullBody returns true, that is, every overlay
        // except the two full-body drawables and the cardio drawable.
        for (Map.Entry<Object, MuscleGroupWeightedImage> entry : normalizedWeightedList.entrySet()) {
            if (isMuscleGroupPartFullBody(entry.getValue().image)) {
                fullBodyHighlights++;
            }
        }

        for (MuscleGroupWeightedImage weightedImage : normalizedWeightedList.values()) {
            MuscleGroupImage image = weightedImage.image;
            float weight = weightedImage.weight / (float) maxWeight;
            // Full-body overlays ignore the ratio. With n specific overlays present, their alpha
            // is max(0.2, 0.6 - 0.1n): 3 gives 0.3, and 5 or more give the 0.2 floor. With none
            // present, they are drawn at 1.0.
            boolean highlight =
                    image.drawableRes == frontFullBody || image.drawableRes == backFullBody;

            if (highlight) {
                if (fullBodyHighlights > 0) {
                    weight = Math.max(0.2f, 0.6f - (fullBodyHighlights * 0.1f));
                } else {
                    weight = 1.0f;
                }
            }

            // Overlays under 0.2 are skipped; for example, weight 1 against a maximum of 6 gives
            // about 0.17 and is not drawn.
            if (weight >= 0.2f) {
                highlightMuscleGroupImage(image, weight);
            }
        }
    }

    /**
     * Returns true for every drawable except frontFullBody, backFullBody and frontCardio.
     */
    public final boolean isMuscleGroupPartFullBody(MuscleGroupImage image) {
        return image.drawableRes != frontFullBody &&
                image.drawableRes != backFullBody &&
                image.drawableRes != frontCardio;
    }

    /**
     * Clears through presenter.view, which the constructor sets to this view; null or empty key
     * lists are skipped. Secondary keys are drawn first at 0.4, then primary keys at 1.0. A
     * FrameLayout draws later children over earlier ones, so a key that is both primary and
     * secondary shows its full-alpha overlay on top.
     */
    public final void showMuscleGroupsForActivityDefinition(ActivityDefinition activityDefinition) {
        MuscleGroupsUsedPresenter.MuscleGroupClickedListener view = presenter.view;
        view.clearHighlight();
        List<String> primaryMuscleGroups = activityDefinition.primaryKeys;
        List<String> secondaryMuscleGroups = activityDefinition.secondaryKeys;
        if (secondaryMuscleGroups != null && !secondaryMuscleGroups.isEmpty()) {
            for (String muscleGroup : secondaryMuscleGroups) {
                presenter.view.highlightMusclegroup(muscleGroup, 0.4f);
            }
        }
        if (primaryMuscleGroups != null && !primaryMuscleGroups.isEmpty()) {
            for (String muscleGroup : primaryMuscleGroups) {
                presenter.view.highlightMusclegroup(muscleGroup, 1.0f);
            }
        }
    }

    public final Activity getActivity() {
        return activity;
    }

    public final MuscleGroupsUsedPresenter getPresenter() {
        return presenter;
    }

    public final PrimaryColor getPrimaryColor() {
        return primaryColor;
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Takes precedence over primaryColor for overlays created after this call; overlays already
     * drawn keep their tint.
     */
    public final void setColor(int color) {
        highlightColor = color;
    }

    public final void setPresenter(MuscleGroupsUsedPresenter presenter) {
        this.presenter = presenter;
    }

    public final void setPrimaryColor(PrimaryColor primaryColor) {
        this.primaryColor = primaryColor;
    }

    /**
     * Looks up each view id once and then reuses the result. A null result is stored too, but
     * because the cache check needs a non-null view, that id is searched again on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    /**
     * One weighted input to highlightMuscleGroups; intensity scales the weight of each listed key.
     */
    public static final class MuscleGroupItem {
        public final List<String> primaryKeys;
        public final List<String> secondaryKeys;
        public final int intensity;

        public MuscleGroupItem(List<String> primaryMuscleGroupKeys, List<String> secondaryMuscleGroupKeys, int intensity) {
            this.primaryKeys = primaryMuscleGroupKeys;
            this.secondaryKeys = secondaryMuscleGroupKeys;
            this.intensity = intensity;
        }
    }

    /**
     * Running total for one overlay while highlightMuscleGroups merges keys that share a drawable;
     * weight is changed in place.
     */
    public final class MuscleGroupWeightedImage {
        public final MuscleGroupImage image;
        public int weight;

        public MuscleGroupWeightedImage(MuscleGroupImage image, int weight) {
            this.image = image;
            this.weight = weight;
        }
    }

    /**
     * One overlay drawable and the side it belongs to. highlightMuscleGroups also uses drawableRes
     * as the identity when merging weights.
     */
    public final class MuscleGroupImage {
        public final int drawableRes;
        public final int side;

        public MuscleGroupImage(int drawableRes, int side) {
            this.drawableRes = drawableRes;
            this.side = side;
        }
    }
}
