package utils;

/**
 * Texts shown by more than one screen.
 */
public final class UiText {
    public static final UiText INSTANCE = new UiText();

    private UiText() {
    }

    /** Told for an action that is not offered yet. */
    public final String getComingSoonMessage() {
        return "Coming soon";
    }
}
