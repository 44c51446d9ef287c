/*
 * Disposes or re-enables the application's AWT frames, chosen by name or by enabled state, using
 * the frame lists that Frame's static getFrames returns through selectEvent and loginForm.
 */
package GUI;

import java.awt.Frame;

public class FrameHandling {
   /**
    * Disposes every passed frame whose name contains "DFORM_".
    */
   public void closeDublicatedFrames(Frame[] allframes){
            String frame_name = "";
            for (int i=0; i < allframes.length; i++){
                frame_name = allframes[i].getName();
               if ((frame_name.indexOf("DFORM_")!= -1)) allframes[i].dispose();
            }
    }

   public void enableInitialFrame(){
            Frame[] mframes = selectEvent.getFrames();
            for (int i=0; i < mframes.length; i++) mframes[i].setEnabled(true);
    }

   /**
    * Disposes only the frames that are currently disabled and leaves enabled ones open.
    */
   public void closeDefaultFrame(){
            Frame[] mframes = selectEvent.getFrames();
            for (int i=0; i < mframes.length; i++) {if (mframes[i].isEnabled()==false) mframes[i].dispose();}
    }
   public void closeLoginForm(){
            // getFrames is Frame's static method, so this lists the same application-wide frames
            // as closeDefaultFrame.
            Frame[] mframes = loginForm.getFrames();
            for (int i=0; i < mframes.length; i++) {if (mframes[i].isEnabled()==false) mframes[i].dispose();}
    }
   public void closeOtherOpenedFrames(){
	    Frame[] mframes = selectEvent.getFrames();
            String frame_name = "";
            for (int i=0; i < mframes.length; i++) {
                frame_name = mframes[i].getName();
                // Matches the exact name "Form" only.
                if (frame_name.equals("Form")) mframes[i].dispose();
            }
	}
    
}
