package app.myplan.menu;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.menu.MenuItem2;

/**
 * Mutable holder for the menu's item list and its named card slots. No slot is filled here.
 */
public final class MenuTileHolder {
   public MenuFeatureChecker featureAvailability;
   public final List<MenuItem2> items = new ArrayList<>();
   public Activity activity;
   public MenuItem2 secondaryCard;
   public MenuItem2 quaternaryCard;
   public MenuItem2 fifthCard;
   public MenuItem2 primaryCard;
   public MenuItem2 sixthCard;
   public MenuItem2 tertiaryCard;
}
