/*
 * Turns raw touches on the player view into taps and flings for the fullscreen activity. onTouch
 * passes every event to one GestureDetector, and its callbacks act on the activity's player view.
 * A tap on hidden controls shows them. A single tap on visible controls hides them 200 ms later
 * through ControlsHideTask. A leftward fling triggers back navigation.
 */
package app.video.download;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

import com.renvodor.mvmaster.ui.swip_viewpager.VidFullScreenActivity;

public class GestureTouchListener implements View.OnTouchListener {
    public GestureDetector gestureDetector;
    public final VidFullScreenActivity activity;
    public final SimpleExoPlayer player;

    public GestureTouchListener(VidFullScreenActivity activity, SimpleExoPlayer player){
        this.activity = activity;
        this.player = player;
        this.gestureDetector = new GestureDetector(activity.activity,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {

                        // The same check guards both tap handlers: hidden controls are shown.
                        if(!activity.playerView.isControllerVisible()){
                            activity.playerView.showController();
                        }

                        return super.onDoubleTap(e);
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        super.onSingleTapUp(e);

                        if(!activity.playerView.isControllerVisible()){
                            activity.playerView.showController();
                        }else {
                            // The hide is posted to the main looper because ControlsHideTask
                            // touches the view, and it reaches the activity through this
                            // listener's field.
                            new Handler(activity.getMainLooper()).postDelayed(new ControlsHideTask(GestureTouchListener.this),200);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        super.onFling(e1, e2, velocityX, velocityY);

                        // A positive diffX means the finger moved left. A fling from x=600 to
                        // x=300 gives 300 and goes back, while 300 to 600 gives -300 and is
                        // ignored. A distance of 100 or less, or of 1000 or more, is also ignored.
                        float diffX = e1.getX() - e2.getX();
                        float absDiffX = Math.abs(diffX);
                        if (absDiffX > 100 && absDiffX < 1000) {
                            if (diffX > 0) {
                                // User swiped left
                                activity.onBackPressed();
                            }
                        }
                        return true;
                    }
                });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true consumes every event, so the view's own click handling never sees these
        // touches.
        return true;
    }
}
