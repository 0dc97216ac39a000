package app.callbacks;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.network.ready_video.ReadyVideoModel;

import h.a0;
import h.d_2;
import h.f_2;

/**
 * Replaces the shared category and video lists only when status is true; otherwise the previous
 * values stay.
 */
public class ReadyVideoCallback implements f_2<ReadyVideoModel> {
    @Override
    public void a(d_2<ReadyVideoModel> call, a0<ReadyVideoModel> response) {
        if (response.a()) {
            if (response.b.isStatus()) {
                MyHelper.readyVideoCategories = response.b.getVideoCategory();
                MyHelper.readyVideos = response.b.getVideos();
            }
        }
    }

    @Override
    public void b(d_2<ReadyVideoModel> call, Throwable t) {
    }
}
