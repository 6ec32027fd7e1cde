/*
 * Holds the state for building the menu cards: an activity, a feature checker, the item list and
 * six card slots. The list starts empty and is never replaced, and the other fields are null until
 * assigned.
 */
package app.myplan.menu;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.menu.NavigationMenuItem;

public final class MenuTileHolder {
   public MenuFeatureChecker featureAvailability;
   public final List<NavigationMenuItem> items = new ArrayList<>();
   public Activity activity;
   public NavigationMenuItem secondaryCard;
   public NavigationMenuItem quaternaryCard;
   public NavigationMenuItem fifthCard;
   public NavigationMenuItem primaryCard;
   public NavigationMenuItem sixthCard;
   public NavigationMenuItem tertiaryCard;
}
