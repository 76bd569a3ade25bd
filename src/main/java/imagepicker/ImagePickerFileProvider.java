/*
 * Subclass of the androidx FileProvider that adds no behaviour.
 */
package imagepicker;

import androidx.core.content.FileProvider;

public final class ImagePickerFileProvider extends FileProvider {
}
