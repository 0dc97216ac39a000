package app.video.download;

/**
 * Posted by GestureTouchListener's single-tap handler with a 200 ms delay. It hides the controls
 * of the activity's page player view.
 */
public final class ControlsHideTask implements Runnable {
    public final GestureTouchListener gestureListener;

    public ControlsHideTask(GestureTouchListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public final void run() {
        gestureListener.activity.playerView.hideController();
    }
}
