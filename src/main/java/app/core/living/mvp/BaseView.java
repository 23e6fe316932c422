/*
 * The two callbacks a presenter's request calls on its view: one when loading starts, one when a
 * request fails with a numeric code and a message.
 */
package app.core.living.mvp;

public interface BaseView {
    void showLoading();

    void showError(int code, String message);
}
