/*
 * Stores the ready-video categories and videos from a successful reply in MyHelper's static
 * fields, replacing the earlier lists. A failed call or false status leaves them as they were.
 */
package app.callbacks;

import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.network.ready_video.ReadyVideoModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReadyVideoCallback implements Callback<ReadyVideoModel> {
    @Override
    public void onResponse(Call<ReadyVideoModel> call, Response<ReadyVideoModel> response) {
        if (response.isSuccessful()) {
            if (response.body().isStatus()) {
                MyHelper.readyVideoCategories = response.body().getVideoCategory();
                MyHelper.readyVideos = response.body().getVideos();
            }
        }
    }

    @Override
    public void onFailure(Call<ReadyVideoModel> call, Throwable t) {
    }
}
