package in.garlarel.sap.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import in.garlarel.sap.R;
import in.garlarel.sap.holder.ImageViewHolder;
import in.garlarel.sap.holder.ProgressViewHolder;
import in.garlarel.sap.holder.VideoViewHolder;
import in.garlarel.sap.model.FeedItem;

import java.util.List;

/*Custom adapter to support news feed of different view types
* When binding apply glide library to process/load type of image item
* Apply youtube library to initialize / play various video items*/

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface VideoClickListener {
        void onVideoClick(String vidId);
    }

    private Context context;
    private List<FeedItem> items;

    private VideoClickListener listener;

    public FeedAdapter(Context context, List<FeedItem> items, VideoClickListener listener) {
        this.context = context;
        // Keeps the caller's list object, not a copy, so changes made by MainActivity show up on
        // the next bind.
        this.items = items;
        this.listener = listener;
    }
    
    /*bind viewholder to a feed image item*/
    private void bindImageItem(ImageViewHolder holder, int position) {
        FeedItem item = items.get(position);
        String title = item.getTitle();
        String url = item.getImageUrl();
        // Width or height 0 means the size is unknown, so the size call is left out below.
        int imgWidth = item.getWidth();
        int imgHeight = item.getHeight();

        holder.getTitleView().setText(title);

        //include image constraints along with download, skip for unknown images
        if (imgWidth != 0 && imgHeight != 0) {
            Glide.with(context).load(url).override(imgWidth, imgHeight).centerCrop().into(holder.getImageView());
        } else {
            Glide.with(context).load(url).centerCrop().into(holder.getImageView());
        }
    }
    
    /*bind viewholder to a feed video item
    * on initialize, set ui and data to recycled holder view
    * tap, play video associated with id*/
    private void bindVideoItem(VideoViewHolder holder, int position) {
        FeedItem item = items.get(position);
        String title = item.getTitle();
        // final so the thumbnail and click callbacks below can capture it.
        final String videoId = item.getVideoId();

        holder.getTitleView().setText(title);
        // The first callback is left empty; the second hands videoId to the loader it receives.
        holder.getThumbnailView().initialize(context.getString(R.string.youtube_key), new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationFailure(YouTubeThumbnailView yt_thumbnailView, YouTubeInitializationResult yt_initResult) {
            }

            @Override
            public void onInitializationSuccess(YouTubeThumbnailView yt_thumbnailView, YouTubeThumbnailLoader yt_thumbnailLoader) {
                yt_thumbnailLoader.setVideo(videoId);
            }
        });

        //on tap, notify listener with video id
        holder.getThumbnailView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoClick(videoId);
            }
        });
    }

    private void bindProgressItem(ProgressViewHolder holder) {
        holder.getProgressBar().setIndeterminate(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    
    /*return view type of an item at given position, 0 for the loader*/
    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading footer and maps to type 0; other entries use their stored
        // type, 1 or 2.
        return items.get(position) == null ? 0 :
                items.get(position).getType();
    }
    
    /*create appropriate viewholder based on view type
      inflate / return viewholder instance*/
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type leaves holder null.
        RecyclerView.ViewHolder holder = null;

        // create viewholder instance for view type: 0 loader, 1 image, 2 video
        switch (viewType) {
            case 0:
                View itemLoader = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
                holder = new ProgressViewHolder(itemLoader);
                break;
            case 1:
                View itemImg = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_img, parent, false);
                holder = new ImageViewHolder(itemImg);
                break;
            case 2:
                View itemVid = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_video, parent, false);
                holder = new VideoViewHolder(itemVid);
                break;
        }
        return holder;
    }
    
    /*bind viewholder based on view type, base method calls different method for each view type*/
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Cases must match the creation switch, because each cast assumes the holder was built for
        // the same type there.
        switch (holder.getItemViewType()) {
            case 0:
                bindProgressItem((ProgressViewHolder) holder);
                break;

            case 1:
                bindImageItem((ImageViewHolder) holder, position);
                break;

            case 2:
                bindVideoItem((VideoViewHolder) holder, position);
                break;
        }
    }
}
