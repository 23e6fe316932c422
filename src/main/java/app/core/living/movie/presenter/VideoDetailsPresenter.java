/*
 * Reuses VideoPresenter unchanged under another name and adds no members.
 */
package app.core.living.movie.presenter;

import app.living.core.movie.presenter.VideoPresenter;

public class VideoDetailsPresenter extends VideoPresenter {
}
