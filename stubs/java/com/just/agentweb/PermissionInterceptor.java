// Stand-in for AgentWeb's PermissionInterceptor (com.just.agentweb): the type the downloader takes.
package com.just.agentweb;

public interface PermissionInterceptor {
}
