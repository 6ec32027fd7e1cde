/*
 * Singleton no-argument function object: invoking it runs the static onInit hook and returns null.
 */
package app.qrcode;

import velrato.android.virtuagym.Virtuagym;

import kotlin.jvm.functions.Function0;

public final class InitAction implements Function0 {
    public static final InitAction instance = new InitAction();

    private InitAction() {
    }

    @Override
    public final Object invoke() {
        Virtuagym.onInit();
        return null;
    }
}
