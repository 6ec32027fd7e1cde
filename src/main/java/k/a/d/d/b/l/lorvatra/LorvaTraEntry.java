/*
 * Holds one stored plan: its ids and user, its diet, preferred weight, daily macro targets and
 * need, date range, work and sleep profile, and sync bookkeeping. The constructor copies each
 * argument straight into the field of the same name. dietPlan, prefWeight, the four macro values
 * and dirty stay mutable; all other fields are final.
 */
package k.a.d.d.b.l.lorvatra;

import app.units.Timestamp;
import app.units.Weight;

public class LorvaTraEntry {

    /**
     * id is the local primary key, null for entries built from JSON models; idServer holds the
     * server-side id in both cases.
     */
    public final Long id;
    public final Long idServer;
    public final int userId;
    public DietPlan dietPlan;

    public Weight prefWeight;
    public int calories;
    public int protein;
    public int fats;
    public int carbs;
    public final int dailyNeed;

    public final Timestamp startDate;
    public final Timestamp endDate;

    public final int workHours;
    public final int workDays;
    public final int sleepTime;
    public final int activeType;
    public final int workType;

    /**
     * True for rows read with the dirty column set; entries built from JSON start as false.
     */
    public boolean dirty;
    public final Timestamp timestampCreated;
    public final Timestamp timestampEdit;

    /**
     * userId arrives as an Integer and is unboxed into an int field, so passing null throws
     * NullPointerException.
     */
    public LorvaTraEntry(Long id,
                         Long idServer,
                         Integer userId,
                         DietPlan dietPlan,
                         Weight prefWeight,
                         int calories,
                         int protein,
                         int fats,
                         int carbs,
                         int dailyNeed,
                         Timestamp startDate,
                         Timestamp endDate,
                         int workHours,
                         int workDays,
                         int sleepTime,
                         int activeType,
                         int workType,
                         boolean dirty,
                         Timestamp timestampCreated,
                         Timestamp timestampEdit)
    {
        this.id = id;
        this.idServer = idServer;
        this.userId = userId;

        this.dietPlan = dietPlan;
        this.prefWeight = prefWeight;

        this.calories = calories;
        this.protein = protein;
        this.fats = fats;
        this.carbs = carbs;
        this.dailyNeed = dailyNeed;

        this.startDate = startDate;
        this.endDate = endDate;

        this.workHours = workHours;
        this.workDays = workDays;
        this.sleepTime = sleepTime;
        this.activeType = activeType;
        this.workType = workType;

        this.dirty = dirty;

        this.timestampCreated = timestampCreated;
        this.timestampEdit = timestampEdit;
    }
}
