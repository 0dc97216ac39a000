package app.video.download;

/**
 * Posted by GestureTouchListener's single-tap handler with a 200 ms delay. It calls
 * controlView.e(false) on the player of the listener's activity.
 */
public final class ControlsHideTask implements Runnable {
    public final GestureTouchListener gestureListener;

    public ControlsHideTask(GestureTouchListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public final void run() {
        gestureListener.activity.player.controlView.e(false);
    }
}
