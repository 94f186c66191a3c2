// Stand-in for the JPush client SDK's JPushMessage (cn.jpush.android.api): the result of an alias/tag operation.
package cn.jpush.android.api;

public class JPushMessage {
    private int sequence;
    private String alias;
    private int errorCode;

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
