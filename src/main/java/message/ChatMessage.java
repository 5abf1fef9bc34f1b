package message;

/**
 * A chat message, as the chat screen fills it.
 */
public class ChatMessage {
    private final int uploadState;
    private final boolean fromLocalDb;
    private final boolean sending;

    public ChatMessage(int uploadState, boolean fromLocalDb, boolean sending) {
        this.uploadState = uploadState;
        this.fromLocalDb = fromLocalDb;
        this.sending = sending;
    }

    public int getUploadState() {
        return uploadState;
    }

    /** true when the message was read back from the local database */
    public boolean isFromLocalDb() {
        return fromLocalDb;
    }

    public boolean isSending() {
        return sending;
    }
}
