/*
 * Holds a first-version key string and a version name in public static fields, with a getter for
 * the former.
 */
package app.version;

public class VersionInfo {

    public static String firstVersion = "first_version";

    public static String versionName = "1.0";

    public static String getFirstVersion() {
        return firstVersion;
    }

}
