/*
 * Receives configuration as a JSON string, or an error text when nothing was parsed.
 */
package app.mine.presenter;

import app.base.IView;

public interface ConfigView extends IView {
    void showConfig(String config);
}
