// Stand-in for the Banner library's ImageLoader (com.youth.banner.loader.ImageLoader): the app
// subclasses it to load one banner image into the ImageView the banner made for it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Loads the image at path (a URL, resource id or whatever the app put in the list). */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view one image is shown in. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
