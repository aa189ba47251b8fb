// Stand-in for the GPU renderer (OpenGL does not run under Robolectric): its off-screen renderer of
// one image through one filter. The bitmap "with the filter applied" is a new bitmap holding the
// given one's pixels, unfiltered.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class a_2 {
    private g filter;
    private Bitmap image;

    public a_2(Context context) {
    }

    /** Sets the filter to render with. */
    public void a(g filter) {
        this.filter = filter;
    }

    /** Sets the image to render. */
    public void a(Bitmap bitmap) {
        this.image = bitmap;
    }

    /** A new bitmap of the image with the filter applied: here the image's own pixels. */
    public Bitmap c() {
        return image.copy(image.getConfig(), true);
    }

    /** Lets go of the image. */
    public void b() {
        image = null;
    }
}
