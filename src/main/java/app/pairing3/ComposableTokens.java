package app.pairing3;

import x0.e_2;

/**
 * Kind numbers do not follow field order. Each field must keep the kind whose label matches its
 * name, e.g. appInfoButton uses kind 1, "App info".
 */
public abstract class ComposableTokens {
    public static final e_2 scanQrButton;
    public static final e_2 scanQrOutlinedButton;
    public static final e_2 pasteCodeButton;
    public static final e_2 unpairButton;
    public static final e_2 sendFilesButton;
    public static final e_2 notificationAccessButton;
    public static final e_2 appInfoButton;
    public static final e_2 allowNotificationsButton;
    public static final e_2 allowPhoneButton;
    public static final e_2 pairButton;
    public static final e_2 cancelTextButton;
    public static final e_2 lambdaContent;
    public static final e_2 unpairTextButton;
    public static final e_2 cancelButton;

    static {
        // Every first argument is distinct and every second argument is false. Only lambdaContent
        // wraps an a1.g_2 instead of a ComposableContent.
        scanQrButton = new e_2(-1031147022, false, new ComposableContent(0));
        scanQrOutlinedButton = new e_2(1237231175, false, new ComposableContent(8));
        pasteCodeButton = new e_2(-1642303040, false, new ComposableContent(9));
        unpairButton = new e_2(1920028191, false, new ComposableContent(10));
        sendFilesButton = new e_2(1908172115, false, new ComposableContent(11));
        notificationAccessButton = new e_2(-1241592480, false, new ComposableContent(12));
        appInfoButton = new e_2(1663689758, false, new ComposableContent(1));
        allowNotificationsButton = new e_2(1243471231, false, new ComposableContent(2));
        allowPhoneButton = new e_2(-917192705, false, new ComposableContent(3));
        pairButton = new e_2(-914107356, false, new ComposableContent(4));
        // cancelTextButton (kind 5) and cancelButton (kind 7) render the same label.
        cancelTextButton = new e_2(686963750, false, new ComposableContent(5));
        lambdaContent = new e_2(-1771590485, false, new a1.g_2(2, (byte) 0));
        unpairTextButton = new e_2(207300618, false, new ComposableContent(6));
        cancelButton = new e_2(51320076, false, new ComposableContent(7));
    }

}
