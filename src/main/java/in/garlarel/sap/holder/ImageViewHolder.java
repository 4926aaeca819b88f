/*
 * Caches an image row's title and picture views, found by id once when the row's holder is
 * created, so the adapter can fill them through the getters without looking them up again.
 */
package in.garlarel.sap.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.garlarel.sap.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.text_title);
        imageView = view.findViewById(R.id.image_feed);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
