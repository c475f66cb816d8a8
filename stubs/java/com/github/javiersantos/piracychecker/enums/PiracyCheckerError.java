// Stand-in for the PiracyChecker library (not served): only the members the app calls.
package com.github.javiersantos.piracychecker.enums;

public enum PiracyCheckerError {
    INVALID_INSTALLER_ID
}
