// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb): how links to other apps are opened.
package com.just.agentweb;

public class DefaultWebClient {
    /** ASK: ask before opening. */
    public enum OpenOtherPageWays {
        ASK
    }
}
