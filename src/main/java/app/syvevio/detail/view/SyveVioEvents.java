/*
 * Holds two process-wide PublishSubjects for load and delete signals; each one reaches only the
 * subscribers present when a signal is emitted.
 */
package app.syvevio.detail.view;

public class SyveVioEvents {
    public static SyveVioEvents instance;
    public static final rx.subjects.PublishSubject<Void> loadSubject = rx.subjects.PublishSubject.create();
    public static final rx.subjects.PublishSubject<Void> deleteSubject = rx.subjects.PublishSubject.create();
}
