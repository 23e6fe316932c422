/*
 * Adds one display callback to BaseView for each VideoPresenter request. Both the deblocking
 * answer and the ad-unlock answer arrive through showDeblockingSuccess.
 */
package app.living.core.movie.contract;

import app.core.living.mvp.BaseView;

import com.android.living.movie.entity.AnchorDetails;
import com.android.living.movie.entity.Deblocking;
import com.android.living.movie.entity.Video;

import java.util.List;

public interface VideoView extends BaseView {
    void showVideos(List<Video> videos);

    void showAnchorDetails(AnchorDetails anchorDetails);

    void showDeblockingSuccess(Deblocking deblocking);
}
