/*
 * Declares MediaManager as a PlayerManager subclass that adds no behaviour.
 */
package app.core.living.media.manager;

import app.living.core.player.manager.PlayerManager;

public class MediaManager extends PlayerManager {
}
