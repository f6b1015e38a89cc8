package com.bradaza;

/**
 * Handed in by the game through setMainActivityCallback; told when SDK_Init has finished.
 */
public interface ActivityCallback {
    void onActionPerformed();
}
