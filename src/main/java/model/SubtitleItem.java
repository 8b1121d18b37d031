package model;

/** One subtitle track offered by SubtitleDialog: its id (as PlayerController reports it) and title. */
public final class SubtitleItem {
    private final String id;
    private final String title;

    public SubtitleItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
