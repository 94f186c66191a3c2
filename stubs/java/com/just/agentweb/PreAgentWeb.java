// Stand-in for AgentWeb's PreAgentWeb (com.just.agentweb): the built AgentWeb before its first url.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        agentWeb.getUrlLoader().loadUrl(url);
        return agentWeb;
    }

    public AgentWeb get() {
        return agentWeb;
    }
}
