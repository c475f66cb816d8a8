// Stand-in for the PiracyChecker library (not served): the type of the second argument of a denial.
package com.github.javiersantos.piracychecker.enums;

public class PirateApp {
}
