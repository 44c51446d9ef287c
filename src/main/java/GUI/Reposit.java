/*
 * The Swing Application Framework application that holds the resource and action maps of every
 * window. Each launch starts it with the current parentEventType: "Acquisition" and "Process" show
 * the view of that kind of event, "Default" shows no view, since selectEvent is the window that
 * is open then.
 */
package GUI;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

public class Reposit extends SingleFrameApplication {

    public static String parentEventType = "Default";

    @Override
    protected void startup() {
        if (parentEventType.equals("Acquisition")) {
            show(new RepositAcqView(this, false, "new"));
        } else if (parentEventType.equals("Process")) {
            show(new RepositProcessView(this, false, "new"));
        }
    }

    /**
     * Windows are placed by the views themselves.
     */
    @Override
    protected void configureWindow(java.awt.Window root) {
    }

    public static Reposit getApplication() {
        return Application.getInstance(Reposit.class);
    }
}
