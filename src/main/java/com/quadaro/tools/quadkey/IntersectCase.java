package com.quadaro.tools.quadkey;

/** 
 * Indicate the top-level comparison result of the two objects.
 *
 */
public enum IntersectCase {

    /**
     * Each comparison yields exactly one of these four cases.
     */
    WITHIN, CONTAINS, OUTSIDE, INTERSECTS;

}
