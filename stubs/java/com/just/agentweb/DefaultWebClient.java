// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb): how links to other apps are opened.
package com.just.agentweb;

public class DefaultWebClient {
    /** DERECT: open at once; ASK: ask first; DISALLOW: do not open. */
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
