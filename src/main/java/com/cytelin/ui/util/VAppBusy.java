package com.cytelin.ui.util;

/**
 * The application's busy flag: set while the application works on an
 * input. Modal dialogs clear it while they wait for the user, and put it
 * back afterwards.
 */
public class VAppBusy
{
    /**
     * Volatile, so a change made on one thread is seen at once on others. It is a plain flag with
     * no count: setBusy(true) twice and then setBusy(false) once leaves it false.
     */
    private static volatile boolean busy = false;

    public static boolean getBusy()
    {
        return busy;
    }

    public static void setBusy(boolean isBusy)
    {
        busy = isBusy;
    }
}
