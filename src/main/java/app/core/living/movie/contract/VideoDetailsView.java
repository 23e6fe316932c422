/*
 * Gives VideoView a name in this package and adds no methods.
 */
package app.core.living.movie.contract;

import app.living.core.movie.contract.VideoView;

public interface VideoDetailsView extends VideoView {
}
