/*
 * Declares a class whose only member is a private string tag.
 */
package com.telneNo;

public class TelneNo {
    private String  TAG = "TelneNo";
}
