/*
 * Holds one catalog entry as immutable strings: the title shown in the list, the cover URL that
 * ProgAdapter loads, and progLink and gPlay, which are returned as given.
 */
package com.britetro.appmarket;

public class ProgItem {

    private final String progTitle;
    private final String progCover;
    private final String progLink;
    private final String gPlay;

    public ProgItem(String progID, String progTitle, String progCat, String progCover,
                    String progContent, String progDate, String progLink, String gPlay) {
        this.progTitle = progTitle;
        this.progCover = progCover;
        this.progLink = progLink;
        this.gPlay = gPlay;
    }

    public String getProgTitle() {
        return progTitle;
    }

    public String getProgCover() {
        return progCover;
    }

    public String getProgLink() {
        return progLink;
    }

    public String getgPlay() {
        return gPlay;
    }
}
