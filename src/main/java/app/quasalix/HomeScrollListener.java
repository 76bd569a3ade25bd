/*
 * Gives a list a parallax image: as the RecyclerView scrolls, the image moves sideways at half the
 * offset of the list's first visible child.
 */
package app.quasalix;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class HomeScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerView recyclerView;
    public final ImageView imageView;

    public HomeScrollListener(RecyclerView recyclerView, ImageView imageView) {
        super();
        this.recyclerView = recyclerView;
        this.imageView = imageView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Moves the image at half the speed of the first child for a parallax effect
        View view = this.recyclerView.getChildAt(0);
        int scrolledX = (view != null) ? view.getLeft() : 0;
        if (scrolledX > -100) {
            imageView.setX((float) (scrolledX * 0.5));
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
