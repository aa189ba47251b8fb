// Stand-in for the GPU renderer (OpenGL does not run under Robolectric): its off-screen renderer of
// one image through one filter. The bitmap "with the filter applied" is a new bitmap holding the
// given one's pixels, unfiltered.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private GPUImageFilter filter;
    private Bitmap image;

    public GPUImage(Context context) {
    }

    /** Sets the filter to render with. */
    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Sets the image to render. */
    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
    }

    /** A new bitmap of the image with the filter applied: here the image's own pixels. */
    public Bitmap getBitmapWithFilterApplied() {
        return image.copy(image.getConfig(), true);
    }

    /** Lets go of the image. */
    public void deleteImage() {
        image = null;
    }
}
