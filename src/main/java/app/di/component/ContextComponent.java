package app.di.component;

import app.di.providers.scope.AppComponent;

/**
 * The app-level component that the application holds: everything the app component hands out,
 * built around one context.
 */
public interface ContextComponent extends AppComponent {
}
