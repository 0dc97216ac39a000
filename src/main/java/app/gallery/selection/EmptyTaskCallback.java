package app.gallery.selection;

import com.renvodor.mvmaster.ui.video_create.VideoCreatingActivity;

import c.c.c.a_2;
import c.c.d.b_2;

/**
 * Task callback with no effect: the activity argument is dropped and both outcomes are ignored.
 */
public class EmptyTaskCallback implements b_2 {

    public EmptyTaskCallback(VideoCreatingActivity videoCreatingActivity) {
    }

    @Override
    public void b() {

    }

    @Override
    public void a(a_2 taskError) {

    }
}
