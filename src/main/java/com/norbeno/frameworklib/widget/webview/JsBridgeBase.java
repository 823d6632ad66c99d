/*
 * Empty abstract base that JsBridge extends, adding no members.
 */
package com.norbeno.frameworklib.widget.webview;

public abstract class JsBridgeBase {
}
