// Builds the objects of a band sync: the band connection, the answer parser, the body metric stores.
package velrato.android.modules.tracker.injection.module;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.core.device.hardware.ble.connection.DeviceRepository;
import app.core.device.hardware.watch.protocol.band.sync.data.parser.ActivityBuilder;
import app.core.device.hardware.watch.protocol.band.sync.data.parser.ActivityCalculator;
import app.device.sync.SyncPresenter;
import app.device.sync.SyncState;
import app.format.DistanceConverter;
import app.format.InchConverter;
import app.format.WeightConverter;
import app.syvevio.SyveVioFactory;
import app.syvevio.SyveVioValueConverter;
import app.syvevio.dao.SyveVioDao;
import syvevio.mapper.SyveVioDefinitionMapper;
import app.syvevio.storage.SyveVioDefinitionStorage;
import user.profile.UserProfile;

/** What a band's sync service works with; the component builds each once. */
public class SyncModule {

    public DeviceRepository provideDeviceRepository(Context context) {
        return new DeviceRepository(context);
    }

    /** The band's answers are parsed into days and handed to the sync presenter. */
    public SyncState provideSyncState(SyncPresenter presenter) {
        SyncState syncState = new SyncState();
        syncState.controller = presenter;
        syncState.activityCalculator = new ActivityCalculator();
        syncState.activityBuilder = new ActivityBuilder();
        return syncState;
    }

    /** Builds the body metrics (steps, distance, sleep ...) in the member's units. */
    public SyveVioFactory provideSyveVioFactory(UserProfile profile) {
        SyveVioDefinitionStorage definitions = new SyveVioDefinitionStorage();
        definitions.mapper = new SyveVioDefinitionMapper();
        DistanceConverter distanceConverter = new DistanceConverter();
        distanceConverter.settings = profile;
        SyveVioValueConverter converter = new SyveVioValueConverter();
        converter.settings = profile;
        converter.converter = new WeightConverter();
        converter.clock = new InchConverter();
        converter.formatter = distanceConverter;
        converter.definitionProvider = definitions;
        SyveVioFactory factory = new SyveVioFactory();
        factory.settings = profile;
        factory.definitionProvider = definitions;
        factory.converter = converter;
        return factory;
    }

    public SyveVioDao provideSyveVioDao(SQLiteDatabase database) {
        SyveVioDao dao = new SyveVioDao();
        dao.database = database;
        return dao;
    }
}
