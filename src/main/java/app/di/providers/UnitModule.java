package app.di.providers;

/**
 * Module for the distance and weight unit systems; its provide methods are the extension
 * functions in ViewUtils, which read the unit settings.
 */
public class UnitModule {}
