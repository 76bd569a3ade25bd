/*
 * Moves an ImageView horizontally along with the first visible child of a RecyclerView, so the
 * image trails the list as it scrolls.
 */
package brinoria.book.store.library.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ParallaxScrollListener extends RecyclerView.OnScrollListener {

    public final RecyclerView recyclerView;
    public final ImageView imageView;

    public ParallaxScrollListener(RecyclerView recyclerView, ImageView imageView) {
        this.recyclerView = recyclerView;
        this.imageView = imageView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView_param, int newState) {
        super.onScrollStateChanged(recyclerView_param, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView_param, int dx, int dy) {
        super.onScrolled(recyclerView_param, dx, dy);

        // Reads the first child of the RecyclerView given at construction, not the callback's
        // argument. An empty list gives an offset of 0, which puts the image at x 0.
        View firstChild = recyclerView.getChildAt(0);
        int firstLeft = (firstChild != null) ? firstChild.getLeft() : 0;

        // Move the image at half the scroll speed of the first item
        if (firstLeft > (-100)) {
            float parallax = 0.5f;
            imageView.setX(firstLeft * parallax);
        }
    }
}
