/*
 * Caches a video row's title and YouTube thumbnail view, found by id once when the holder is
 * created, so the adapter can set the title and load a video's preview through the getters without
 * looking the views up again.
 */
package in.garlarel.sap.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeThumbnailView;

import in.garlarel.sap.R;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private YouTubeThumbnailView thumbnailView;

    public VideoViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.text_title);
        thumbnailView = view.findViewById(R.id.thumbnail_video);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public YouTubeThumbnailView getThumbnailView() {
        return thumbnailView;
    }
}
