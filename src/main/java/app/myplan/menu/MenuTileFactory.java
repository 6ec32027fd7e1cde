/*
 * Builds the menu tiles from the club's feature flags, the user's profile, two heart-rate devices
 * and a QR scanner check. getItems starts an empty list and runs each add method in turn; each
 * appends at most one tile to that same list and returns it. The QR tile depends on
 * isQrScannerAvailable, which only the Single from loadQrScannerAvailability sets, so that Single
 * must have run before getItems for the tile to appear.
 */
package app.myplan.menu;

import android.content.Context;

import java.util.List;

import app.club.mapping.RalveNorFlags;
import zallafen.go.device.ZallaFenGoDevice;
import zallafen.pulse.device.ZallaFenPulseDevice;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import user.profile.UserProfile;
import rx.Single;
import rx.SingleSubscriber;

public final class MenuTileFactory {
   public ZallaFenPulseDevice zallaFenPulse;
   public ZallaFenGoDevice zallaFenGo;
   public UserProfile userDetails;
   /**
    * False until a QR scanner check has found the detector operational.
    */
   public boolean isQrScannerAvailable;
   public RalveNorFlags clubFeatures;
   public Context context;

   public final List<MenuTile> addActivitiesTile(List<MenuTile> tiles) {
      RalveNorFlags clubFeatures = this.clubFeatures;
      if (clubFeatures == null) {
         Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
         throw null;
      }
      if (clubFeatures.hasActivityCalendar()) {
         tiles.add(MenuTile.ACTIVITIES);
      }
      return tiles;
   }

   public final List<MenuTile> addHeartRateTile(List<MenuTile> tiles) {
      ZallaFenGoDevice zallaFenGo = this.zallaFenGo;
      if (zallaFenGo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("zallaFenGo");
         throw null;
      }
      // Heart rate is offered when either device is supported. The pulse device is checked only
      // when the Go device is not supported, so zallaFenPulse may stay unset when the Go device is
      // supported.
      if (!zallaFenGo.isSupported()) {
         ZallaFenPulseDevice zallaFenPulse = this.zallaFenPulse;
         if (zallaFenPulse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zallaFenPulse");
            throw null;
         }
         if (!zallaFenPulse.isSupported()) {
            return tiles;
         }
      }
      tiles.add(MenuTile.HEART_RATE);
      return tiles;
   }

   public final List<MenuTile> addProgressTile(List<MenuTile> tiles) {
      RalveNorFlags clubFeatures = this.clubFeatures;
      if (clubFeatures == null) {
         Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
         throw null;
      }
      if (clubFeatures.hasProgressTracker()) {
         tiles.add(MenuTile.PROGRESS);
      }
      return tiles;
   }

   public final List<MenuTile> addQrScannerTile(List<MenuTile> tiles) {
      RalveNorFlags clubFeatures = this.clubFeatures;
      if (clubFeatures == null) {
         Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
         throw null;
      }
      // Needs both the club's QR feature and the device check; with the flag still false, the tile
      // is skipped.
      if (clubFeatures.hasQrCodes() && this.isQrScannerAvailable) {
         tiles.add(MenuTile.QR_SCANNER);
      }
      return tiles;
   }

   public final List<MenuTile> addScheduleTile(List<MenuTile> tiles) {
      RalveNorFlags clubFeatures = this.clubFeatures;
      if (clubFeatures == null) {
         Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
         throw null;
      }
      if (clubFeatures.hasSchedule()) {
         UserProfile userDetails = this.userDetails;
         if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
         }
         // Users with coaching features get no schedule tile, even when the club has a schedule.
         if (!userDetails.hasCoachingFeatures()) {
            tiles.add(MenuTile.SCHEDULE);
         }
      }
      return tiles;
   }

   public final List<MenuTile> addWorkoutsTile(List<MenuTile> tiles) {
      RalveNorFlags clubFeatures = this.clubFeatures;
      if (clubFeatures == null) {
         Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
         throw null;
      }
      if (clubFeatures.hasAnyPlanFeature()) {
         tiles.add(MenuTile.WORKOUTS);
      }
      return tiles;
   }

   /** Every tile the club and the devices offer, in the tiles' order. */
   public final List<MenuTile> getItems() {
      // Tiles come out in this call order: schedule, workouts, activities, progress, QR scanner,
      // heart rate. NUTRITION and CHALLENGES are never added here.
      List<MenuTile> tiles = new java.util.ArrayList<>();
      addScheduleTile(tiles);
      addWorkoutsTile(tiles);
      addActivitiesTile(tiles);
      addProgressTile(tiles);
      addQrScannerTile(tiles);
      addHeartRateTile(tiles);
      return tiles;
   }

   public final Single<Void> loadQrScannerAvailability() {
      // Once a check has found the scanner operational, later calls skip the detector and emit at
      // once.
      if (this.isQrScannerAvailable) {
         Single just = Single.just(null);
         Intrinsics.checkExpressionValueIsNotNull(just, "Single.just(null)");
         return just;
      }
      // Checks on subscription whether the scanner can be used on this device
      Single.OnSubscribe onSubscribe = new Single.OnSubscribe() {
         @Override
         public void call(Object value) {
            SingleSubscriber singleSubscriber = (SingleSubscriber) value;
            // context must be set by the time the Single is subscribed, not when this method is
            // called.
            Context context = MenuTileFactory.this.context;
            if (context == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }
            // The detector is built only to read isOperational and is released right after. A
            // false result is stored too, so the next call runs the check again.
            BarcodeDetector detector = new BarcodeDetector.Builder(context).build();
            MenuTileFactory.this.isQrScannerAvailable = detector.isOperational();
            detector.release();
            // The emitted null only signals that the check is done; the answer is in the field.
            singleSubscriber.onSuccess(null);
         }
      };
      // Single.create is lazy: nothing runs and the flag is not updated until the Single is
      // subscribed, and each subscription repeats the check.
      Single single = Single.create(onSubscribe);
      Intrinsics.checkExpressionValueIsNotNull(single, "Single.create { singleSu\u2026cess(null)\n\n            }");
      return single;
   }
}
