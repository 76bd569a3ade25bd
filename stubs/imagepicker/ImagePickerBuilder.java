// Stand-in for the ImagePicker library's ImagePicker.Builder (com.github.dhaval2404.imagepicker,
// JitPack only, not served here), under the name the app uses: createIntent() makes the intent that
// starts ImagePickerActivity for the chosen source. The crop settings are passed along; the
// stand-in does not crop (no crop library is served).
package imagepicker;

import android.app.Activity;
import android.content.Intent;
import imagesource.ImageSource;

public class ImagePickerBuilder {
    public static final String EXTRA_IMAGE_SOURCE = "extra.image_provider";
    public static final String EXTRA_CROP = "extra.crop";
    public static final String EXTRA_CROP_X = "extra.crop_x";
    public static final String EXTRA_CROP_Y = "extra.crop_y";

    private final Activity activity;
    public float cropX;
    public float cropY;
    public boolean crop;
    public ImageSource imageSource = ImageSource.GALLERY;

    public ImagePickerBuilder(Activity activity) {
        this.activity = activity;
    }

    public Intent createIntent() {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(EXTRA_IMAGE_SOURCE, imageSource.name());
        intent.putExtra(EXTRA_CROP, crop);
        intent.putExtra(EXTRA_CROP_X, cropX);
        intent.putExtra(EXTRA_CROP_Y, cropY);
        return intent;
    }
}
