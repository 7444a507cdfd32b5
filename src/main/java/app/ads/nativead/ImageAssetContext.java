/*
 * Bundles what is needed to look up image assets: a folder path made to end in '/', the caller's
 * asset map, and an application context obtained through the drawable callback when that callback
 * is a view.
 */
package app.ads.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

/**
 * Context for searching for assets.
 */
public final class ImageAssetContext {

    public static final Object lock = new Object();

    public final HashMap imageAssets;
    public final Context context;
    public final String baseUrl;

    public ImageAssetContext(Drawable.Callback callback, String imageAssetsFolder, HashMap imageAssets) {
        // Adds the slash only to a non-empty folder, so "img" becomes "img/", while a null or
        // empty folder is kept as given.
        if (!TextUtils.isEmpty(imageAssetsFolder) && imageAssetsFolder.charAt(imageAssetsFolder.length() - 1) != '/') {
            imageAssetsFolder = imageAssetsFolder + '/';
        }
        this.baseUrl = imageAssetsFolder;
        this.imageAssets = imageAssets;
        if (!(callback instanceof View)) {
            context = null;
        } else {
            context = ((View) callback).getContext().getApplicationContext();
        }
    }

}
