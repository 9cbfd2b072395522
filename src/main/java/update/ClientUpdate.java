package update;

/** One UI text the payment server sends, keyed by name. */
public final class ClientUpdate {

    private final String key;
    private final String text;

    public ClientUpdate(final String key, final String text) {
        this.key = key;
        this.text = text;
    }

    public final String getKey() { return this.key; }

    public final String getText() { return this.text; }
}
