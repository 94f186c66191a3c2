package listener;

/** Told by the customer-service view about its messages and its unread count. */
public interface UnreadListener {
    void onMessage(String text);

    void onUnreadCount(int number);

    void onUnreadCleared();
}
