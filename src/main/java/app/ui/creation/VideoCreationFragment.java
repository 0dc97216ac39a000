/*
 * Shows the video files listed in VideoCreationActivity.videoFiles as a two-column staggered grid
 * and opens the chosen one in VideoViewActivity. onCreateView builds a VideoPreviewAdapter, fills
 * it and registers this fragment as its click listener. The adapter then calls onVideoSelected
 * with a video path. The action given at construction is passed to the adapter as its previewType
 * and to the viewer as the "action" extra.
 */
package app.ui.creation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.audio.online.NativeAdFragment;
import app.ui.preview.VideoPreviewAdapter;

import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.ui.my_creation.VideoCreationActivity;
import com.renvodor.mvmaster.ui.my_creation.VideoViewActivity;

public class VideoCreationFragment extends NativeAdFragment implements VideoPreviewAdapter.OnVideoClickListener {
    /**
     * Fixed for the fragment's life; a value of 1 makes the adapter open the ".mov" file, and any
     * other value opens the ".mp4" file.
     */
    public final int action;

    public RecyclerView recyclerView;
    public VideoPreviewAdapter adapter;

    public VideoCreationFragment(int action) {
        this.action = action;
    }

    /** For the system's re-creation; the host's onCreate then shows the created tab's fragment anew. */
    public VideoCreationFragment() {
        this(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycleview_fragment, container, false);

        recyclerView = view.findViewById(R.id.rvCreation);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);

        adapter = new VideoPreviewAdapter(getActivity());
        // addAll copies the static list's current entries into the adapter's own list, so later
        // changes to videoFiles only show up when the view is created again.
        adapter.files.clear();
        adapter.previewType = action;
        adapter.files.addAll(VideoCreationActivity.videoFiles);
        // notify the adapter's observers that the data changed
        adapter.notifyDataSetChanged();
        // Must be set before any click, because the adapter's click handler calls
        // listener.onVideoSelected without a null check.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onVideoSelected(String videoThumb) {
        Intent intent = new Intent(getActivity(), VideoViewActivity.class);
        intent.putExtra("video_thumb", videoThumb);
        intent.putExtra("action", action);

        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
