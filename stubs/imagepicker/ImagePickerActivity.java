// Stand-in for the ImagePicker library's ImagePickerActivity (com.github.dhaval2404.imagepicker,
// JitPack only, not served here): it asks the camera app for a photo (saved through MediaStore) or
// the gallery for an image, and returns RESULT_OK with the image's Uri as the result's data; when the
// user backs out it returns RESULT_CANCELED with the message under "extra.error".
package imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import imagesource.ImageSource;

public class ImagePickerActivity extends Activity {
    private static final int REQUEST_PICK = 4101;
    private static final String STATE_CAMERA_URI = "state.camera_uri";

    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            return;
        }
        // Only the source extra is read here; the crop flag and ratio that ImagePickerBuilder puts
        // in the intent are ignored, so an image comes back as taken or picked, whereas the
        // library, with crop set, first opens its uCrop screen at that ratio.
        boolean camera = ImageSource.CAMERA.name().equals(getIntent().getStringExtra(ImagePickerBuilder.EXTRA_IMAGE_SOURCE));
        Intent pick;
        if (camera) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            finishWithError("No app can provide an image");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        Uri image = cameraUri != null ? cameraUri : data == null ? null : data.getData();
        if (resultCode != RESULT_OK || image == null) {
            if (cameraUri != null) {
                getContentResolver().delete(cameraUri, null, null);
            }
            finishWithError("Task Cancelled");
            return;
        }
        setResult(RESULT_OK, new Intent().setData(image));
        finish();
    }

    private void finishWithError(String message) {
        setResult(RESULT_CANCELED, new Intent().putExtra("extra.error", message));
        finish();
    }
}
