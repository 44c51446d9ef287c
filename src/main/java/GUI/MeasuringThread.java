/*
 * Updates the upload progress display on one of two views once a second: the progress bar, the
 * elapsed/remaining time label and the pending-upload count, all held in static fields of
 * RepositAcqView or RepositProcessView and chosen by the FrameView string. For synchronous uploads
 * of known size, progress comes from the RI client's pending files; otherwise a rising placeholder
 * value is shown. Another thread stops the loop by calling finish, after which the bar is set to
 * 100 and the widgets are hidden.
 */
package GUI;

import forth.ri.client.RI;
import forth.ri.datatypes.PendingFile;

import java.awt.Color;

/**
* MeasuringThread class controls the behavior of the time and the progress bars,
* during ingestion. The class extends Thread to give to the process independent execution.
 *
 */
public class MeasuringThread extends Thread{
      /**
       * Caller-supplied wall-clock milliseconds from which elapsed time is measured.
       */
      private long startTime;
      private long  bytes_tranfered_before_run;
      /**
       * Set by finish; the loop checks it once per tick, so stopping can lag by up to a second.
       */
      private volatile boolean completed = false;
      private boolean inSyncUpload = false;
      private String totalTime = "";
      /**
       * Held in bytes; only whether it is zero is tested.
       */
      private double totalFilesSize = 0.0;
      private int dummyCounter=0;
      /**
       * "RepositAcqView" targets that view; any other value targets RepositProcessView.
       */
      private String FrameView = "";
      private CommonViewUtils cvu =  new CommonViewUtils();

      /**
       * Class Constructor - initializes a MeasuringThread object
       * @param startingTime, the starting time that the measuring thread is initiated
       * @param totalFilesSize_in_Mb, the total size of files to be uploaded
       * @param FrameView, the calling frame (RepositAcqView, RepositProcessView)
       * @param inSyncUpload, if measuring refers to sync/fast upload
       */
      public MeasuringThread(long startingTime, double totalFilesSize_in_Mb, String FrameView, boolean inSyncUpload){
         this.FrameView = FrameView;
         this.startTime = startingTime;
         this.inSyncUpload = inSyncUpload;
         // Converts MB to bytes, so 2.5 becomes 2621440.0.
         this.totalFilesSize = totalFilesSize_in_Mb*1024*1024 ;
     }

      /**
       * Main routine of MeasuringThread
       */
      public void run(){
        long time_elapsed = 0;int transferRate;double rem_time=0;String remainingTime;
        setTimeSlotText("");setProgressBarValue(0);
         while (!completed) {
             try {
                   // Interrupts are swallowed, so only completed ends the loop.
                   sleep(1000);      //Execute every second
                   time_elapsed = System.currentTimeMillis() - startTime;
                   //If measuring refers to async upload or the total size is unknown
                   //use dummy progress bar
                    if ((totalFilesSize==0) || inSyncUpload==false) {
                         displayDummyRate();
                         // A negative remaining time is formatted as "--:--".
                         rem_time = -10;     //Unable to compute
                    }
                    else{
                          PendingFile[] pfiles = RI.retrievePendingFilesArray();

                          if (inSyncUpload==true) {
                             transferRate = computeTransferRate(pfiles);
                             // Remaining time extrapolates from elapsed time: at 40% after 20000
                             // ms, (20000/40)*60 = 30000 ms, shown as 00:30. A rate of 0 or less
                             // gives -10, shown as "--:--".
                             rem_time = (transferRate>0)? ((double)time_elapsed/transferRate)*(100-transferRate): -10;
                             setProgressBarValue(transferRate);
                          }
                          setPendingUploadsValue(pfiles.length);
                    }

                   totalTime = computeAndDisplayDuration(time_elapsed);
                   remainingTime = computeAndDisplayDuration((long)rem_time);
                   setTimeSlotText(totalTime+"/"+remainingTime);

               } catch (InterruptedException ex) {}
         }

         // Runs once completed is true: the bar is filled and the widgets are hidden.
         setProgressBarValue(100);
         finishMeasuringAfterUploads();
     }


     private void finishMeasuringAfterUploads(){
                   this.finish();
		   if(FrameView.equals("RepositAcqView")){
		   RepositAcqView.busyIconTimer.stop();
                   RepositAcqView.progressBar.setVisible(false);
                   RepositAcqView.elapsed_label.setVisible(false);
                   RepositAcqView.time_slot.setVisible(false);
                   }
                   else{
                   RepositProcessView.busyIconTimer.stop();
                   RepositProcessView.progressBar.setVisible(false);
                   RepositProcessView.elapsed_label.setVisible(false);
                   RepositProcessView.time_slot.setVisible(false);
                  }
     }

      /**
       * Measures if measuring is finished
       * @return boolean, true if measuring has finished
       */
      public boolean isFinished(){
              return this.completed;
      }


      /**
       * Measures the transfer rate of the uploaded files
       * @param pfiles, the uploading files
       */
      private int computeTransferRate(PendingFile[] pfiles){
              // The rate is total bytes transferred over total bytes of all pending files,
              // truncated and then lowered by one, so 500 of 1000 gives 49. An empty array gives
              // 0/0, which is NaN, cast to 0 and then lowered to -1; a null array gives 0.
              int rate2=0;
              double current_bytes_transfer=0,newTotalSize=0;
              if (pfiles != null){
                for (int i=0; i < pfiles.length; i++){
                    newTotalSize += (double) pfiles[i].getfilesize();      //get the filesize of the incoming file
                    current_bytes_transfer += (double)pfiles[i].gettransferredsize();
                }
                rate2 = (int)(current_bytes_transfer/newTotalSize*100);
                System.out.println("current_bytes_transfer:"+current_bytes_transfer);
                System.out.println("newTotalSize:"+newTotalSize);
                rate2 --;
                System.out.println("Rate2--:"+rate2);
                return rate2;
              }else return 0;
      }


      /**
       * In case that files are uploading asynchronously
       * the progress rate displays some dummy progress on progress bar
       */
      private void displayDummyRate(){
                // Values 5, 10, … 90 are shown; from 95 on, the bar stays at 90.
                dummyCounter += 5;
                if (dummyCounter < 95) setProgressBarValue(dummyCounter);
      }


      /**
       * Computes the time_duration given as parameter in form of hh:mm:ss and returns the duration in String format
       * @param duration_in_mlsecs, the time_duration given in milliseconds
       * @return String, the in String format elapsed time
       */
      private String computeAndDisplayDuration(long duration_in_mlsecs){
              
              String elapsed_time_string = "";
              // A negative input such as -10 gives "--:--".
              if (duration_in_mlsecs >= 0){
                    long diff = duration_in_mlsecs;
                    long secondInMillis = 1000;
                    long minuteInMillis = secondInMillis * 60;
                    long hourInMillis = minuteInMillis * 60;
                    long dayInMillis = hourInMillis * 24;
                    long yearInMillis = dayInMillis * 365;

                    // Hours are not capped: 3725000 ms gives 1 h, then 2 min and 5 s, "01:02:05";
                    // under an hour only "mm:ss" is returned, e.g. "02:05".
                    long elapsedHours = diff / hourInMillis;
                    diff = diff % hourInMillis;
                    long elapsedMinutes = diff / minuteInMillis;
                    diff = diff % minuteInMillis;
                    long elapsedSeconds = diff / secondInMillis;

                    String hourStr = elapsedHours<10 ? "0"+elapsedHours : ""+elapsedHours;
                    String minStr = elapsedMinutes<10 ? "0"+elapsedMinutes : ""+elapsedMinutes;
                    String secStr = elapsedSeconds<10 ? "0"+elapsedSeconds : ""+elapsedSeconds;

                    if (elapsedHours == 0) elapsed_time_string = minStr+":"+secStr;
                    else elapsed_time_string = hourStr+":"+minStr+":"+secStr;
                }else elapsed_time_string = "--:--";
               
                return elapsed_time_string;
      }


      /**
       * Releases the measuring task and awaits cancel of the calling thread
       */
      public void finish(){
           Thread.yield();
           // Once this is set, the run loop exits after its current sleep.
           this.completed = true;
           this.totalTime = "";
      }
      
         /**
         * Sets the string on the time_status Label in the appropriate frame
         * @param text, the text to be displayed
         */
        private void setTimeSlotText(String text){
  	   if(FrameView.equals("RepositAcqView")) RepositAcqView.time_slot.setText(text);
           else  RepositProcessView.time_slot.setText(text);
       }

         /**
         * Sets the value of the progress bar in the appropriate frame
         * @param value, the value in terms of percentage to be displayed
         */
        private void setProgressBarValue(int value){

  	   if(FrameView.equals("RepositAcqView")) RepositAcqView.progressBar.setValue(value);
           else RepositProcessView.progressBar.setValue(value);
       }

           /**
         * Sets the uploads number
         * @param value, the number of pending uploads to be displayed
         */
        private void setPendingUploadsValue(int value){
  	   // The count is shown only when it is positive, so a later zero leaves the last number and
  	   // the red colour in place.
  	   if(FrameView.equals("RepositAcqView")){
                if (value > 0){
                RepositAcqView.uploadsNumber.setText(Integer.toString(value));
                RepositAcqView.uploadsNumber.setForeground(Color.red);
                }
           }
           else{
                if (value > 0){
                RepositProcessView.uploadsNumber.setText(Integer.toString(value));
                RepositProcessView.uploadsNumber.setForeground(Color.red);
                }
           }
       }


  }
