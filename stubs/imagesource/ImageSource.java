// Stand-in for the ImagePicker library's ImageProvider (com.github.dhaval2404.imagepicker, JitPack
// only, not served here), under the name the app uses: where the picked image comes from.
package imagesource;

public enum ImageSource {
    GALLERY,
    CAMERA
}
