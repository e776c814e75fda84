/*
 * Called with the photofilters Filter whose thumbnail was tapped.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Filters;

import com.zomato.photofilters.imageprocessors.Filter;

public interface ThumbnailCallback {

    void onThumbnailClick(Filter filter);
}
