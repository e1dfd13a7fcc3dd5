/*
 * Stand-in for AgentWeb 1.2.x (com.just.library), which no registry here serves.
 */
package com.just.library;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
