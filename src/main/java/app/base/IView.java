package app.base;

/**
 * Marker for the view side of the MVP pairs; presenters are bound to it.
 */
public interface IView {
}
