/*
 * Builds one shared ComposableLambda per static field when the class is initialized, each pairing
 * a fixed integer key with a body object. Reading a field returns that same instance every time,
 * so no lambda is created per composition. Most bodies are ComposableContent objects whose kind
 * picks the text drawn.
 */
package app.pairing;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Kind numbers do not follow field order. Each field must keep the kind whose label matches its
 * name, e.g. appInfoButton uses kind 1, "App info".
 */
public abstract class ComposableTokens {
    /**
     * Kind 0 here and kind 8 in scanQrOutlinedButton draw the same "Scan QR code" text.
     */
    public static final ComposableLambda scanQrButton;
    public static final ComposableLambda scanQrOutlinedButton;
    public static final ComposableLambda pasteCodeButton;
    /**
     * Kind 10 draws "Unpair" in the color scheme's error color, while unpairTextButton uses kind 6
     * with the default color.
     */
    public static final ComposableLambda unpairButton;
    public static final ComposableLambda sendFilesButton;
    public static final ComposableLambda notificationAccessButton;
    public static final ComposableLambda appInfoButton;
    public static final ComposableLambda allowNotificationsButton;
    /**
     * Kind 3 holds the short phone label; kind 16, which adds "(for calls)", has no field here.
     */
    public static final ComposableLambda allowPhoneButton;
    public static final ComposableLambda pairButton;
    public static final ComposableLambda cancelTextButton;
    public static final ComposableLambda linkDialogTitle;
    public static final ComposableLambda unpairTextButton;
    public static final ComposableLambda cancelButton;

    static {
        // Every first argument is distinct and every second argument is false. Only linkDialogTitle
        // wraps an app.compose.CaptureFreeComposable instead of a ComposableContent.
        scanQrButton = ComposableLambdaKt.composableLambdaInstance(-1031147022, false, new ComposableContent(0));
        scanQrOutlinedButton = ComposableLambdaKt.composableLambdaInstance(1237231175, false, new ComposableContent(8));
        // Kind 9 draws "Paste the code instead".
        pasteCodeButton = ComposableLambdaKt.composableLambdaInstance(-1642303040, false, new ComposableContent(9));
        unpairButton = ComposableLambdaKt.composableLambdaInstance(1920028191, false, new ComposableContent(10));
        sendFilesButton = ComposableLambdaKt.composableLambdaInstance(1908172115, false, new ComposableContent(11));
        notificationAccessButton = ComposableLambdaKt.composableLambdaInstance(-1241592480, false, new ComposableContent(12));
        appInfoButton = ComposableLambdaKt.composableLambdaInstance(1663689758, false, new ComposableContent(1));
        allowNotificationsButton = ComposableLambdaKt.composableLambdaInstance(1243471231, false, new ComposableContent(2));
        allowPhoneButton = ComposableLambdaKt.composableLambdaInstance(-917192705, false, new ComposableContent(3));
        pairButton = ComposableLambdaKt.composableLambdaInstance(-914107356, false, new ComposableContent(4));
        // cancelTextButton (kind 5) and cancelButton (kind 7) render the same label.
        cancelTextButton = ComposableLambdaKt.composableLambdaInstance(686963750, false, new ComposableContent(5));
        linkDialogTitle = ComposableLambdaKt.composableLambdaInstance(-1771590485, false, new app.compose.CaptureFreeComposable(2, (byte) 0));
        unpairTextButton = ComposableLambdaKt.composableLambdaInstance(207300618, false, new ComposableContent(6));
        cancelButton = ComposableLambdaKt.composableLambdaInstance(51320076, false, new ComposableContent(7));
    }

}
