/*
 * Single-method contract through which ImageLoader hands each merged request to a loader.
 */
package app.image.loader.request;

public interface RequestHandler {

    void handle(RequestBuilder request);
}
