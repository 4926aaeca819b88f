/*
 * Gives the adapter typed access to a loading row's progress bar.
 */
package in.garlarel.sap.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

/** The loading row; item_progress is the ProgressBar itself. */
public class ProgressViewHolder extends RecyclerView.ViewHolder {

    private ProgressBar progressBar;

    public ProgressViewHolder(View view) {
        super(view);
        // The cast throws ClassCastException if the row's root view is not a ProgressBar.
        progressBar = (ProgressBar) view;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
