package app.syvevio.detail.view;

/**
 * Static subjects shared across the process; any subscriber sees events from every screen.
 */
public class SyveVioEvents {
    public static SyveVioEvents instance;
    public static final x2.z.a<Void> loadSubject = x2.z.a.r();
    public static final x2.z.a<Void> deleteSubject = x2.z.a.r();
}
