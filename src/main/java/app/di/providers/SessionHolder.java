/*
 * Holds an OkHttpClient in a public mutable field, which stays null until assigned.
 */
package app.di.providers;

import okhttp3.OkHttpClient;

public class SessionHolder {
    public OkHttpClient session;
}
