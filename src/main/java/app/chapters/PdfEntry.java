/*
 * Both fields are final and set only by the constructor, so an entry never changes once built.
 * Either string may be null, since no check is made.
 */
package app.chapters;

/**
 * One chapter row: the asset path of its PDF and the title shown in the list and the viewer.
 */
public class PdfEntry {

    private final String filePath;
    private final String displayName;

    public PdfEntry(String filePath, String displayName) {
        this.filePath = filePath;
        this.displayName = displayName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDisplayName() {
        return displayName;
    }
}
