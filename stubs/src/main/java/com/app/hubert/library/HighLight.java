/*
 * Stand-in for NewbieGuide 1.1.1 (com.app.hubert.library), which no registry here serves.
 */
package com.app.hubert.library;

public class HighLight {

    public enum Type {
        CIRCLE, RECTANGLE, OVAL
    }
}
