/*
 * Four ascending int constants; music1 is a blank final set in the static block.
 */
package app.resource;

public final class MusicIds {
    public static final int music = 2131689474;
    public static final int music1;
    public static final int music2 = 2131689476;
    public static final int music3 = 2131689477;

    static {
        music1 = 2131689475;
    }
}
